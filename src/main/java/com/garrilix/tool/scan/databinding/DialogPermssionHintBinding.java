/*
 * Provides typed factory methods for the permission-hint dialog layout. Each inflate or bind
 * overload funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_permssion_hint, and the overloads without a component argument first fetch
 * DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.tool.scan.R;

public abstract class DialogPermssionHintBinding extends ViewDataBinding {
  /**
   * Only the component, root view and count of observed fields reach ViewDataBinding; the
   * implementation passes a count of 0, so nothing observable is tracked.
   */
  protected DialogPermssionHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ShapeLinearLayout layContent, ShapeTextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true and root is non-null, the inflated view is added
    // to root; otherwise a given root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_permssion_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and gets no layout parameters from a container.
    return ViewDataBinding.<DialogPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_permssion_hint, null, false, component);
  }

  public static DialogPermssionHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermssionHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class is built, so view is expected to be
    // the root inflated from dialog_permssion_hint.
    return (DialogPermssionHintBinding)bind(component, view, R.layout.dialog_permssion_hint);
  }
}
