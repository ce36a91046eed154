/*
 * Declares the typed holder for the dialog_measure_result_rule layout and the factory methods that
 * create it. The constructor receives five views but keeps only the ShapeTextView, as closeButton.
 * Each non-deprecated inflate or bind overload adds the default DataBindingComponent and defers to
 * the matching deprecated overload, which inflates or binds the layout resource through
 * ViewDataBinding.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class DialogMeasureResultRuleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView closeButton;

  /**
   * ruleTv, shapeBg, topDescTv and topTv are accepted so that the parameter list matches the
   * layout's views, but they are not stored. Code that needs those views must look them up from
   * the root.
   */
  protected DialogMeasureResultRuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView ensureTextView, TextView ruleTv,
      ShapeConstraintLayout shapeBg, TextView topDescTv, TextView topTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = ensureTextView;
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMeasureResultRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated dialog view has no parent and gets no
    // parent layout parameters.
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, null, false, component);
  }

  @Deprecated
  public static DialogMeasureResultRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_measure_result_rule.
    return (DialogMeasureResultRuleBinding)bind(component, view, R.layout.dialog_measure_result_rule);
  }
}
