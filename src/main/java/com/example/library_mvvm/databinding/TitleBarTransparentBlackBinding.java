/*
 * Wraps an inflated title_bar_transparent_black view for data binding without any variables. The
 * constructor looks up the title bar once by id, and every binding hook does nothing or reports
 * nothing pending.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

/** Binding of layout title_bar_transparent_black (hand-written; the layout has no variables): its title bar. */
public class TitleBarTransparentBlackBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  public TitleBarTransparentBlackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields are registered, which matches onFieldChange ignoring every change.
    super(bindingComponent, root, 0);
    // Resolved once at construction; the field is final, so a title bar swapped in later is not
    // picked up.
    titleBar = root.findViewById(R.id.titleBar);
    // Tags the root with this binding so DataBindingUtil can find it again from the view.
    setRootTag(root);
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.title_bar_transparent_black, root, attachToRoot);
  }

  @NonNull
  public static TitleBarTransparentBlackBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // With no variables nothing is ever pending, so a parent binding's pending state depends only
    // on its own flags.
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
    return false;
  }
}
