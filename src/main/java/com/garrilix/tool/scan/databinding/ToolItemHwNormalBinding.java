/*
 * Declares the typed handle for a list item layout with a label text view and a value text view.
 * Static factories inflate the layout or wrap a view already inflated from it. Overloads without a
 * component argument pass DataBindingUtil's default component to deprecated overloads. Those
 * overloads call ViewDataBinding's inflateInternal or bind with the item layout resource.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

public abstract class ToolItemHwNormalBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Only subclasses construct it; they locate the views in the inflated layout and pass them in.
   */
  protected ToolItemHwNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView valueText, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public static ToolItemHwNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolItemHwNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolItemHwNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated item is added to root; a null root with false only
    // inflates it.
    return ViewDataBinding.<ToolItemHwNormalBinding>inflateInternal(inflater, R.layout.tool_item_hw_normal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolItemHwNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolItemHwNormalBinding>inflateInternal(inflater, R.layout.tool_item_hw_normal, null, false, component);
  }

  public static ToolItemHwNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemHwNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this layout; the cast assumes the base lookup returns this
    // binding type.
    return (ToolItemHwNormalBinding)bind(component, view, R.layout.tool_item_hw_normal);
  }
}
