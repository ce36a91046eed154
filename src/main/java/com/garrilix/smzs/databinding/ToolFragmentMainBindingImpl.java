/*
 * Binds the main tool layout. The vm's hint LiveData is observed and written into tvScan, and four
 * views get click listeners that dispatch through handleClick to the click handler. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, then updates only what they select. The hint LiveData is registered
 * as local field 0, so its changes come back through onFieldChange.
 */
package com.garrilix.smzs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.BindingIds;
import com.garrilix.smzs.R;
import com.garrilix.smzs.ui.fragment.ToolMainFragment;
import com.garrilix.smzs.viewmodel.ToolMainViewModel;

import unnamed.BindingClickListener;

public class ToolFragmentMainBindingImpl extends ToolFragmentMainBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 hold the views that carry bindings (the four clickable views and tvScan),
        // so the id-only views start at slot 6.
        sViewsWithIds.put(R.id.flTranslucent, 6);
        sViewsWithIds.put(R.id.appCompatImageView4, 7);
        sViewsWithIds.put(R.id.appCompatImageView9, 8);
        sViewsWithIds.put(R.id.topBigScan, 9);
        sViewsWithIds.put(R.id.rvScan, 10);
        sViewsWithIds.put(R.id.linearLayoutCompat2, 11);
    }
    /* dirty flags
        0x1L: vm hint live data
        0x2L: vm
        0x4L: click
        0x8L: invalidate all
    */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayoutCompat mboundView1;
    @NonNull
    private final AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ToolFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, five bound views and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: just the hint LiveData, at index 0.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (FrameLayout) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (LinearLayoutCompat) bindings[11]
            , (RecyclerView) bindings[10]
            , (ShapeTextView) bindings[5]
            , (AppCompatImageView) bindings[9]
            );
        // Clears the binding tags on the bound views once they have been collected into the array.
        this.ivAlbum.setTag(null);
        this.ivAppCompat.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvScan.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback3 = new BindingClickListener(this, 2);
        // Runs after the listeners exist, because the first pass, with flag 0x8, attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BindingIds.vm == variableId) {
            setViewModel((ToolMainViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickHandler((ToolMainFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Field 0 is the hint LiveData registered in executeBindings.
            return onViewModelDataChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelDataChanged(MutableLiveData<String> viewModelData, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks 0x1 and returns true, which lets the
        // base class schedule a rebind. Other field ids are ignored.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelHintValue = null;
        ToolMainViewModel viewModel = this.viewModel;
        LiveData<String> viewModelGetHint = null;

        // 0xb joins the hint, vm and invalidate-all bits. 0x4 (click) is left out because clicks
        // read clickHandler when they happen. Example: after only setClickHandler the flags are
        // 0x4, 0x4 & 0xb is 0, so nothing is redone.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read vm.hint
                viewModelGetHint = viewModel.getHint();
            }

            // Runs even when the vm is null, so a previously observed hint LiveData is replaced or
            // dropped as field 0.
            updateLiveDataRegistration(0, viewModelGetHint);

            if (viewModelGetHint != null) {
                viewModelHintValue = viewModelGetHint.getValue();
            }
        }
        // The listeners are fixed objects, so they are only attached on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivAlbum.setOnClickListener(mCallback2);
            this.ivAppCompat.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null vm or a null hint value passes null as the text.
            TextViewBindingAdapter.setText(this.tvScan, viewModelHintValue);
        }
    }
    // dispatches a click to the handler by listener id
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Each case copies clickHandler into a local first and skips the call when it is null.
        switch (sourceId) {
            case 1: {
                ToolMainFragment.ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onEntryClick();
                }
                break;
            }
            case 2: {
                ToolMainFragment.ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onIconClick();
                }
                break;
            }
            case 3: {
                ToolMainFragment.ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onAlbumClick();
                }
                break;
            }
            case 4: {
                ToolMainFragment.ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onImageClick();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(@Nullable ToolMainViewModel viewModel) {
        // Stores the vm and marks 0x2 so the next pass re-reads its hint LiveData. It then
        // notifies observers of the vm property and asks for a rebind.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable ToolMainFragment.ClickHandler clickHandler) {
        // Only the field and flag 0x4 change here. No view is rebound, because handleClick reads
        // this field on each click.
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }
}
