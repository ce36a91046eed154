/*
 * Concrete binding for the permission-hint dialog. On construction it maps the inflated hierarchy
 * into a four-slot array, clears the root tag and marks itself dirty, so one rebind is scheduled.
 * The class holds no variables or observed fields, so executeBindings only clears the dirty flag.
 * As a result, hasPendingBindings reports true only between invalidateAll and that pass.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.tool.scan.R;

public class DialogPermssionHintBindingImpl extends DialogPermssionHintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is the root and is not listed. For
        // example, R.id.tvOpen lands at bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layContent, 1);
        sViewsWithIds.put(R.id.tvOpen, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogPermssionHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPermssionHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, and casts each view from the slot chosen above: ivClose from
        // 3, layContent from 1 and tvOpen from 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ShapeLinearLayout) bindings[1]
            , (ShapeTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup from that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs after the field initialiser's all-ones value and leaves only 0x1 set; any
                // nonzero value means a rebind is pending.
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
        boolean variableSet = true;
        // Returns true for any id and stores nothing; the class has no variable fields.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
