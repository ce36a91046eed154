/*
 * Concrete binding for the all-scan result screen. It keeps tvResult's text in step with the view
 * model's resultText LiveData and routes clicks on tvResult and btnAction to the handler. Setters,
 * LiveData callbacks and invalidateAll record changes as bits in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, updates only the views whose bits are set, then
 * rebinds the included title bar. Two observable slots exist, slot 0 for the LiveData and slot 1
 * for titleBar, and a lifecycle owner must be set for LiveData changes to arrive.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.BindingIds;

import unnamed.ClickDispatcher;

public class ToolFragmentAllScanResultBindingImpl extends ToolFragmentAllScanResultBinding implements ClickDispatcher.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the bindings array size. The root at slot 0 contains the included
        // title_bar_transparent_black layout, whose binding goes in slot 3.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {3},
            new int[] {R.layout.title_bar_transparent_black});
        sViewsWithIds = new SparseIntArray();
        // Only id-mapped views are listed here; btnAction at slot 2 and tvResult at slot 1 are
        // located through their binding tags instead.
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 5);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView15, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.rvFood, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolFragmentAllScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: root, tvResult, btnAction, titleBar, and six id-mapped views at
        // slots 4 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private ToolFragmentAllScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, used by the LiveData and the title bar; each
        // view is cast from its mapped slot, for example flAd from bindings[8].
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[4]
            , (Guideline) bindings[9]
            , (TitleBarTransparentBlackBinding) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (ShapeTextView) bindings[2]
            , (ShapeTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used to locate these views, now that mapping is done.
        this.btnAction.setTag(null);
        this.tvResult.setTag(null);
        // Registers titleBar as a child binding of this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Id 2 is dispatched to onActionClick in onClick, so btnAction gets this listener;
        // mCallback2 with id 1 goes on tvResult and leads to onResultClick.
        mCallback1 = new ClickDispatcher(this, 2);
        mCallback2 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with only 0x10, the first-pass bit. The
                // next executeBindings then attaches listeners, and because 0x10 is inside mask
                // 0x15, it also reads the text.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so its views rebind on the same pass.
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
        // Pending work in the title bar counts as pending here, since executeBindings runs it as
        // well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The handler is registered under BindingIds.click; any other id leaves both fields
        // untouched and returns false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolScanResultViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setHandler((ToolAllScanResultFragment.ScanResultHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read resultText from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ToolAllScanResultFragment.ScanResultHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x8 drives no view update in executeBindings, because the click listeners fetch
            // this.handler at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the title bar's own observers use the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the registrations: 0 is the resultText LiveData and 1 is the title bar.
        // Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((TitleBarTransparentBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(MutableLiveData<String> ViewModelData, int fieldId) {
        // Only a whole-object change sets 0x1, which is how the LiveData listener reports a new
        // value.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        // Sets 0x2, which executeBindings never tests; the title bar is rebound on every pass
        // anyway through executeBindingsOn.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made while binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelResultTextGetValue = null;
        LiveData<String> viewModelResultText = null;
        ToolScanResultViewModel viewModel = this.viewModel;

        // 0x15 is 0x1 | 0x4 | 0x10: the text is re-read when resultText emitted, the model was
        // replaced, or on the first pass. For example, after only setViewModel the flags are 0x4,
        // and 0x4 & 0x15 = 0x4, so this block runs.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resultText
                    viewModelResultText = viewModel.getResultText();
                }
                // Runs even when the model is null, so passing null drops the observer on any
                // earlier LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelResultText);

                // getValue() returns null until the LiveData holds a value, and the text then
                // becomes null.
                if (viewModelResultText != null) {
                    // read viewModel.resultText.getValue()
                    viewModelResultTextGetValue = viewModelResultText.getValue();
                }
        }
        // Listeners are attached only on the first pass after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnAction.setOnClickListener(mCallback1);
            this.tvResult.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Uses the same mask as the read above, so text is written exactly when it was
            // re-read; a null model gives null text.
            TextViewBindingAdapter.setText(this.tvResult, viewModelResultTextGetValue);
        }
        // Rebinds the included title bar on every pass, whatever bits were set.
        executeBindingsOn(titleBar);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids come from the ClickDispatcher instances made in the constructor: 1 from tvResult and
        // 2 from btnAction.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                // The field is read once into a local so the null check and the call see the same
                // handler; with null, the click is ignored.
                ToolAllScanResultFragment.ScanResultHandler handler = this.handler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onResultClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                ToolAllScanResultFragment.ScanResultHandler handler = this.handler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onActionClick();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 viewModel.resultText, 0x2 titleBar, 0x4 viewModel, 0x8 handler, 0x10 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
