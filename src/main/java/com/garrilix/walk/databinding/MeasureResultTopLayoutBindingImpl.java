/*
 * Binds the top result layout. The static map assigns the layout's view ids to slots, mapBindings
 * fills a seven-slot array from the inflated tree with the root in slot 0, and the private
 * constructor casts the slots into the base constructor's arguments. A single dirty flag, guarded
 * by the object's lock, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which has no expressions to evaluate.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public class MeasureResultTopLayoutBindingImpl extends MeasureResultTopLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold the six views, so mapBindings is given 7 slots; for example,
        // R.id.bottom_angle_tv in slot 6 becomes the ShapeTextView kept as bottomAngleText.
        sViewsWithIds.put(R.id.height_text_tv, 1);
        sViewsWithIds.put(R.id.height_tv, 2);
        sViewsWithIds.put(R.id.top_angle_text_tv, 3);
        sViewsWithIds.put(R.id.top_angle_tv, 4);
        sViewsWithIds.put(R.id.bottom_angle_text_tv, 5);
        sViewsWithIds.put(R.id.bottom_angle_tv, 6);
    }
    @NonNull
    private final ShapeConstraintLayout rootLayout;

    public MeasureResultTopLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MeasureResultTopLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot map: slots 5, 1 and 3 are the TextView labels and slots 6,
        // 2 and 4 the ShapeTextView values.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ShapeTextView) bindings[6]
            , (TextView) bindings[1]
            , (ShapeTextView) bindings[2]
            , (TextView) bindings[3]
            , (ShapeTextView) bindings[4]
            );
        this.rootLayout = (ShapeConstraintLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and requests the first rebind.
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
        // Accepts any variable id and value without storing them and reports true.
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
            // Clearing the flags is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
