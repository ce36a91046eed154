/*
 * Declares the binding for the car-scan result layout. It holds references to the ad and
 * translucent frames, the included title bar, the image and the two shape buttons, plus the
 * view-model and click variables that a concrete subclass turns into view updates. The static
 * inflate and bind methods go through ViewDataBinding with the layout
 * tool_fragment_car_scan_result and either the default or a given binding component.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentCarScanResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout flTranslucent;

  /**
   * This is the binding of the included title bar layout, not a view. The subclass registers it as
   * a contained binding.
   */
  @NonNull
  public final TitleBarTransparentBlackBinding includeTitle;

  @NonNull
  public final AppCompatImageView ivFood;

  @NonNull
  public final ShapeTextView tvGoPose;

  @NonNull
  public final ShapeTextView tvSave;

  /**
   * Written by setViewModel in the subclass. Null is allowed, and it leaves the bound texts null.
   */
  @Bindable
  protected ToolScanResultViewModel mViewModel;

  /**
   * Read when a button is tapped, not when bindings run.
   */
  @Bindable
  protected ToolCarScanResultFragment.ClickProxy mClick;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks, six in the shown
   * implementation.
   */
  protected ToolFragmentCarScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, FrameLayout flTranslucent, Guideline guideline2,
      TitleBarTransparentBlackBinding includeTitle, AppCompatImageView ivFood, TextView textView15,
      TextView textView3, ShapeTextView tvGoPose, ShapeTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.flTranslucent = flTranslucent;
    this.includeTitle = includeTitle;
    this.ivFood = ivFood;
    this.tvGoPose = tvGoPose;
    this.tvSave = tvSave;
  }

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public abstract void setClick(@Nullable ToolCarScanResultFragment.ClickProxy click);

  @NonNull
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; the binding type comes from the layout id passed here.
    return ViewDataBinding.<ToolFragmentCarScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_car_scan_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentCarScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_car_scan_result, null, false, component);
  }

  /**
   * For a view that was already inflated from tool_fragment_car_scan_result, using the default
   * component.
   */
  public static ToolFragmentCarScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCarScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's layout is tool_fragment_car_scan_result.
    return (ToolFragmentCarScanResultBinding)bind(component, view, R.layout.tool_fragment_car_scan_result);
  }
}
