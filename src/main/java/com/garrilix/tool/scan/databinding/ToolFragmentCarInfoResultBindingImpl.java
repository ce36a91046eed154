/*
 * Binds the car-info result layout to a ToolScanResultViewModel: two LiveData strings are written
 * into a text view and into the save button's label, and taps on the save and go-to-scan buttons
 * go to the click-actions object. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock, then refreshes only the views whose bits are set. The included title bar is
 * invalidated, given the lifecycle owner and executed together with this binding.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BindingIds;

import unnamed.ClickDispatcher;

public class ToolFragmentCarInfoResultBindingImpl extends ToolFragmentCarInfoResultBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, the same count passed to mapBindings: index 0 is the root, 1 to 3 are
        // the views whose tags the constructor clears, 4 is the included title bar and 5 to 12 are
        // the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The root layout (slot 0) includes the title bar layout, and its binding lands in slot 4.
        sIncludes.setIncludes(0
            , new String[] {"title_bar_transparent_black"}
            , new int[] {4}
            , new int[] {R.layout.title_bar_transparent_black});
        // Views that have an id but no expression, each mapped to the slot it fills in the
        // bindings array, e.g. rvCar to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 5);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.view, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView15, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView3, 9);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.rvCar, 10);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 11);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both callbacks are built once in the constructor and attached in executeBindings only when
     * the rebind-everything bit 0x20 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentCarInfoResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an Object[13] using sIncludes and
        // sViewsWithIds; the private constructor then unpacks it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentCarInfoResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local slots, matching cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.textView.setTag(null);
        // Registering the title bar as a contained binding ties its invalidation and execution to
        // this binding.
        setContainedBinding(this.titleBar);
        this.tvGoToScan.setTag(null);
        this.tvSave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        // Sets only the rebind-everything bit, so the first pass attaches the click listeners and
        // reads both texts. It replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x20 on its own is in every mask that
                // executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar rebind also counts, since executeBindings runs the title bar's
        // bindings.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout doesn't declare, so the caller can tell that the
        // variable was ignored.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setProxyClick((com.garrilix.smzs.ui.fragment.ToolCarInfoResultFragment.CarInfoClickActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: from clean flags this leaves 0x8, which matches masks 0x29 and 0x2c. Both
            // LiveData are then fetched from the new model and re-registered, while the click
            // listeners (0x20) stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolCarInfoResultFragment.CarInfoClickActions ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings. The listeners read mProxyClick at tap
            // time, so a new object takes effect without reattaching them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title bar observes with the same owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number: 0 and 2 come from updateLiveDataRegistration in
        // executeBindings, and case 1 handles the title bar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextScanMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTextScanResult((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextScanMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextScanMode, int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the text dirty. Any other field id
        // returns false and causes no rebind.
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
                // Bit 0x2 is in no mask below, because the title bar is refreshed by
                // executeBindingsOn(titleBar) at the end of every pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextScanResult(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTextScanResult, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextScanMode = null;
        java.lang.String viewModelTextScanResult = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextScanMode1 = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTextScanResult1 = null;

        // 0x2d is rebind-all 0x20, viewModel 0x8, scan result 0x4 and scan mode 0x1 together. The
        // inner 0x29 leaves out the scan result bit.
        if ((dirtyFlags & 0x2dL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    viewModelTextScanMode1 = viewModel.getTextScanMode();
                }
                // Called even with null; the slot 0 registration is then dropped, so the old
                // model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelTextScanMode1);


                // A null model or null LiveData leaves the string null, and the button label is
                // set to null.
                if (viewModelTextScanMode1 != null) {
                    viewModelTextScanMode = viewModelTextScanMode1.getValue();
                }
            }
        }
        // 0x2c is 0x20, 0x8 and 0x4: a full rebind, a new model or a scan-result change re-reads
        // the result text.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (viewModel != null) {
                    viewModelTextScanResult1 = viewModel.getTextScanResult();
                }
                updateLiveDataRegistration(2, viewModelTextScanResult1);


                if (viewModelTextScanResult1 != null) {
                    viewModelTextScanResult = viewModelTextScanResult1.getValue();
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTextScanResult);
        }
        // Only the full-rebind bit attaches listeners, which happens on the first pass and after
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvGoToScan.setOnClickListener(mCallback2);
            this.tvSave.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSave, viewModelTextScanMode);
        }
        // Runs the title bar's pending bindings in the same pass, after this layout's own views.
        executeBindingsOn(titleBar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mProxyClick is read at tap time; when it is null, a tap does nothing.
        com.garrilix.smzs.ui.fragment.ToolCarInfoResultFragment.CarInfoClickActions click = mProxyClick;
        if (sourceId == 1) {

            if (click != null) {
                click.onSaveClick();
            }
        }
        else if (sourceId == 2) {

            if (click != null) {
                click.onGoToScanClick();
            }
        }
    }
    /* dirty flags
        0x1L: viewModel scan mode text
        0x2L: titleBar
        0x4L: viewModel scan result text
        0x8L: viewModel
        0x10L: click
        0x20L: rebind everything
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
