/*
 * Implements the QR-code result binding by mapping the inflated tree into an array, holding the
 * included title bar as a child binding, and tracking stale parts in a bit mask. Setters, LiveData
 * changes and title-bar changes set bits under the object lock and request a rebind.
 * executeBindings then swaps the mask to zero, reads the view model's result-text LiveData and
 * writes its value into the text view. On the first pass it also attaches the click listener.
 * Button clicks come back through onClick, which forwards to the current click proxy.
 */
package com.garrilix.tool.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BR;

import unnamed.ClickDispatcher;

public class ToolFragmentQrCodeResultBindingImpl extends ToolFragmentQrCodeResultBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The mapped array has 4 slots: 0 root, 1 result text, 2 action button, 3 the included
        // title bar, registered under the root container at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {3},
            new int[] {R.layout.title_bar_transparent_black});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener actionButtonListener;

    public ToolFragmentQrCodeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 4-element array; the private
        // constructor depends on those fixed indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentQrCodeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: index 0 is the title bar and index 1 the result LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            );
        // Registers the title bar as a child so its pending bindings are run from this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags only served to locate views during mapping, so they are reset to null.
        this.rootLayout.setTag(null);
        this.resultText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // A single listener for the action button; 1 is the source id that onClick receives.
        actionButtonListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet both masks in executeBindings include it, so the text
                // and the listener are refreshed together.
                mDirtyFlags = 0x10L;
        }
        // The child title bar is invalidated as well, so a full refresh covers every view on the
        // screen.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when any bit is set here or the child title bar still has work queued.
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
        // BR ids name the layout variables. The id for click is routed to setProxyClick, and any
        // other id returns false to show the variable is not in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel Model) {
        // Assigns before setting bit 0x4; executeBindings reads the field after swapping the mask,
        // so the next pass sees the new view model.
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick ProxyClick) {
        // Bit 0x8 is never tested in executeBindings; onClick reads this field at click time, so a
        // new proxy takes effect without a rebind.
        this.proxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration; returning true tells the base class the
        // change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 1 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        // Only the catch-all field id counts as a change; any other id returns false and schedules
        // nothing.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets LiveData observed inside the title bar follow the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask inside the lock means changes made during binding set
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataToString = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelData = null;

        // 0x16 is 0x10 | 0x4 | 0x2: the first bind, a new view model, or a change in the result
        // LiveData. Example: setViewModel alone leaves 0x4, and 0x4 & 0x16 = 0x4, so the text is
        // read again.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    viewModelData = viewModel.getResultText();
                }
                // Slot 1 links later value changes to onChangeViewModelData; with no view model,
                // null replaces whatever was registered there.
                updateLiveDataRegistration(1, viewModelData);

                if (viewModelData != null) {
                    // A null view model, LiveData or value leaves the string null, which setText
                    // applies as it is.
                    viewModelDataToString = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, viewModelDataToString);
        }
        // The listener never changes, so it is attached only on the initial bind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(actionButtonListener);
        }
        // The title bar's own pending bindings run after this layout's.
        executeBindingsOn(titleBar);
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment.ProxyClick proxyClick = this.proxyClick;
        boolean proxyClickJavaLangObjectNull = false;

        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {

            proxyClick.onBackClick();
        }
    }
    // Dirty bits: 0x1 titleBar, 0x2 result text LiveData, 0x4 viewModel, 0x8 proxyClick, 0x10 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
