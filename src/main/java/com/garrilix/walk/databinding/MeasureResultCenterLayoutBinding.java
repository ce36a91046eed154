/*
 * Gives typed access to views of the measure_result_center_layout resource, either by inflating
 * that layout or by attaching to a view already inflated from it. Each inflate or bind overload
 * without a component argument supplies DataBindingUtil's default component and forwards to the
 * deprecated overload. That overload hands the layout id to the ViewDataBinding machinery, which
 * builds the concrete binding. The constructor receives ten views but keeps only five as public
 * fields.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.walk.R;

public abstract class MeasureResultCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView actionText;

  @NonNull
  public final ImageView adGroup;

  @NonNull
  public final Group resetGroup;

  @NonNull
  public final TextView targetDistanceText;

  @NonNull
  public final TextView targetHeightText;

  /**
   * Parameter order must match the order in which the subclass passes its casted view slots;
   * _localFieldCount is the number of observed fields, which the subclass sets to zero.
   */
  protected MeasureResultCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView measureAgainTv, ShapeView resultDistanceShape,
      ShapeView resultHeightShape, ImageView shadowIv, Group targetDistanceGroup,
      TextView targetDistanceTextTv, TextView targetDistanceTv, TextView targetHeightTextTv,
      TextView targetHeightTv, TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = measureAgainTv;
    // adGroup gets the view passed as shadowIv and resetGroup the one passed as
    // targetDistanceGroup, so field names and layout ids differ here.
    this.adGroup = shadowIv;
    this.resetGroup = targetDistanceGroup;
    this.targetDistanceText = targetDistanceTv;
    this.targetHeightText = targetHeightTv;
  }

  @NonNull
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false, root only
    // supplies layout parameters and the returned binding's root stays detached.
    return ViewDataBinding.<MeasureResultCenterLayoutBinding>inflateInternal(inflater, R.layout.measure_result_center_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MeasureResultCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeasureResultCenterLayoutBinding>inflateInternal(inflater, R.layout.measure_result_center_layout, null, false, component);
  }

  public static MeasureResultCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasureResultCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from measure_result_center_layout, since
    // ViewDataBinding.bind chooses the binding class by that layout id.
    return (MeasureResultCenterLayoutBinding)bind(component, view, R.layout.measure_result_center_layout);
  }
}
