/*
 * Gives typed access to the views of the tool_fragment_hw_scan layout: a CameraView preview, an
 * ImageView, several ConstraintLayouts, a bottom LinearLayout, a UCropView and the nested
 * ToolResultHwLayoutBinding. The static inflate and bind methods build or wrap that layout through
 * ViewDataBinding and cast the result to this type, and the subclass passes the found views into
 * the constructor. Two variables, a ToolCameraViewModel and a ToolHwScanFragment.ProxyClick, are
 * declared here and set through the abstract setters.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.hw.ui.ToolHwScanFragment;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.otaliastudios.cameraview.CameraView;
import com.yalantis.ucrop.view.UCropView;

public abstract class ToolFragmentHwScanBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final ConstraintLayout tipLayout;

  /**
   * A nested binding for the included result layout rather than a view, so its own variables and
   * pending bindings are handled by that binding.
   */
  @NonNull
  public final ToolResultHwLayoutBinding resultBinding;

  @NonNull
  public final UCropView cropView;

  /**
   * The abstract setters below take these two types, but their names, setViewModel and
   * setClickProxy, do not match the fields cameraViewModel and proxyClick.
   */
  @Bindable
  protected ToolCameraViewModel cameraViewModel;

  @Bindable
  protected ToolHwScanFragment.ProxyClick proxyClick;

  /**
   * Every view arrives already found and cast by the subclass, and each is kept in its final
   * field.
   */
  protected ToolFragmentHwScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, ImageView imageView, ConstraintLayout contentLayout,
      ConstraintLayout overlayLayout, LinearLayout bottomBar, ConstraintLayout resultLayout,
      ConstraintLayout tipLayout, ToolResultHwLayoutBinding resultBinding, UCropView cropView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.bottomBar = bottomBar;
    this.resultLayout = resultLayout;
    this.tipLayout = tipLayout;
    this.resultBinding = resultBinding;
    this.cropView = cropView;
  }

  public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

  public abstract void setClickProxy(@Nullable ToolHwScanFragment.ProxyClick clickProxy);

  @NonNull
  public static ToolFragmentHwScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentHwScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it to a container.
    return (ToolFragmentHwScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_hw_scan, null, false, bindingComponent);
  }

  @NonNull
  public static ToolFragmentHwScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentHwScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root, the root's layout params are applied to the inflated view, and
    // attachToRoot decides whether the view is also added to it.
    return (ToolFragmentHwScanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_hw_scan, root, attachToRoot, bindingComponent);
  }

  /**
   * Expects a view inflated from tool_fragment_hw_scan; the cast assumes the binding found for it
   * is of this type.
   */
  public static ToolFragmentHwScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentHwScanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ToolFragmentHwScanBinding)bind(bindingComponent, view, R.layout.tool_fragment_hw_scan);
  }
}
