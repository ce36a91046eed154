/*
 * Concrete binding for dialog_permssion_hint3 that locates its views and keeps a pending-rebind
 * flag. mapBindings fills six slots, with the root at index 0 and the five views listed in
 * sViewsWithIds at 1 to 5. The private constructor hands those slots to the base constructor in
 * its parameter order. With nothing bound to data, executeBindings does no more than reset the
 * dirty flag.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

public class DialogPermssionHint3BindingImpl extends DialogPermssionHint3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indexes the private constructor casts; for example, R.id.tvOpen
        // goes to bindings[4] and becomes the ShapeTextView argument.
        sViewsWithIds.put(R.id.layContent, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.contentTv, 3);
        sViewsWithIds.put(R.id.tvOpen, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
    }

    public DialogPermssionHint3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPermssionHint3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so no change callback ever requests a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        // The root's tag is set to null, and setRootTag stores this binding on root so a later
        // lookup from that view returns it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The instance initializer has just set mDirtyFlags to all ones after the super call;
        // invalidateAll replaces that with 0x1 and schedules the rebind.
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
            // Any nonzero flag counts as pending, for example the 0x1 written by invalidateAll,
            // until executeBindings sets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted and nothing is kept.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
