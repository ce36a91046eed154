/*
 * Abstract binding for tool_fragment_thermometry that exposes the overlay image and the camera
 * preview. It also holds two bindable variables: the view model whose LiveData drive the screen,
 * and the click handler. Callers obtain an instance through the inflate or bind factories, then
 * pass both variables through the abstract setters. The concrete subclass implements those setters
 * by storing the value, marking it dirty and requesting a rebind.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.dw.ToolThermometryFragment;
import com.garrilix.smzs.viewmodel.ToolThermometryViewModel;
import com.garrilix.tool.scan.R;
import com.otaliastudios.cameraview.CameraView;

public abstract class ToolFragmentThermometryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final CameraView cameraView;

  /**
   * Read on each rebind; while it is null, the overlay is set to GONE and the loading text is set
   * to null.
   */
  @Bindable
  protected ToolThermometryViewModel mViewModel;

  /**
   * Read only when a click arrives, so replacing it needs no view update.
   */
  @Bindable
  protected ToolThermometryFragment.ProxyClick mHandler;

  /**
   * The subclass passes the views from binding slots 2 and 5, plus a local field count of 2, one
   * for each observed LiveData.
   */
  protected ToolFragmentThermometryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView overlayImage, CameraView cameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayImage = overlayImage;
    this.cameraView = cameraView;
  }

  /**
   * A new view model makes the next rebind read and observe both of its LiveData again.
   */
  public abstract void setViewModel(@Nullable ToolThermometryViewModel viewModel);

  /**
   * May be null, in which case clicks on the start and back views do nothing.
   */
  public abstract void setHandler(@Nullable ToolThermometryFragment.ProxyClick handler);

  @NonNull
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached tree, which the caller adds
    // itself.
    return ViewDataBinding.<ToolFragmentThermometryBinding>inflateInternal(inflater, R.layout.tool_fragment_thermometry, null, false, component);
  }

  @NonNull
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentThermometryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; otherwise parent only supplies layout
    // parameters.
    return ViewDataBinding.<ToolFragmentThermometryBinding>inflateInternal(inflater, R.layout.tool_fragment_thermometry, parent, attachToParent, component);
  }

  public static ToolFragmentThermometryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentThermometryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from tool_fragment_thermometry; the layout id picks the binding class.
    return (ToolFragmentThermometryBinding)bind(component, view, R.layout.tool_fragment_thermometry);
  }
}
