/*
 * Declares the binding contract for the item_tool_scan_record layout: three public view
 * references, one bindable scan record item, and static factories that either inflate the layout
 * or attach to an already inflated root. Callers get an instance through inflate or bind and then
 * call setScanRecordItem. An implementing subclass turns that call into a scheduled pass that
 * fills the thumbnail image and the two text views.
 */
package com.garrilix.smzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.common.bean.smzs.ToolUserBean;
import com.garrilix.smzs.R;

public abstract class ItemToolScanRecordBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView thumbImage;

  @NonNull
  public final AppCompatTextView createTimeText;

  @NonNull
  public final AppCompatTextView aiTypeNameText;

  /**
   * Holds the item last passed to setScanRecordItem. It may be null, in which case the views are
   * bound with null values.
   */
  @Bindable
  protected ToolUserBean.ScanRecordItem scanRecordItem;

  protected ItemToolScanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView thumbImage, AppCompatTextView createTimeText,
      AppCompatTextView aiTypeNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.createTimeText = createTimeText;
    this.aiTypeNameText = aiTypeNameText;
  }

  public abstract void setScanRecordItem(@Nullable ToolUserBean.ScanRecordItem scanRecordItem);

  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this behaves like the deprecated four-argument
    // overload with that component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemToolScanRecordBinding>inflateInternal(inflater, R.layout.item_tool_scan_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view is not attached anywhere and
    // the caller must add it.
    return ViewDataBinding.<ItemToolScanRecordBinding>inflateInternal(inflater, R.layout.item_tool_scan_record, null, false, component);
  }

  public static ItemToolScanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolScanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of item_tool_scan_record; the result of the general
    // lookup for that layout id is cast to this type.
    return (ItemToolScanRecordBinding)bind(component, view, R.layout.item_tool_scan_record);
  }
}
