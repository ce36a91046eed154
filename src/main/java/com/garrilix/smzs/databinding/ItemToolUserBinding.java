/*
 * Declares the binding contract for the item_tool_user layout: one public icon view, one bindable
 * mine item, and static factories that inflate the layout or bind an existing root. After getting
 * an instance, callers set the item through setMineItem, and an implementing subclass turns that
 * into a scheduled rebind.
 */
package com.garrilix.smzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.smzs.ToolUserBean;
import com.garrilix.smzs.R;

public abstract class ItemToolUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Holds the last value given to setMineItem, possibly null. It is read when the bindings run,
   * not when it is set.
   */
  @Bindable
  protected ToolUserBean.MineItem mineItem;

  protected ItemToolUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
  }

  public abstract void setMineItem(@Nullable ToolUserBean.MineItem mineItem);

  @NonNull
  public static ItemToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemToolUserBinding>inflateInternal(inflater, R.layout.item_tool_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the returned root is detached and must be
    // added by the caller.
    return ViewDataBinding.<ItemToolUserBinding>inflateInternal(inflater, R.layout.item_tool_user, null, false, component);
  }

  public static ItemToolUserBinding bind(@NonNull View view) {
    // Fills in the default component and delegates to the deprecated overload, which casts the
    // lookup result for item_tool_user.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemToolUserBinding)bind(component, view, R.layout.item_tool_user);
  }
}
