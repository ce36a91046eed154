/*
 * Abstract binding for the item_tool_scan_record layout. It exposes the image view and two text
 * views as public fields and holds one bindable ToolUserBean.ScanRecordItem. The concrete subclass
 * passes the views into the constructor and implements setScanRecordItem. The static inflate and
 * bind helpers supply DataBindingUtil's default component to the deprecated overloads that name
 * R.layout.item_tool_scan_record.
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

public abstract class ItemToolScanRecordBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView createTimeText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView aiTypeNameText;

  /**
   * Assigned through setScanRecordItem, which also flags it dirty for the next executeBindings.
   */
  @Bindable
  protected ToolUserBean.ScanRecordItem scanRecordItem;

  /**
   * The subclass passes the views it located in the inflated tree, and each is kept in the
   * matching final field.
   */
  protected ItemToolScanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView imageView,
      androidx.appcompat.widget.AppCompatTextView createTimeText,
      androidx.appcompat.widget.AppCompatTextView aiTypeNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.createTimeText = createTimeText;
    this.aiTypeNameText = aiTypeNameText;
  }

  public abstract void setScanRecordItem(@Nullable ToolUserBean.ScanRecordItem scanRecordItem);

  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToolScanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing parent with attachToParent false still gives inflation the parent's layout params
    // without adding the view to it.
    return ViewDataBinding.<ItemToolScanRecordBinding>inflateInternal(inflater, R.layout.item_tool_scan_record, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemToolScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemToolScanRecordBinding>inflateInternal(inflater, R.layout.item_tool_scan_record, null, false, component);
  }

  @Deprecated
  public static ItemToolScanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding is found for this layout id; views from other layouts give a
    // different type.
    return (ItemToolScanRecordBinding)bind(component, view, R.layout.item_tool_scan_record);
  }
}
