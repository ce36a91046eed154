/*
 * Declares the typed handle for the animal list item layout, exposing three text views and static
 * factories that inflate or attach that layout. Overloads without a component argument pass
 * DataBindingUtil's default component to deprecated overloads. Those overloads call
 * ViewDataBinding's inflateInternal or bind with the item layout resource.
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

public abstract class ToolItemAnimalBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOther;

  /**
   * Only subclasses construct it; they locate the three text views and pass them in.
   */
  protected ToolItemAnimalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLevel, TextView tvName, TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvOther = tvOther;
  }

  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated item is added to root; list adapters usually pass false
    // and let the list attach it.
    return ViewDataBinding.<ToolItemAnimalBinding>inflateInternal(inflater, R.layout.tool_item_animal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolItemAnimalBinding>inflateInternal(inflater, R.layout.tool_item_animal, null, false, component);
  }

  public static ToolItemAnimalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemAnimalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from this item layout; the cast assumes the base lookup returns this
    // binding type.
    return (ToolItemAnimalBinding)bind(component, view, R.layout.tool_item_animal);
  }
}
