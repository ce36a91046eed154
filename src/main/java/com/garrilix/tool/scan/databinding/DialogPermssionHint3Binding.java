/*
 * Abstract view binding for the dialog_permssion_hint3 layout. The inflate overloads create a
 * fresh view tree from it, and the bind overloads attach to a tree that already exists. Both paths
 * finish in ViewDataBinding's inflateInternal or bind, which produce the concrete subclass. Only
 * the root ConstraintLayout of the six views passed to the constructor is kept as a field, and no
 * bindable variables exist.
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

public abstract class DialogPermssionHint3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The concrete subclass supplies the views cast from its binding array, in the order contentTv,
   * ivClose, layContent, rootLayout, titleTv, tvOpen, along with a zero observed-field count.
   */
  protected DialogPermssionHint3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, ImageView ivClose, ShapeLinearLayout layContent,
      ConstraintLayout rootLayout, TextView titleTv, ShapeTextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered as default on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because parent is null and attachToParent false, the returned root is detached until the
    // caller places it somewhere.
    return ViewDataBinding.<DialogPermssionHint3Binding>inflateInternal(inflater, R.layout.dialog_permssion_hint3, null, false, component);
  }

  @NonNull
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermssionHint3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; when false, parent only provides
    // layout parameters.
    return ViewDataBinding.<DialogPermssionHint3Binding>inflateInternal(inflater, R.layout.dialog_permssion_hint3, parent, attachToParent, component);
  }

  public static DialogPermssionHint3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermssionHint3Binding bind(@NonNull View view, @Nullable Object component) {
    // Works only for views inflated from dialog_permssion_hint3, since that layout id selects the
    // binding class ViewDataBinding builds.
    return (DialogPermssionHint3Binding)bind(component, view, R.layout.dialog_permssion_hint3);
  }
}
