/*
 * Connects the animal-result fragment's layout to its view model and click handler, and refreshes
 * the layout when either changes. The constructor maps the inflated views into a 10-slot array,
 * builds two click dispatchers and marks everything dirty. Setters, LiveData changes and the
 * included title bar each set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * those bits and updates only the affected views. Clicks on the result text and on the action
 * button both route through onClick to whichever handler is set at that moment.
 */
package com.garrilix.tool.scan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.example.library_mvvm.R;
import com.garrilix.tool.scan.BR;

import unnamed.ClickDispatcher;

/**
 * Implementing ClickDispatcher.ClickListener lets one onClick method serve both buttons, which it
 * tells apart by the id each dispatcher was built with.
 */
public class ToolFragmentAnimalResultBindingImpl extends ToolFragmentAnimalResultBinding implements ClickDispatcher.ClickListener {

    /**
     * Declares one included layout, the transparent title bar, placed at slot 3 of the bindings
     * array and nested in the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to slots 4–9 of the bindings array, so the
     * constructor can read them by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bitmask of pending updates, using the bits listed in the flag mapping below; it starts at -1
     * (all bits set), and invalidateAll then replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten slots in all: 0–2 for the root, tvResult and btnAction, 3 for the title bar, and 4–9
        // for the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"title_bar_transparent_black"},
                new int[]{3}, new int[]{R.layout.title_bar_transparent_black});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.ivFood, 5);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.textView15, 6);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.rvFood, 7);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.flAd, 8);
        sViewsWithIds.put(com.garrilix.tool.scan.R.id.guideline2, 9);
    }

    public ToolFragmentAnimalResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolFragmentAnimalResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching onFieldChange's case 0 (resultText LiveData)
        // and case 1 (the title bar).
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
        // Registers the included title bar so that its changes reach onFieldChange as local field
        // 1.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to find these views while the bindings array was filled.
        this.mboundView0.setTag(null);
        this.btnAction.setTag(null);
        this.tvResult.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        // Invalidate through the binding in case mDirtyFlags != 0
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x10 on its own counts as a full refresh, because both
            // masks in executeBindings include it.
            mDirtyFlags = 0x10L;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included title bar counts as well, so pending work in either binding reports true.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.smzs.viewmodel.ToolScanResultViewModel) variable);
        } else if (BR.click == variableId) {
            setHandler((com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ScanResultHandler) variable);
        } else {
            // An unknown id returns false, which tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // For example, flags of 0x4 pass the 0x15 test in executeBindings, so the result text
            // is read again, but they fail the 0x10 test, so the listeners are not reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(MutableLiveData<String> ViewModelData, int fieldId) {
        // Only a BR._all notification marks the text dirty; any other fieldId is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ScanResultHandler Proxy) {
        this.handler = Proxy;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultText = null;
        com.garrilix.smzs.viewmodel.ToolScanResultViewModel viewModel = this.viewModel;
        java.lang.String viewModelResultTextGetValue = null;

        // 0x15 is 0x1 | 0x4 | 0x10: a new resultText value, a new view model, or a full
        // invalidation.
        if ((dirtyFlags & 0x15L) != 0) {


                if (viewModel != null) {
                    // read viewModel.resultText
                    viewModelResultText = viewModel.getResultText();
                }
                // Runs even when viewModel is null, so observation at local field 0 always follows
                // the current resultText; its updates come back as flag 0x1.
                updateLiveDataRegistration(0, viewModelResultText);


                if (viewModelResultText != null) {
                    // read viewModel.resultText.getValue()
                    viewModelResultTextGetValue = viewModelResultText.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full invalidation; the dispatchers read handler at
            // click time, so setHandler needs no reattach.
            this.btnAction.setOnClickListener(mCallback2);
            this.tvResult.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, viewModelResultTextGetValue);
        }
        // The title bar's own pending bindings run after this layout's bindings.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ScanResultHandler handler = this.handler;
                if (handler != null) {
                    handler.onResultClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment.ScanResultHandler handler = this.handler;
                if (handler != null) {
                    handler.onActionClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.resultText
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): handler
        flag 4 (0x10L): null
    flag mapping end*/
}
