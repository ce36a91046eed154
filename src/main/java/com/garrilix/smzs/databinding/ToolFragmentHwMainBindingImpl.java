/*
 * Holds the views of a layout rooted in a ConstraintLayout. The constructor collects the root and
 * four id-tagged views into one array, hands the four to the parent binding, and marks the binding
 * dirty. It observes no fields and binds no expressions, so each rebind pass only clears
 * mDirtyFlags. setVariable routes the vm and click ids to their setters.
 */
package com.garrilix.smzs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.smzs.BindingIds;
import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolHuaWeiMainFragment;
import com.garrilix.smzs.viewmodel.ToolHuaWeiMainViewModel;

public class ToolFragmentHwMainBindingImpl extends ToolFragmentHwMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.appCompatImageView4, 2);
        sViewsWithIds.put(R.id.appCompatImageView9, 3);
        sViewsWithIds.put(R.id.rvScan, 4);
    }
    // dirty flags: 0x4L = invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolFragmentHwMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentHwMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the slot table, so moving
        // an id there means changing its cast here too.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout's tag on the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setViewModel((ToolHuaWeiMainViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickHandler((ToolHuaWeiMainFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolHuaWeiMainViewModel viewModel) {
    }
    @Override
    public void setClickHandler(@Nullable ToolHuaWeiMainFragment.ClickHandler clickHandler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
