/*
 * Abstract binding for the item_tool_ai_user layout, holding one bindable ToolUserBean.MineItem.
 * The non-deprecated inflate and bind helpers pass DataBindingUtil's default component to the
 * deprecated overloads, which inflate or bind R.layout.item_tool_ai_user. The concrete subclass
 * supplies setMineItem and the view wiring.
 */
package com.garrilix.aismjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.aismjl.R;
import com.garrilix.common.bean.smzs.ToolUserBean;

public abstract class ItemToolAiUserBinding extends ViewDataBinding {
  /**
   * Stored by setMineItem in the subclass, which also marks it dirty and schedules a rebind.
   */
  @Bindable
  protected ToolUserBean.MineItem mineItem;

  protected ItemToolAiUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMineItem(@Nullable ToolUserBean.MineItem mineItem);

  @NonNull
  public static ItemToolAiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolAiUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolAiUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolAiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_tool_ai_user and returns the binding for its root;
    // attachToParent decides whether the root is added to parent.
    return ViewDataBinding.<ItemToolAiUserBinding>inflateInternal(inflater, R.layout.item_tool_ai_user, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemToolAiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemToolAiUserBinding>inflateInternal(inflater, R.layout.item_tool_ai_user, null, false, component);
  }

  @Deprecated
  public static ItemToolAiUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is item_tool_ai_user; a view from another layout yields a
    // different binding type.
    return (ItemToolAiUserBinding)bind(component, view, R.layout.item_tool_ai_user);
  }
}
