/*
 * Fills one scan record row: the image view gets the record's image URL, run through
 * ToolScanResultViewModel.formatImageUrl, with a fallback drawable. Two text views get the
 * creation time and the AI type name. Setting the record or invalidating sets bits in mDirtyFlags
 * and requests a rebind. executeBindings copies and clears the flags under the lock, reads the
 * three fields when a record is present, and then writes all three views.
 */
package com.garrilix.aismjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.aismjl.R;
import com.garrilix.aismjl.BrIds;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;

import unnamed.ImageLoader;

public class ItemToolScanRecordBindingImpl extends ItemToolScanRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;

  public ItemToolScanRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four bound views: slot 0 is the root layout, 1 the image, 2 the AI type text and 3 the
    // creation time text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemToolScanRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 2 are passed in that order, so createTimeText gets bindings[3] and
    // aiTypeNameText gets bindings[2]. Swapping them would put each string in the other view.
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.imageView.setTag(null);
    this.createTimeText.setTag(null);
    this.aiTypeNameText.setTag(null);
    setRootTag(root);
    // Flag 0x2 makes the first pass load the image and texts even with no record set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The row's record is set under the id BrIds.item (12); any other id is reported as not set.
    if (BrIds.item == variableId) {
      setScanRecordItem((com.garrilix.common.bean.smzs.ToolUserBean.ScanRecordItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setScanRecordItem(@Nullable com.garrilix.common.bean.smzs.ToolUserBean.ScanRecordItem ScanRecordItem) {
    this.scanRecordItem = ScanRecordItem;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies under BrIds.item as well, matching the id accepted by setVariable.
    notifyPropertyChanged(BrIds.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags together under the lock means bits set by a concurrent
      // setter stay for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemAiTypeName = null;
    com.garrilix.common.bean.smzs.ToolUserBean.ScanRecordItem item = scanRecordItem;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemCreateTime = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemImgUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null record all three strings stay null, but formatImageUrl below still runs and
        // receives null.
        if (item != null) {
          // read item.ai_type_name
          androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemAiTypeName = item.getAi_type_name();
          // read item.create_time
          androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemCreateTime = item.getCreate_time();
          // read item.img_url
          androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemImgUrl = item.getImg_url();
        }


        // read ToolScanResultViewModel.formatImageUrl(item.img_url)
        androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemImgUrl = ToolScanResultViewModel.formatImageUrl(androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemImgUrl);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The fallback drawable is passed to ImageLoader.loadImage beside the formatted URL, and is
      // looked up each time the image is bound.
      ImageLoader.loadImage(this.imageView, androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemImgUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.pic_tool_list_tupianqueshi));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemCreateTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aiTypeNameText, androidxDatabindingViewDataBindingSafeUnboxItemScanRecordItemAiTypeName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
