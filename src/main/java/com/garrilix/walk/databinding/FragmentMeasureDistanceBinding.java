/*
 * Declares the typed holder for the fragment_measure_distance layout, which includes a CameraView,
 * and the factory methods that create it. The constructor receives eighteen views and stores
 * fifteen of them, often under field names that differ from the parameter names. It also holds a
 * bindable MeasureDistanceFragment.ClickHandler, whose setter a subclass must implement. The
 * inflate and bind overloads follow the same pattern as the other bindings: the plain ones add the
 * default DataBindingComponent and forward to deprecated ones that inflate or bind
 * fragment_measure_distance.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.jxjb.home.fragment.MeasureDistanceFragment;
import com.garrilix.walk.R;
import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentMeasureDistanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCameraAngle;

  @NonNull
  public final ShapeImageView photoImageView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ShapeTextView btnBottom;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ShapeTextView btnTop;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final ShapeTextView saveButton;

  @NonNull
  public final TextView tvUserHeight;

  @NonNull
  public final TextView tvResultDistance;

  @NonNull
  public final ShapeTextView tvTutorial;

  @NonNull
  public final TextView tvTargetHeight;

  /**
   * Holds the click handler that the layout's expressions use. It is written through the abstract
   * setFragmentHandler, so a subclass decides how a change triggers a rebind.
   */
  @Bindable
  protected MeasureDistanceFragment.ClickHandler fragmentHandler;

  /**
   * distanceIcon, lineView and shapeBg are received but not kept, so this type exposes no field
   * for them.
   */
  protected FragmentMeasureDistanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTextView, ShapeImageView photoImageView,
      CameraView cameraView, FrameLayout distanceEffect, ImageView distanceIcon,
      TextView hintTextView, ShapeTextView startButton, FrameLayout cameraContainer,
      ShapeView lineView, ShapeTextView stopButton, TextView distanceTextView, TextView unitTextView,
      ShapeTextView saveButton, ShapeLinearLayout shapeBg, TextView topTitleTv,
      TextView top1TextView, ShapeTextView top2TextView, TextView topTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Several fields take parameters with other names: tvCameraAngle holds titleTextView,
    // flTranslucent holds distanceEffect, tvHint holds hintTextView, btnBottom holds startButton,
    // btnTop holds stopButton, tvDistance holds distanceTextView and tvTargetHeight holds
    // topTextView.
    this.tvCameraAngle = titleTextView;
    this.photoImageView = photoImageView;
    this.flTranslucent = distanceEffect;
    this.cameraView = cameraView;
    this.tvHint = hintTextView;
    this.btnBottom = startButton;
    this.cameraContainer = cameraContainer;
    this.btnTop = stopButton;
    this.tvDistance = distanceTextView;
    this.unitTextView = unitTextView;
    this.saveButton = saveButton;
    // Field names differ from parameter names: tvUserHeight holds topTitleTv, tvResultDistance
    // holds top1TextView, and tvTutorial holds top2TextView.
    this.tvUserHeight = topTitleTv;
    this.tvResultDistance = top1TextView;
    this.tvTargetHeight = topTextView;
    this.tvTutorial = top2TextView;
  }

  /**
   * Implementations store the handler in fragmentHandler. A null value is allowed.
   */
  public abstract void setFragmentHandler(@Nullable MeasureDistanceFragment.ClickHandler fragmentHandler);

  @NonNull
  public static FragmentMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeasureDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<FragmentMeasureDistanceBinding>inflateInternal(inflater, R.layout.fragment_measure_distance, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // returned root.
    return ViewDataBinding.<FragmentMeasureDistanceBinding>inflateInternal(inflater, R.layout.fragment_measure_distance, null, false, component);
  }

  @Deprecated
  public static FragmentMeasureDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_measure_distance.
    return (FragmentMeasureDistanceBinding)bind(component, view, R.layout.fragment_measure_distance);
  }
}
