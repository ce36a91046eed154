/*
 * Binds a scan record item to its row by copying the item's thumbnail url, creation time and type
 * name into the image view and the two text views. Setting the item, or invalidating the binding,
 * marks a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those bits under the same lock, reads the item's three getters and pushes the values to the
 * views. No observable fields are tracked, so a change inside an item that is already set shows
 * only after the item is set again or invalidateAll is called.
 */
package com.garrilix.smzs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.bean.smzs.ToolUserBean;
import com.garrilix.smzs.BindingIds;
import com.garrilix.smzs.R;

import unnamed.ImageLoader;

public class ItemToolScanRecordBindingImpl extends ItemToolScanRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ShapeConstraintLayout rootLayout;

  public ItemToolScanRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for four slots: the root layout at index 0 and the three tagged views at indices 1 to
    // 3. There is no id table, so views are found only through their binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemToolScanRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , bindings[1] == null ? null : (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , bindings[3] == null ? null : (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , bindings[2] == null ? null : (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.rootLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    // Clearing the tags used during mapping leaves the views' tags free, and setRootTag then
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    this.thumbImage.setTag(null);
    this.createTimeText.setTag(null);
    this.aiTypeNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x2 alone is enough for a full pass, because
        // executeBindings treats either bit as a reason to rewrite every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.item == variableId) {
      setScanRecordItem((com.garrilix.common.bean.smzs.ToolUserBean.ScanRecordItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setScanRecordItem(@Nullable ToolUserBean.ScanRecordItem ScanRecordItem) {
    this.scanRecordItem = ScanRecordItem;
    synchronized(this) {
      // Example: after construction the flags hold 0x2. This call makes them 0x3, and the next
      // pass sees 0x3 & 0x3 != 0, rebinds, and leaves the flags at 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.item);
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
      mDirtyFlags = 0;
    }
    java.lang.String itemAiTypeName = null;
    com.garrilix.common.bean.smzs.ToolUserBean.ScanRecordItem item = scanRecordItem;
    java.lang.String itemThumImgurl = null;
    java.lang.String itemCreateTime = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item all three strings stay null, so the text views get null text and
        // loadImage receives a null url.
        if (item != null) {
          // read item.ai_type_name
          itemAiTypeName = item.getAi_type_name();
          // read item.create_time
          itemCreateTime = item.getCreate_time();
          // read item.thum_imgurl
          itemThumImgurl = item.getThum_imgurl();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The drawable from bg_shape_white_corner_11 is resolved from the image view's own context
      // on every pass and handed to loadImage as its third argument.
      ImageLoader.loadImage(this.thumbImage, itemThumImgurl, AppCompatResources.getDrawable(thumbImage.getContext(), R.drawable.bg_shape_white_corner_11));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, itemCreateTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aiTypeNameText, itemAiTypeName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
