/*
 * Declares the typed handle for the text-result layout: an image view, the included title bar's
 * binding and a frame, plus abstract setters for a view model and a click handler. Static
 * factories either inflate the layout or wrap an already inflated view. Overloads without a
 * component argument pass DataBindingUtil's default component to deprecated overloads. Those
 * overloads call ViewDataBinding's inflateInternal or bind with the text-result layout resource.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.garrilix.smzs.ui.fragment.ToolTextResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentTextResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Binding of an included layout, so it has its own variables and pending bindings rather than
   * being a single view.
   */
  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Only subclasses construct it; the three views arrive already located by the subclass's mapping
   * step.
   */
  protected ToolFragmentTextResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, TitleBarTransparentBlackBinding titleBar, AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.titleBar = titleBar;
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  /**
   * The click handler type comes from the text-result fragment.
   */
  public abstract void setHandler(@Nullable ToolTextResultFragment.ClickHandler handler);

  @NonNull
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root; the overload below uses a null
    // root and false.
    return ViewDataBinding.<ToolFragmentTextResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentTextResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_result, null, false, component);
  }

  public static ToolFragmentTextResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentTextResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout; the cast assumes the base lookup returns this
    // layout's binding type.
    return (ToolFragmentTextResultBinding)bind(component, view, R.layout.tool_fragment_text_result);
  }
}
