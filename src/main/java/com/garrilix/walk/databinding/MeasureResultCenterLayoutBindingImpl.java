/*
 * Binds the centre result layout: it finds the layout's views once by id, hands them to the base
 * class and runs a dirty-flag cycle with nothing to evaluate. sViewsWithIds gives each view id a
 * slot. mapBindings walks the inflated tree to fill an eleven-slot array, with slot 0 for the
 * root. The private constructor casts those slots into the base constructor's arguments.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock:
 * the first sets it, the second reads it and the third clears it.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.walk.R;

public class MeasureResultCenterLayoutBindingImpl extends MeasureResultCenterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array from mapBindings, so they must stay below the size 11 given
        // in the constructor and agree with its casts; for example, R.id.measure_again_tv in slot
        // 10 becomes the first ShapeTextView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_height_shape, 1);
        sViewsWithIds.put(R.id.target_height_text_tv, 2);
        sViewsWithIds.put(R.id.target_height_tv, 3);
        sViewsWithIds.put(R.id.shadow_iv, 4);
        sViewsWithIds.put(R.id.result_distance_shape, 5);
        sViewsWithIds.put(R.id.target_distance_text_tv, 6);
        sViewsWithIds.put(R.id.target_distance_tv, 7);
        sViewsWithIds.put(R.id.unit_tv, 8);
        sViewsWithIds.put(R.id.target_distance_group, 9);
        sViewsWithIds.put(R.id.measure_again_tv, 10);
    }
    @NonNull
    private final ShapeConstraintLayout rootLayout;

    public MeasureResultCenterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MeasureResultCenterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in the layout is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[10]
            , (ShapeView) bindings[5]
            , (ShapeView) bindings[1]
            , (ImageView) bindings[4]
            , (Group) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.rootLayout = (ShapeConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag records this binding against root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 1 and a first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout, so the flags are replaced rather than
                // combined.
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
        // Ignores the id and value, stores nothing and reports true for any call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only clears the flags, so
            // hasPendingBindings stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
