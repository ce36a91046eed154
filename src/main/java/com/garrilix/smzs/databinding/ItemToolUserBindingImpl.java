/*
 * Fills a row with a mine item's icon and title. The icon url goes to the image view through
 * ImageLoader together with the bg_pic_default drawable, and the title goes to a private text
 * view. setMineItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the instance lock, then reads the item and
 * writes both views. onFieldChange ignores every change, so the views refresh only when the item
 * is set again or the binding is invalidated.
 */
package com.garrilix.smzs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.common.bean.smzs.ToolUserBean;
import com.garrilix.smzs.BindingIds;
import com.garrilix.smzs.R;

import unnamed.ImageLoader;

public class ItemToolUserBindingImpl extends ItemToolUserBinding {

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

  @NonNull
  private final AppCompatTextView titleText;

  public ItemToolUserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for three slots: the root at 0, the icon at 1 and the title at 2. They are found
    // through binding tags because there is no id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemToolUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , bindings[1] == null ? null : (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.iconImage.setTag(null);
    this.rootLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The title view stays private, so callers can change its text only through the bound item.
    this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only bit 0x2 is enough to force a pass, because executeBindings rewrites both
        // views whenever either of the two low bits is set.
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
      setMineItem((com.garrilix.common.bean.smzs.ToolUserBean.MineItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMineItem(@Nullable ToolUserBean.MineItem MineItem) {
    this.mineItem = MineItem;
    synchronized(this) {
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
    // Taking and clearing the flags in one locked step means a setMineItem that arrives during
    // this pass sets fresh bits and schedules another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    com.garrilix.common.bean.smzs.ToolUserBean.MineItem item = mineItem;
    java.lang.String itemIcon = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item both strings stay null, so the title becomes null and loadImage
        // receives a null icon url.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.icon
          itemIcon = item.getIcon();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageLoader.loadImage(this.iconImage, itemIcon, AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.bg_pic_default));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
