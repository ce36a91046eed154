/*
 * Drives the overlay root's visibility from a Boolean LiveData taken from the view model. Setting
 * the view model, a change of that LiveData and invalidateAll each mark mDirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the object's lock. It then re-registers
 * the LiveData as local field 0, so later value changes come back through onFieldChange, and maps
 * the value to VISIBLE or GONE.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.BR;

/**
 * Shows the overlay while viewModel.loadingState is true.
 */
public class ToolScanningLoadingBindingImpl extends ToolScanningLoadingBinding {
    /**
     * Bits: 0x1 means the LiveData changed, 0x2 the view model was replaced, and 0x4 a full
     * rebind. The constructor's invalidateAll narrows the all-ones start to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolScanningLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, so mapBindings returns only the root, in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ToolScanningLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass even if no view model is ever set. In that case the value
        // unboxes to false and the root goes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already passes the 0x7 mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Both ids feed the same field, so either name drives the overlay. An object that is not a
        // ToolCameraViewModel makes the cast throw ClassCastException.
        if (BR.viewModel == variableId || BR.data == variableId) {
            setViewModel((ToolCameraViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ToolCameraViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change in slot 0 sets 0x1; returning true makes ViewDataBinding
        // schedule the rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock, so a flag set while this pass runs is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> loading = viewModel != null ? viewModel.getLoadingState() : null;
            // Registering on each pass moves the observer to the current view model's LiveData, or
            // drops it when loading is null.
            updateLiveDataRegistration(0, loading);
            // A LiveData that holds no value yet returns null, which safeUnbox turns into false,
            // so the overlay is hidden.
            boolean shown = safeUnbox(loading != null ? loading.getValue() : null);
            getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
