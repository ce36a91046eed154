/*
 * Gives typed access to the views of the tool_fragment_food_result layout and to its two data
 * binding variables, a ToolScanResultViewModel and a ToolFoodResultFragment.ClickProxy. The static
 * inflate overloads build the views from R.layout.tool_fragment_food_result through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already exists. Both return the
 * concrete subclass, which passes the found views into the constructor. Callers then set the two
 * variables through the abstract setters, and the subclass turns each setter call into a scheduled
 * rebind.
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
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentFoodResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final AppCompatImageView foodImage;

  @NonNull
  public final RecyclerView foodList;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final ShapeTextView resultText;

  /**
   * Protected so that changes go through setViewModel, which also marks the binding dirty;
   * assigning the field alone would not refresh any view.
   */
  @Bindable
  protected ToolScanResultViewModel viewModel;

  @Bindable
  protected ToolFoodResultFragment.ClickProxy clickProxy;

  /**
   * The subclass finds every view and casts it from its bindings array before calling this;
   * _localFieldCount is the number of observable slots the base class tracks for this binding.
   */
  protected ToolFragmentFoodResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout translucentLayout, Guideline guideline2,
      TitleBarTransparentBlackBinding titleBar, AppCompatImageView foodImage, RecyclerView foodList,
      TextView textView15, ShapeTextView actionButton, ShapeTextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.translucentLayout = translucentLayout;
    this.titleBar = titleBar;
    this.foodImage = foodImage;
    this.foodList = foodList;
    this.actionButton = actionButton;
    this.resultText = resultText;
  }

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public abstract void setClickProxy(@Nullable ToolFoodResultFragment.ClickProxy clickProxy);

  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent held by DataBindingUtil, which may be
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it to a container.
    return (ToolFragmentFoodResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_food_result, null, false, bindingComponent);
  }

  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ToolFragmentFoodResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_food_result, root, attachToRoot, bindingComponent);
  }

  /**
   * Expects a view inflated from tool_fragment_food_result; the cast assumes the binding found for
   * it is of this type.
   */
  public static ToolFragmentFoodResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentFoodResultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ToolFragmentFoodResultBinding)bind(bindingComponent, view, R.layout.tool_fragment_food_result);
  }
}
