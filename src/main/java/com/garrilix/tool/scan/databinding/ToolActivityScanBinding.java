/*
 * Provides factory methods for the scan activity layout, whose one mapped view is a
 * FragmentContainerView named cameraFragment. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.tool_activity_scan. Overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() first.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garrilix.tool.scan.R;

public abstract class ToolActivityScanBinding extends ViewDataBinding {
  /**
   * The component is typed Object, so callers can pass the value from getDefaultComponent, which
   * may be null.
   */
  protected ToolActivityScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView cameraFragment) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root;
    // otherwise a given root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolActivityScanBinding>inflateInternal(inflater, R.layout.tool_activity_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ToolActivityScanBinding>inflateInternal(inflater, R.layout.tool_activity_scan, null, false, component);
  }

  public static ToolActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolActivityScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which concrete binding is built, so view should be the root of
    // tool_activity_scan.
    return (ToolActivityScanBinding)bind(component, view, R.layout.tool_activity_scan);
  }
}
