/*
 * Concrete binding for the measure-result rule dialog, a layout that has views but no variables or
 * observed fields. The static id table places five views into slots 1 to 5, and mapBindings puts
 * the root ConstraintLayout into slot 0. With nothing bound, the dirty flag only records that a
 * first pass is pending, and executeBindings clears it without touching any view.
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

public class DialogMeasureResultRuleBindingImpl extends DialogMeasureResultRuleBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts. The ids map shape_bg to 1, top_tv to 2, top_desc_tv to 3,
    // rule_tv to 4 and ensure_tv to 5, and the constructor passes slot 5 on as closeButton.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shape_bg, 1);
    sViewsWithIds.put(R.id.top_tv, 2);
    sViewsWithIds.put(R.id.top_desc_tv, 3);
    sViewsWithIds.put(R.id.rule_tv, 4);
    sViewsWithIds.put(R.id.ensure_tv, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = -1L;

  public DialogMeasureResultRuleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 6 is the slot count: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogMeasureResultRuleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With 0 local observable fields, no field changes are registered, so the empty switch in
    // onFieldChange always falls through to false.
    super(bindingComponent, root, 0
        , (com.hjq.shape.view.ShapeTextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings clears it.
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
      // Reports every variable id as accepted while storing nothing, because the layout declares
      // no variables.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flag is the whole pass, since no view depends on any data.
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
