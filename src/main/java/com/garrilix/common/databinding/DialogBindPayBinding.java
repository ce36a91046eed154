/*
 * Exposes the bind-pay dialog's two buttons and lets callers create or attach it through the
 * static inflate and bind methods, which delegate to DataBindingUtil and return its result typed
 * as this class. The overrides report no variables and no pending bindings, so the binding
 * machinery has nothing to refresh.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Binding of layout dialog_bind_pay (hand-written; the layout has no variables): its close and
 * confirm buttons.
 */
public class DialogBindPayBinding extends ViewDataBinding {
  @NonNull
  public final View closeBtn;

  @NonNull
  public final View confirmBtn;

  /**
   * Passes 0 as the count of observed local fields, which matches onFieldChange ignoring every
   * change. setRootTag ties the root view to this binding object.
   */
  public DialogBindPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Both views are looked up once here, so the fields keep pointing at the views of this root
    // for the binding's whole life.
    closeBtn = root.findViewById(R.id.close_btn);
    confirmBtn = root.findViewById(R.id.confirm_btn);
    setRootTag(root);
  }

  @NonNull
  public static DialogBindPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_bind_pay, root, attachToRoot);
  }

  @NonNull
  public static DialogBindPayBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returns false for every id, telling the caller that no variable was accepted.
    return false;
  }
}
