/*
 * Implements the text-result binding: it maps the inflated tree, keeps the included title bar as a
 * child binding, and tracks pending work in a bit mask. This layout binds no expressions of its
 * own, so executeBindings only clears the mask and runs the title bar's bindings. Changes reported
 * by the title bar set bit 0x1, and invalidateAll sets 0x8. Either way the binding counts as
 * pending until the next pass.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BR;

public class ToolFragmentTextResultBindingImpl extends ToolFragmentTextResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 mapped slots: 0 the root container, 1 the included title bar, and 2 and 3 the views
        // found by id through the table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {1},
            new int[] {R.layout.title_bar_transparent_black});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to array slots: ivFood to 2 and flTranslucent to 3, which the private
        // constructor casts to the image view and the frame.
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 2);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolFragmentTextResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 4-slot array once from the view tree; the constructor's casts rely
        // on those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentTextResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the title bar at index 0, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Registers the title bar as a child so its pending bindings run from this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so the title bar's bindings run right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any bit is enough to mark the binding as pending; executeBindings does
                // not read which bit was set.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while this mask is nonzero or while the title bar still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id for click is routed to setHandler; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BR.click == variableId) {
            setHandler((com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel Model) {
    }
    @Override
    public void setHandler(@Nullable com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ClickHandler Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        // Only the catch-all field id marks bit 0x1; any other id returns false.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData bound inside the title bar follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read, because no view here depends on it; only the
            // child's bindings execute.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
