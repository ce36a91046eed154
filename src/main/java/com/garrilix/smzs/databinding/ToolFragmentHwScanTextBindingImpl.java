/*
 * Binds the scan-text layout, whose root is a NestedScrollView. The constructor maps the root and
 * seven id-tagged views into an eight-slot array, passes the seven views to the parent in its
 * parameter order, and marks the binding dirty. No fields are observed and no expressions are
 * bound, so a rebind pass only resets mDirtyFlags. setVariable routes the vm and click ids to
 * their setters.
 */
package com.garrilix.smzs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.smzs.BindingIds;
import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolHuaWeiScanTextFragment;
import com.garrilix.smzs.viewmodel.ToolHuaWeiScanTextViewModel;

public class ToolFragmentHwScanTextBindingImpl extends ToolFragmentHwScanTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are array indexes for mapBindings. Slot 0 is the root, so the seven ids
        // take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView8, 1);
        sViewsWithIds.put(R.id.appCompatImageView11, 2);
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.shapeConstraintLayout2, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.rvCalculate, 6);
        sViewsWithIds.put(R.id.flAd, 7);
    }
    // dirty flags: 0x4L = invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public ToolFragmentHwScanTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 sizes the array: the root plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolFragmentHwScanTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots to match the parent's parameters. For example, slot 2
        // (appCompatImageView11) comes first, and slot 7 (flAd) becomes adContainer.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[3]
            , (Guideline) bindings[5]
            , (RecyclerView) bindings[6]
            , (ShapeConstraintLayout) bindings[4]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the invalidate-all flag, then asks for a rebind
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Known ids return true after the cast and setter call. A wrong value type throws
        // ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setViewModel((ToolHuaWeiScanTextViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickHandler((ToolHuaWeiScanTextFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolHuaWeiScanTextViewModel viewModel) {
    }
    @Override
    public void setClickHandler(@Nullable ToolHuaWeiScanTextFragment.ClickHandler clickHandler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the count passed up is 0), so every change report is
        // ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
