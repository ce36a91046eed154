/*
 * Declares the binding for the tool_scanning_loading layout. Subclasses keep the view model in a
 * @Bindable field and write it through setViewModel. inflate builds an instance through
 * ViewDataBinding.inflateInternal, using the app's default binding component. Callers inflate
 * first and then set the view model.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;

/**
 * Binding of tool_scanning_loading, the overlay the scan page shows while a recognition runs.
 */
public abstract class ToolScanningLoadingBinding extends ViewDataBinding {
    /**
     * Null until a view model is set; getViewModel returns whatever was last stored.
     */
    @Bindable
    protected ToolCameraViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register; the concrete
     * binding passes 1.
     */
    protected ToolScanningLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

    @Nullable
    public ToolCameraViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ToolScanningLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is not added to root, and root only supplies
        // layout parameters.
        return ViewDataBinding.<ToolScanningLoadingBinding>inflateInternal(inflater, R.layout.tool_scanning_loading, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
