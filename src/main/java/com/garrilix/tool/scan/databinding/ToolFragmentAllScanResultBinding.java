/*
 * Declares the views and two bindable inputs of the all-scan result screen: a
 * ToolScanResultViewModel that supplies data and a ToolAllScanResultFragment.ScanResultHandler
 * that receives clicks. The constructor keeps seven view references as public final fields,
 * including titleBar, the binding of an included title bar layout. setViewModel and setHandler are
 * left to the concrete class, which decides how changes trigger rebinding. The static inflate and
 * bind overloads all end in inflateInternal or bind with R.layout.tool_fragment_all_scan_result,
 * using DataBindingUtil.getDefaultComponent() when no component is passed.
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
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentAllScanResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flTranslucent;

  /**
   * This is the included layout's own binding object rather than a View; its views are reached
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
   * Read by the concrete class during executeBindings; when it is null, tvResult's text is set to
   * null.
   */
  @Bindable
  protected ToolScanResultViewModel viewModel;

  /**
   * Click events are forwarded to this object; while it is null, clicks on the bound views do
   * nothing.
   */
  @Bindable
  protected ToolAllScanResultFragment.ScanResultHandler handler;

  /**
   * The subclass decides which mapped slot feeds each argument; guideline2 and textView15 are
   * received but not kept as fields.
   */
  protected ToolFragmentAllScanResultBinding(Object _bindingComponent, View _root,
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

  /**
   * The concrete setter stores the value, sets a dirty bit and requests a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public abstract void setHandler(@Nullable ToolAllScanResultFragment.ScanResultHandler handler);

  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true and a non-null root, the view is added to it;
    // otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_all_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the returned view is detached.
    return ViewDataBinding.<ToolFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_all_scan_result, null, false, component);
  }

  public static ToolFragmentAllScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentAllScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding is built, so view should be the root of this layout.
    return (ToolFragmentAllScanResultBinding)bind(component, view, R.layout.tool_fragment_all_scan_result);
  }
}
