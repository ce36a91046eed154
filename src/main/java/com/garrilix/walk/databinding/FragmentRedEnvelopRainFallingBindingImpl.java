/*
 * Concrete binding for the falling red packet screen: it finds eleven views, hands them to the
 * parent constructor and, on a binding pass, shifts three of them with
 * BindingAdapters.applyOffset. The root and the views found by tag occupy slots 0 to 3 of the
 * bindings array, and the views found by id occupy slots 4 to 10, as listed in sViewsWithIds.
 * invalidateAll sets flag 0x1 and requests a rebind, and executeBindings consumes that flag. No
 * other method here raises a flag, so the offsets are applied once for each invalidateAll.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

import unnamed.BindingAdapters;

public class FragmentRedEnvelopRainFallingBindingImpl extends FragmentRedEnvelopRainFallingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the bindings array that the private constructor reads.
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.red_falling_view, 5);
        sViewsWithIds.put(R.id.count_down_bg, 6);
        sViewsWithIds.put(R.id.left_time_tv, 7);
        sViewsWithIds.put(R.id.left_time_unit, 8);
        sViewsWithIds.put(R.id.group, 9);
        sViewsWithIds.put(R.id.red_tip_view, 10);
    }

    public FragmentRedEnvelopRainFallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRedEnvelopRainFallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView) bindings[5]
            , (com.garrilix.jxjb.redenveloprain.view.RedPacketClickResultView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags on the four views found by tag, including the root layout.
        this.leftTimeBg.setTag(null);
        this.tvCountDown.setTag(null);
        this.redTipIv.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it is the one that executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass consumes flag 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any id and reports every id as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a flag raised during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The offset values are constants, so moving one of these views means editing these
            // literals; each later invalidateAll applies them again.
            BindingAdapters.applyOffset(this.leftTimeBg, 0, 36, 0, 0);
            BindingAdapters.applyOffset(this.tvCountDown, 0, 37, 0, 0);
            BindingAdapters.applyOffset(this.redTipIv, 0, 245, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
