/*
 * Concrete binding for the height-editing dialog, which declares no variables or observed fields.
 * A static id table maps nine views to slots 1 to 9, mapBindings puts the root into slot 0, and
 * the private constructor casts the slots into the superclass parameters. The only dirty state is
 * one bit meaning a first pass is pending, which executeBindings clears without writing to any
 * view.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class DialogModifyHeightBindingImpl extends DialogModifyHeightBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shape_bg, 1);
    sViewsWithIds.put(R.id.top_tv, 2);
    sViewsWithIds.put(R.id.top_desc_tv, 3);
    sViewsWithIds.put(R.id.shape_view, 4);
    sViewsWithIds.put(R.id.unit_tv, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.height_edt, 7);
    sViewsWithIds.put(R.id.ensure_tv, 8);
    sViewsWithIds.put(R.id.tt_ad_container, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogModifyHeightBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 10 is the slot count: the root plus nine id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogModifyHeightBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 8 (ensure_tv) becomes confirmButton and slot 7 (height_edt) becomes heightInput. The
    // remaining slots fill parameters that the superclass does not store.
    super(bindingComponent, root, 0
        , (com.hjq.shape.view.ShapeTextView) bindings[8]
        , (android.widget.EditText) bindings[7]
        , (android.view.View) bindings[6]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
        , (com.hjq.shape.view.ShapeView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      // Reports every variable id as accepted while storing nothing.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No local fields are registered, so no change is ever reported as handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass only takes and zeroes the flag, because no view is bound to data.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
