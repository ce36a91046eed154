/*
 * Declares the binding contract for the tool_fragment_calculate layout: it exposes two clickable
 * images, two frame containers and a list view, and holds a bindable click handler. Static
 * factories inflate the layout or bind an existing root. Callers then supply a click handler and a
 * view model through the abstract setters, and an implementing subclass routes taps on the two
 * images to the handler.
 */
package com.garrilix.smzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolCalculateFragment;
import com.garrilix.smzs.viewmodel.ToolCalculateViewModel;

public abstract class ToolFragmentCalculateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final RecyclerView calculateList;

  /**
   * Read at tap time rather than bind time, so a replacement handler takes effect on the next
   * click. While it is null, taps do nothing.
   */
  @Bindable
  protected ToolCalculateFragment.ClickHandler clickHandler;

  /**
   * Views arrive positionally in the order the subclass passes its binding slots, so reordering
   * these parameters means reordering that call too.
   */
  protected ToolFragmentCalculateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView icon,
      FrameLayout adContainer, FrameLayout translucentLayout, Guideline guideLine,
      RecyclerView calculateList, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.adContainer = adContainer;
    this.translucentLayout = translucentLayout;
    this.calculateList = calculateList;
  }

  public abstract void setClickHandler(@Nullable ToolCalculateFragment.ClickHandler clickHandler);

  @NonNull
  public static ToolFragmentCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands both the layout id and the component to inflateInternal. The non-deprecated overloads
    // reach here with DataBindingUtil's default component.
    return ViewDataBinding.<ToolFragmentCalculateBinding>inflateInternal(inflater, R.layout.tool_fragment_calculate, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller decides
    // where to add it.
    return ViewDataBinding.<ToolFragmentCalculateBinding>inflateInternal(inflater, R.layout.tool_fragment_calculate, null, false, component);
  }

  public static ToolFragmentCalculateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCalculateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of tool_fragment_calculate.
    return (ToolFragmentCalculateBinding)bind(component, view, R.layout.tool_fragment_calculate);
  }

  /**
   * Declared next to setClickHandler. setVariable in the subclass routes the vm id here and the
   * click id to setClickHandler.
   */
  public abstract void setViewModel(@Nullable ToolCalculateViewModel viewModel);
}
