/*
 * Declares the typed holder for the dialog_modify_height layout and the factory methods that
 * create it. Of the nine views the constructor receives, it keeps two: the confirm ShapeTextView
 * and the height EditText. The plain inflate and bind overloads add the default
 * DataBindingComponent and forward to the deprecated overloads, which inflate or bind
 * dialog_modify_height through ViewDataBinding.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.walk.R;

public abstract class DialogModifyHeightBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final EditText heightInput;

  /**
   * line, shapeBg, shapeView, topDescTv, topTv, ttAdContainer and unitTv are received but not
   * kept, so only confirmButton and heightInput can be reached through this type.
   */
  protected DialogModifyHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView ensureTextView, EditText heightEditText, View line,
      ShapeConstraintLayout shapeBg, ShapeView shapeView, TextView topDescTv, TextView topTv,
      FrameLayout ttAdContainer, TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = ensureTextView;
    this.heightInput = heightEditText;
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogModifyHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, null, false, component);
  }

  @Deprecated
  public static DialogModifyHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from dialog_modify_height.
    return (DialogModifyHeightBinding)bind(component, view, R.layout.dialog_modify_height);
  }
}
