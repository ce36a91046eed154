/*
 * Wires the calculate screen's two images to a click handler. The constructor maps nine views: the
 * root, two images found by binding tag, and six found through the static id table. It then
 * creates two click listeners that call back into onClick with source ids 1 and 2, and requests a
 * first pass. executeBindings attaches those listeners only when bit 0x4 is set, which
 * invalidateAll does. onClick then reads the current clickHandler and calls the matching method if
 * a handler is present.
 */
package com.garrilix.smzs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.BindingIds;
import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolCalculateFragment;
import com.garrilix.smzs.viewmodel.ToolCalculateViewModel;

public class ToolFragmentCalculateBindingImpl extends ToolFragmentCalculateBinding implements unnamed.BindingClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The id table supplies slots 3 to 8 for views that carry ids but no binding expressions.
    // Together with the root and the two tagged images, this gives the nine slots requested from
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appCompatImageView8, 3);
    sViewsWithIds.put(R.id.flTranslucent, 4);
    sViewsWithIds.put(R.id.view, 5);
    sViewsWithIds.put(R.id.guideline, 6);
    sViewsWithIds.put(R.id.rvCalculate, 7);
    sViewsWithIds.put(R.id.flAd, 8);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView scrollRoot;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public ToolFragmentCalculateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ToolFragmentCalculateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , bindings[2] == null ? null : (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , bindings[1] == null ? null : (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , bindings[3] == null ? null : (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , bindings[8] == null ? null : (android.widget.FrameLayout) bindings[8]
        , bindings[4] == null ? null : (android.widget.FrameLayout) bindings[4]
        , bindings[6] == null ? null : (androidx.constraintlayout.widget.Guideline) bindings[6]
        , bindings[7] == null ? null : (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , bindings[5] == null ? null : (android.view.View) bindings[5]
        );
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new unnamed.BindingClickListener(this, 1);
    mCallback2 = new unnamed.BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // The vm id goes to setViewModel and the click id to setClickHandler. Other ids return false,
    // and a value of the wrong type throws a ClassCastException.
    if (BindingIds.vm == variableId) {
      setViewModel((com.garrilix.smzs.viewmodel.ToolCalculateViewModel) variable);
    }
    else if (BindingIds.click == variableId) {
      setClickHandler((com.garrilix.smzs.ui.fragment.ToolCalculateFragment.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToolCalculateViewModel ViewModel) {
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

    // Only bit 0x4 gates this block, so setting a click handler (bit 0x2) does not reattach the
    // listeners. They need no update, because onClick reads the field on each tap.
    if ((dirtyFlags & 4L) != 0) {

      // firstImage gets source id 2 and secondImage gets id 1. onClick maps id 1 to onFirstClick
      // and id 2 to onSecondClick.
      this.firstImage.setOnClickListener(mCallback2);
      this.secondImage.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Ids other than 1 and 2 match no case, so the tap is ignored.
    switch (sourceId) {
      case 1: {
        // Copying the field into a local means the null check and the call both see the same
        // handler, even if setClickHandler runs in between.
        com.garrilix.smzs.ui.fragment.ToolCalculateFragment.ClickHandler bindingInternalClick = clickHandler;
        boolean bindingInternalClickJavaLangObjectNull = false;

        bindingInternalClickJavaLangObjectNull = (bindingInternalClick) != (null);
        if (bindingInternalClickJavaLangObjectNull) {

          bindingInternalClick.onFirstClick();
        }
        break;
      }
      case 2: {
        com.garrilix.smzs.ui.fragment.ToolCalculateFragment.ClickHandler bindingInternalClick = clickHandler;
        boolean bindingInternalClickJavaLangObjectNull = false;

        bindingInternalClickJavaLangObjectNull = (bindingInternalClick) != (null);
        if (bindingInternalClickJavaLangObjectNull) {

          bindingInternalClick.onSecondClick();
        }
        break;
      }
    }
  }

  @Override
  public void setClickHandler(@Nullable ToolCalculateFragment.ClickHandler ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      // Marks bit 0x2, which executeBindings never tests. The call therefore notifies observers
      // and schedules a pass that has no listener work to do.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.click);
    super.requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): click
      flag 2 (0x4L): null
    flag mapping end*/
}
