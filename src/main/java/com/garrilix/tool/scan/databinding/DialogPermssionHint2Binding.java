/*
 * Abstract view binding for the dialog_permssion_hint2 layout. The inflate overloads build a new
 * view tree from that layout, and the bind overloads wrap a tree that is already inflated. Every
 * route ends in ViewDataBinding's inflateInternal or bind, which builds the concrete subclass. Of
 * the six views the constructor receives, only the root ConstraintLayout is kept as a field, and
 * the layout declares no bindable variables.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.tool.scan.R;

public abstract class DialogPermssionHint2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Called by the concrete subclass with views already cast from its binding array;
   * _localFieldCount is the number of observed fields, and the subclass passes zero.
   */
  protected DialogPermssionHint2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, ImageView ivClose, ShapeLinearLayout layContent,
      ConstraintLayout rootLayout, TextView titleTv, ShapeTextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogPermssionHint2Binding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component registered on DataBindingUtil, so most callers never
    // pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermssionHint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns a detached tree, which the caller must add
    // to a window or container itself.
    return ViewDataBinding.<DialogPermssionHint2Binding>inflateInternal(inflater, R.layout.dialog_permssion_hint2, null, false, component);
  }

  @NonNull
  public static DialogPermssionHint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermssionHint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<DialogPermssionHint2Binding>inflateInternal(inflater, R.layout.dialog_permssion_hint2, parent, attachToParent, component);
  }

  public static DialogPermssionHint2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermssionHint2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_permssion_hint2, because the layout id is what tells
    // ViewDataBinding which binding class to build for it.
    return (DialogPermssionHint2Binding)bind(component, view, R.layout.dialog_permssion_hint2);
  }
}
