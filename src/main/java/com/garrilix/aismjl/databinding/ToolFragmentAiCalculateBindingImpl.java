/*
 * Binds the AI calculate screen layout. The constructor maps the inflated view tree into a slot
 * array, hands the typed views to the base binding and creates two click callbacks. Binding is
 * lazy: setters and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings later clears the flags. When the invalidate-all bit is set, executeBindings
 * attaches the callbacks to the back and more icons. Clicks come back through onClick, which
 * forwards to the ScanNavigator held in clickProxy, so a click before setClickProxy does nothing.
 */
package com.garrilix.aismjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.aismjl.R;
import com.garrilix.aismjl.BrIds;

import unnamed.ClickCallback;

public class ToolFragmentAiCalculateBindingImpl extends ToolFragmentAiCalculateBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // 标记
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Ids map to slots 3 through 9 of the bindings array; slots 0 to 2 (the root and the two
        // icons) are filled by mapBindings from the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView9, 3);
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.textView12, 5);
        sViewsWithIds.put(R.id.textView13, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.rvCalculate, 8);
        sViewsWithIds.put(R.id.flAd, 9);
    }

    public ToolFragmentAiCalculateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array gets 10 slots because indices 0 through 9 are read below; a smaller count
        // would leave bindings[9] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolFragmentAiCalculateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields: this layout watches no LiveData or observable,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // Clearing the tags removes the binding markers that mapBindings read, so these views keep
        // no binding tag.
        this.backIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Sets the invalidate-all bit so the first executeBindings installs both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because 0x4 alone already makes executeBindings do all
            // its work.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 from setClickProxy, even though
            // executeBindings acts only on 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the vm and click ids; any other id leaves the binding unchanged
        // and returns false. A value of the wrong type for either id throws ClassCastException at
        // the cast.
        if (BrIds.vm == variableId) {
            setViewModel((com.garrilix.aismjl.viewmodel.ToolCalculateViewModel) variable);
        } else if (BrIds.click == variableId) {
            setClickProxy((com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment.ScanNavigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.aismjl.viewmodel.ToolCalculateViewModel ViewModel) {
    }

    /**
     * 点击监听
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment.ScanNavigator clickProxy = this.clickProxy;


                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.navigateToScanFromList();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment.ScanNavigator clickProxy = this.clickProxy;


                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.navigateToScan();
                }
                break;
            }
        }
    }

    @Override
    public void setClickProxy(@Nullable com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment.ScanNavigator ClickProxy) {
        // Only the dirty bit is set under the lock, not the field itself. The listener reads the
        // field on each click, so a new proxy takes effect without rebinding.
        this.clickProxy = ClickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BrIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate. A new proxy (0x2) does not reattach
        // them, and the callbacks read clickProxy at click time, so the existing listeners already
        // see it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backIcon.setOnClickListener(mCallback2);
            this.moreIcon.setOnClickListener(mCallback1);
        }
    }

}
