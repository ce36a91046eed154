/*
 * Declares the typed view fields and two bindable variables for the tool_fragment_location_result
 * layout, leaving setViewModel and setProxyClick to a concrete subclass. Every static inflate and
 * bind method ends in ViewDataBinding.inflateInternal or the base bind lookup with that layout id,
 * then casts the result. The overloads without a component pass DataBindingUtil's default one.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentLocationResultBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout layoutFrame;
    @NonNull
    public final FrameLayout layoutContent;
    @NonNull
    public final TitleBarTransparentBlackBinding titleBar;
    @NonNull
    public final AppCompatImageView imageBack;
    @NonNull
    public final ShapeTextView textConfirm;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ShapeTextView textSave;
    @Bindable
    protected ToolScanResultViewModel viewModel;
    @Bindable
    protected ToolLocationResultFragment.ProxyClick proxyClick;

    /**
     * The base class receives the component, the root view and the number of observable slots.
     * guideline and textHint are accepted here but not stored as fields.
     */
    protected ToolFragmentLocationResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout layoutFrame, FrameLayout layoutContent, Guideline guideline, TitleBarTransparentBlackBinding titleBar
        , AppCompatImageView imageBack, TextView textHint, ShapeTextView textConfirm, TextView textTitle, ShapeTextView textSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFrame = layoutFrame;
        this.layoutContent = layoutContent;
        this.titleBar = titleBar;
        this.imageBack = imageBack;
        this.textConfirm = textConfirm;
        this.textTitle = textTitle;
        this.textSave = textSave;
    }

    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolLocationResultFragment.ProxyClick proxyClick);

    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // Delegates with the default component that DataBindingUtil holds for the process.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return (ToolFragmentLocationResultBinding) ViewDataBinding.inflateInternal(inflater,
                    R.layout.tool_fragment_location_result, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root. Either way, the binding for
        // the layout's root is returned.
        return (ToolFragmentLocationResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_location_result,
                    root, attachToRoot, component);
    }

    /**
     * view is expected to be the root of tool_fragment_location_result; bind looks up or creates
     * the binding for it.
     */
    public static ToolFragmentLocationResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentLocationResultBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        return (ToolFragmentLocationResultBinding)bind(component, view, R.layout.tool_fragment_location_result);
    }
}
