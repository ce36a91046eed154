/*
 * Concrete binding for the settings screen that shows the view model's total cache size in
 * tvCacheSize. Setting the view model marks bit 0x2, and the constructor's invalidateAll marks
 * 0x4. Either way, executeBindings reads vm.totalCache, registers that LiveData in observed slot 0
 * and writes its value followed by "MB". Later changes to the LiveData arrive through
 * onFieldChange, which sets bit 0x1 and so triggers the same read and text update.
 */
package com.garrilix.aismjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.aismjl.R;
import com.garrilix.aismjl.BrIds;

public class ToolFragmentAiSettingBindingImpl extends ToolFragmentAiSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // 标记
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Ids cover slots 2 to 9; slot 0 is the root and slot 1 is tvCacheSize, the one view with
        // a bound expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.TitleBar, 3);
        sViewsWithIds.put(R.id.tv_title_clear_cache, 4);
        sViewsWithIds.put(R.id.v_line_one, 5);
        sViewsWithIds.put(R.id.tv_title_destroy_account, 6);
        sViewsWithIds.put(R.id.tv_content_destroy_account, 7);
        sViewsWithIds.put(R.id.v_line_two, 8);
        sViewsWithIds.put(R.id.tv_title_recall_auth, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentAiSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, one for each index from 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolFragmentAiSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, which updateLiveDataRegistration and
        // onFieldChange both use for totalCache.
        super(bindingComponent, root, 1
                , (com.hjq.bar.TitleBar) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tvCacheSize and the root are tag-cleared here, since those are the views filled
        // from binding tags.
        this.tvCacheSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 covers everything: the 0x7 checks in executeBindings then read the LiveData and
            // set the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BrIds.vm == variableId) {
            setViewModel((com.garrilix.aismjl.viewmodel.ToolSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.aismjl.viewmodel.ToolSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under BrIds.vm, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BrIds.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false, so no rebind happens.
        switch (localFieldId) {
            case 0:
                return onChangeCacheSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCacheSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> CacheSize, int fieldId) {
        // Only a change reported as BrIds.all marks the cache bit. Returning true tells
        // ViewDataBinding to schedule a rebind.
        if (fieldId == BrIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalCacheMB = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTotalCache = null;
        java.lang.Integer viewModelTotalCacheGetValue = null;
        com.garrilix.aismjl.viewmodel.ToolSettingViewModel viewModel = mViewModel;

        // The 0x7 mask covers a cache change (0x1), a new view model (0x2) and a full invalidate
        // (0x4), so any of them refreshes the text.
        if ((dirtyFlags & 0x7L) != 0) {

            // read vm.totalCache
            viewModelTotalCache = (viewModel != null) ? viewModel.getTotalCache() : null;
            // This is called even with null, so a LiveData observed from an earlier view model is
            // dropped and only the current one is watched.
            updateLiveDataRegistration(0, viewModelTotalCache);
            if (viewModelTotalCache != null) {
                // read vm.totalCache.getValue()
                viewModelTotalCacheGetValue = viewModelTotalCache.getValue();
            }
            // String concatenation of the Integer, so a value of 256 gives "256MB".
            viewModelTotalCacheMB = (viewModelTotalCacheGetValue) + ("MB");
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask as the check above, so the text is written exactly when it was
            // recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCacheSize, viewModelTotalCacheMB);
        }
    }

}
