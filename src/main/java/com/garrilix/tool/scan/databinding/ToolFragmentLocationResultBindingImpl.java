/*
 * Binds the location result fragment layout: it maps the inflated view tree into fields, shows two
 * LiveData strings from a ToolScanResultViewModel in text views, and routes two button clicks to a
 * ProxyClick. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. Local field ids 0 and 2 are the two LiveData fields and id 1 is the included title bar, so
 * onFieldChange, each updateLiveDataRegistration call and the super constructor's count of 3 must
 * stay in step. The nested title bar binding is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.tool.scan.BindingIds;

import unnamed.ClickDispatcher;

public class ToolFragmentLocationResultBindingImpl extends ToolFragmentLocationResultBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has ten slots, and the root at slot 0 includes the title bar layout,
        // whose binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {4},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        // Views that have ids but no expressions take slots 5 to 9; slots 0 to 3 are not listed
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 5);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView15, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners, by source id
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * The -1 start is replaced by 0x20 when the constructor calls invalidateAll, before any pass
     * runs; bit meanings are in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1;
    public ToolFragmentLocationResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array from the include and id tables above,
        // and the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocationResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields (titleText, titleBar, headerText), matching the
        // ids handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        // Marks titleBar as owned by this binding, so its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textConfirm.setTag(null);
        this.textTitle.setTag(null);
        this.textSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        // Leaves mDirtyFlags at 0x20, so the first executeBindings sets the listeners and reads
        // both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because it is part of every mask
                // in executeBindings (0x2d, 0x29, 0x2c, 0x20).
                mDirtyFlags = 0x20L;
        }
        // The nested title bar keeps its own flags, so it must be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means work is waiting; otherwise the answer comes from the title bar's
            // own pending state.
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
        // Unknown variable ids return false and change nothing; BindingIds.click is routed to the
        // ProxyClick setter.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x29 and 0x2c masks, so a new view model re-reads and
            // re-registers both LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ProxyClick ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x10 is tested by no mask in executeBindings. handleClick reads proxyClick when
            // a click arrives, so a new handler takes effect without any view work.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateLiveDataRegistration: 0 titleText, 1
        // titleBar, 2 headerText; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only a whole-object change (BindingIds.all), such as a new LiveData value, marks bit
        // 0x1; returning true lets the base class schedule a rebind.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHeaderText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextGetValue = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHeaderText = null;
        java.lang.String viewModelHeaderTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText = null;

        if ((dirtyFlags & 0x2dL) != 0) {

            // 0x29 covers titleText (0x1), viewModel (0x8) or a full invalidate (0x20). For
            // example, a titleText update gives 0x1 & 0x29 = 0x1 and refreshes textSave, while 0x1
            // & 0x2c = 0 leaves textTitle alone.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Runs even when viewModel is null, so the previous LiveData stops being observed
                // and textSave gets null text.
                updateLiveDataRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.getValue()
                    viewModelTitleTextGetValue = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                }
                updateLiveDataRegistration(2, viewModelHeaderText);


                if (viewModelHeaderText != null) {
                    // read viewModel.headerText.getValue()
                    viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
                }
            }
        }
        // Listeners are set only on a full invalidate, as from the constructor; they never need
        // resetting because the dispatchers read the handler at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.textConfirm.setOnClickListener(mCallback2);
            this.textSave.setOnClickListener(mCallback1);
        }
        // Each setter uses the same mask as its read above, so a view is written only in a pass
        // where its value was actually re-read.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelHeaderTextGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSave, viewModelTitleTextGetValue);
        }
        // The title bar's own pending bindings run in every pass, whatever the flags were.
        executeBindingsOn(titleBar);
    }

    // Dispatches clicks by the source id given to ClickDispatcher
    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        // proxyClick is read at click time, and if none is set the click is ignored.
        if (sourceId == 1) {
            com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ProxyClick proxyClick = this.proxyClick;
            if (proxyClick != null) {
                proxyClick.onSave();
            }
        }
        else if (sourceId == 2) {
            com.garrilix.smzs.ui.fragment.ToolLocationResultFragment.ProxyClick proxyClick = this.proxyClick;
            if (proxyClick != null) {
                proxyClick.onBack();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.headerText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): proxyClick
        flag 5 (0x20L): null
    flag mapping end*/
}
