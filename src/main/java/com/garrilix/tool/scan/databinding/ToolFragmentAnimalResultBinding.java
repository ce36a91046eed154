/*
 * Declares the views and two bindable inputs for the animal result screen: a
 * ToolScanResultViewModel for data and a ToolAnimalResultFragment.ScanResultHandler for clicks.
 * Seven view references, titleBar among them as the included title bar's binding, are fixed at
 * construction as public final fields. The setters are abstract, so the concrete class decides how
 * new values mark state dirty and trigger a rebind. Every static inflate and bind overload ends in
 * inflateInternal or bind with R.layout.tool_fragment_animal_result, falling back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentAnimalResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flTranslucent;

  /**
   * This is a nested binding object for the included layout rather than a View; reach its views
   * through it.
   */
  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final AppCompatImageView ivFood;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final ShapeTextView btnAction;

  @NonNull
  public final ShapeTextView tvResult;

  /**
   * Protected so the concrete class can read it while binding; it may be null.
   */
  @Bindable
  protected ToolScanResultViewModel viewModel;

  /**
   * Holds the click target, typed to this screen's own handler interface rather than the all-scan
   * one.
   */
  @Bindable
  protected ToolAnimalResultFragment.ScanResultHandler handler;

  /**
   * The subclass decides which mapped slot feeds each argument; guideline2 and textView15 are
   * received but not stored.
   */
  protected ToolFragmentAnimalResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAd, FrameLayout flTranslucent, Guideline guideline2,
      TitleBarTransparentBlackBinding titleBar, AppCompatImageView ivFood, RecyclerView rvFood,
      TextView textView15, ShapeTextView btnAction, ShapeTextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.ivFood = ivFood;
    this.rvFood = rvFood;
    this.btnAction = btnAction;
    this.tvResult = tvResult;
  }

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public abstract void setHandler(@Nullable ToolAnimalResultFragment.ScanResultHandler handler);

  @NonNull
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view joins root; otherwise a
    // non-null root just supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.tool_fragment_animal_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, returning a detached view.
    return ViewDataBinding.<ToolFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.tool_fragment_animal_result, null, false, component);
  }

  public static ToolFragmentAnimalResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentAnimalResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class to build, so view should be the root inflated from
    // this layout.
    return (ToolFragmentAnimalResultBinding)bind(component, view, R.layout.tool_fragment_animal_result);
  }
}
