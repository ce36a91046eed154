/*
 * Gives typed access to the three value views of the measure_result_top_layout resource, either by
 * inflating that layout or by attaching to a view already inflated from it. The overloads without
 * a component argument supply DataBindingUtil's default component and forward to the deprecated
 * ones. Those pass the layout id to the ViewDataBinding machinery to build the concrete binding.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class MeasureResultTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView bottomAngleText;

  @NonNull
  public final ShapeTextView heightText;

  @NonNull
  public final ShapeTextView topAngleText;

  /**
   * Of the six views passed in, only the three ShapeTextViews are kept; the three TextView
   * arguments are dropped.
   */
  protected MeasureResultTopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomAngleTextTv, ShapeTextView bottomAngleTv,
      TextView heightTextTv, ShapeTextView heightTv, TextView topAngleTextTv,
      ShapeTextView topAngleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAngleText = bottomAngleTv;
    this.heightText = heightTv;
    this.topAngleText = topAngleTv;
  }

  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<MeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.measure_result_top_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates without parent layout parameters.
    return ViewDataBinding.<MeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.measure_result_top_layout, null, false, component);
  }

  public static MeasureResultTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasureResultTopLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from measure_result_top_layout, because bind
    // picks the binding class from that layout id.
    return (MeasureResultTopLayoutBinding)bind(component, view, R.layout.measure_result_top_layout);
  }
}
