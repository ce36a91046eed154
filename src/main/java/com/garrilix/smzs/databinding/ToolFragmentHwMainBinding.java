/*
 * Declares the binding contract for the tool_fragment_hw_main layout: it exposes a content frame
 * and a content list, and declares abstract setters for a view model and a click handler. Static
 * factories either inflate the layout, optionally into a parent, or bind an already inflated root,
 * always keyed by R.layout.tool_fragment_hw_main. An implementing subclass supplies the two
 * setters.
 */
package com.garrilix.smzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolHuaWeiMainFragment;
import com.garrilix.smzs.viewmodel.ToolHuaWeiMainViewModel;

public abstract class ToolFragmentHwMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView contentList;

  /**
   * Takes four views in a fixed order and keeps contentFrame and contentList as public fields for
   * callers.
   */
  protected ToolFragmentHwMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bg, AppCompatImageView topImage, FrameLayout contentFrame,
      RecyclerView contentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.contentList = contentList;
  }

  public abstract void setViewModel(@Nullable ToolHuaWeiMainViewModel viewModel);

  public abstract void setClickHandler(@Nullable ToolHuaWeiMainFragment.ClickHandler clickHandler);

  @NonNull
  public static ToolFragmentHwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot decides whether the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentHwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentHwMainBinding>inflateInternal(inflater, R.layout.tool_fragment_hw_main, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentHwMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentHwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, a parent's layout parameters are not applied, and the
    // caller adds the view later.
    return ViewDataBinding.<ToolFragmentHwMainBinding>inflateInternal(inflater, R.layout.tool_fragment_hw_main, null, false, component);
  }

  public static ToolFragmentHwMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentHwMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of tool_fragment_hw_main.
    return (ToolFragmentHwMainBinding)bind(component, view, R.layout.tool_fragment_hw_main);
  }
}
