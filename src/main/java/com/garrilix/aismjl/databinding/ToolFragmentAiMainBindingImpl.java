/*
 * Concrete binding for the main AI screen. The constructor maps 13 view slots, passes the typed
 * views to the base class and keeps the root ConstraintLayout and a LinearLayoutCompat for itself.
 * It also creates one click callback. setProxy and invalidateAll set dirty bits and request a
 * rebind; executeBindings then installs the callback on that LinearLayoutCompat when the
 * invalidate-all bit is set. A click reaches onClick, which calls openMoreLink on the handler
 * currently in mProxy, or does nothing if none is set.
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

public class ToolFragmentAiMainBindingImpl extends ToolFragmentAiMainBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // 标记
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Ids cover slots 2 through 12; slot 0 (the root ConstraintLayout) and slot 1 (the
        // clickable LinearLayoutCompat) are not listed and come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flAd, 2);
        sViewsWithIds.put(R.id.ivMainPic, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.linearLayoutCompat, 5);
        sViewsWithIds.put(R.id.topBigScan, 6);
        sViewsWithIds.put(R.id.rvScan, 7);
        sViewsWithIds.put(R.id.linearLayoutCompat2, 8);
        sViewsWithIds.put(R.id.rvWiki, 9);
        sViewsWithIds.put(R.id.free_use_bg_iv, 10);
        sViewsWithIds.put(R.id.time_tv, 11);
        sViewsWithIds.put(R.id.free_use_group, 12);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ToolFragmentAiMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array gets 13 slots because the highest index read below is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ToolFragmentAiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: nothing here is backed by LiveData, so onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is kept privately instead of as a public base field, and only this binding
        // attaches a listener to it.
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone triggers the whole executeBindings body; the -1 from the field initializer
            // is replaced here.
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
        // The click variable id is routed to setProxy. A value of the wrong type for either id
        // throws ClassCastException at the cast.
        if (BrIds.vm == variableId) {
            setViewModel((com.garrilix.aismjl.viewmodel.ToolMainViewModel) variable);
        } else if (BrIds.click == variableId) {
            setProxy((com.garrilix.aismjl.ui.fragment.ToolAIMainFragment.MoreLinkHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.aismjl.viewmodel.ToolMainViewModel ViewModel) {
    }

    /**
     * 点击监听
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        com.garrilix.aismjl.ui.fragment.ToolAIMainFragment.MoreLinkHandler clickProxy = mProxy;


        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {


            clickProxy.openMoreLink();
        }
    }

    @Override
    public void setProxy(@Nullable com.garrilix.aismjl.ui.fragment.ToolAIMainFragment.MoreLinkHandler Proxy) {
        // The field is written before the lock is taken. notifyPropertyChanged uses BrIds.click,
        // the same id that setVariable maps to this setter.
        this.mProxy = Proxy;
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
        // Only the full-invalidate bit attaches the listener. Bit 0x2 from setProxy alone changes
        // nothing here, because the listener reads mProxy at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback3);
        }
    }

}
