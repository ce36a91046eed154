/*
 * Declares the typed binding for the tool_fragment_hw_scan_text layout. The static inflate and
 * bind overloads fill in the default DataBindingComponent and end in
 * ViewDataBinding.inflateInternal or bind with that layout id. A subclass constructor supplies the
 * views. Of the seven views passed in, three are kept as public fields, and the view model and
 * click handler setters are left for the subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolHuaWeiScanTextFragment;
import com.garrilix.smzs.viewmodel.ToolHuaWeiScanTextViewModel;

public abstract class ToolFragmentHwScanTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout translucentContainer;

  @NonNull
  public final RecyclerView calculateList;

  /**
   * The parameter order is fixed by the subclass, which passes views in this order from its mapped
   * array. adContainer receives the flAd view, translucentContainer the flTranslucent view, and
   * calculateList the rvCalculate view.
   */
  protected ToolFragmentHwScanTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView11, AppCompatImageView appCompatImageView8,
      FrameLayout adContainer, FrameLayout translucentContainer, Guideline guideline,
      RecyclerView calculateList, ShapeConstraintLayout shapeConstraintLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.translucentContainer = translucentContainer;
    this.calculateList = calculateList;
  }

  public abstract void setViewModel(@Nullable ToolHuaWeiScanTextViewModel viewModel);

  public abstract void setClickHandler(
      @Nullable ToolHuaWeiScanTextFragment.ClickHandler clickHandler);

  @NonNull
  public static ToolFragmentHwScanTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form, which inflates this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentHwScanTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentHwScanTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentHwScanTextBinding>inflateInternal(inflater, R.layout.tool_fragment_hw_scan_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentHwScanTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so parent layout params are not applied and
    // the caller must attach the returned root itself.
    return ViewDataBinding.<ToolFragmentHwScanTextBinding>inflateInternal(inflater, R.layout.tool_fragment_hw_scan_text, null, false, component);
  }

  public static ToolFragmentHwScanTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentHwScanTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup can match view to this binding class, then casts the
    // result to this type.
    return (ToolFragmentHwScanTextBinding)bind(component, view, R.layout.tool_fragment_hw_scan_text);
  }
}
