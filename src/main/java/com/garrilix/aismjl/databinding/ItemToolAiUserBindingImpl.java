/*
 * Binds one MineItem's title into a single text view that is the layout's root. Setting the item
 * or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and writes the title, or null when no item is set.
 */
package com.garrilix.aismjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.aismjl.BrIds;

public class ItemToolAiUserBindingImpl extends ItemToolAiUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView0;

  public ItemToolAiUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout has one bound view, so mapBindings returns a one-slot array holding the root text
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemToolAiUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with flag 0x2 so the first executeBindings writes the text even before an item is
    // set.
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
    if (BrIds.item == variableId) {
      setMineItem((com.garrilix.common.bean.smzs.ToolUserBean.MineItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setMineItem(@Nullable com.garrilix.common.bean.smzs.ToolUserBean.MineItem MineItem) {
    this.mineItem = MineItem;
    synchronized(this) {
        // Bit 0x1 marks the item as changed; the OR keeps any pending 0x2 from invalidateAll.
        mDirtyFlags |= 0x1L;
    }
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
      // Copying and resetting under the lock means a setter running meanwhile sets new bits that
      // trigger another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemMineItemTitle = null;
    com.garrilix.common.bean.smzs.ToolUserBean.MineItem item = mineItem;

    // The mask 0x3 covers both the item bit and the invalidate bit, so either one rewrites the
    // text, e.g. flags 0x1 after setMineItem.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.title
          androidxDatabindingViewDataBindingSafeUnboxItemMineItemTitle = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxItemMineItemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
