/*
 * Binds a ToolScanResultViewModel and a click proxy to the food result screen: the view model's
 * data LiveData fills resultText, and clicks on resultText and actionButton go to the proxy.
 * Setters and observer callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only what they
 * cover. The included title bar is a contained binding, so invalidation, pending checks, the
 * lifecycle owner and each binding pass are forwarded to it.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.tool.scan.BindingIds;

import unnamed.ClickDispatcher;

public class ToolFragmentFoodResultBindingImpl extends ToolFragmentFoodResultBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    @Nullable
    private final android.view.View.OnClickListener callback2;

    static {
        // Ten slots in all: slot 0 is the root layout, which includes the title bar layout at slot
        // 3; slots 1 and 2 are found from view tags rather than ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {3},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 5);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView15, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.rvFood, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 9);
    }

    public ToolFragmentFoodResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFragmentFoodResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for the view model's data LiveData and slot 1 for the title
        // bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            );
        // The tags were only needed to find these views during mapBindings, so they are cleared
        // here.
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultText.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        this.callback1 = new ClickDispatcher(this, 1);
        this.callback2 = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, replacing the all-ones start value; both masks in
                // executeBindings include 0x10, so this still redoes every view update.
                mDirtyFlags = 0x10L;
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
        // Pending work in the title bar counts too, even when this binding's own flags are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel or click; a value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickProxy((com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ClickProxy) variable);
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
            // Bit 0x4 lies inside the 0x15 mask, so the next pass reads the new view model's data
            // and resets the text but leaves the listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ClickProxy ClickProxy) {
        this.clickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x8 is in no mask of executeBindings, since the click handler reads
            // this.clickProxy at click time and no view needs updating.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters and a rebind should follow;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelData, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelData = null;
        java.lang.String viewModelDataGetValue = null;
        // Read once into a local so a concurrent setViewModel cannot switch it halfway through the
        // pass.
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;

        // Mask 0x15 is data (0x1), viewModel (0x4) and full invalidate (0x10). Example: a new
        // LiveData value sets 0x1, 0x1 & 0x15 is nonzero, so the value is read again and set as
        // text.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Called even when viewModelData is null, which drops the observer on any earlier
                // LiveData; otherwise the new LiveData is observed and its changes return as slot
                // 0.
                updateLiveDataRegistration(0, viewModelData);

                if(viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(callback2);
            this.resultText.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, viewModelDataGetValue);
        }
        // Runs the title bar's pending bindings in every pass, whatever flags this binding had.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The proxy is read at click time, so setClickProxy takes effect without a rebind; when no
        // proxy is set, the click is ignored.
        if (sourceId == 1) {
            // localize variables for thread safety
            // clickProxy
            com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ClickProxy clickProxy = this.clickProxy;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;


            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {




                clickProxy.onResultTextClick();
            }

        }
        else if (sourceId == 2) {
            // clickProxy
            com.garrilix.smzs.ui.fragment.ToolFoodResultFragment.ClickProxy clickProxy = this.clickProxy;
            // clickProxy != null
            boolean clickProxyJavaLangObjectNull = false;


            clickProxyJavaLangObjectNull = (clickProxy) != (null);
            if (clickProxyJavaLangObjectNull) {




                clickProxy.onActionButtonClick();
            }

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
