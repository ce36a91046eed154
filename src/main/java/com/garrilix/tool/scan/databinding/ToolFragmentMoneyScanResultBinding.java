/*
 * Declares the view fields and bindable variables for the tool_fragment_money_scan_result layout,
 * with static inflate and bind helpers that pass the layout id to ViewDataBinding and cast the
 * result to this type. The concrete subclass supplies the viewModel and handler setters and the
 * rebinding logic.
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
import com.garrilix.smzs.ui.fragment.ToolMoneyScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

/**
 * Each public view field is set once in the constructor; viewModel and handler stay null until
 * their setters run.
 */
public abstract class ToolFragmentMoneyScanResultBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final TitleBarTransparentBlackBinding titleBar;
    @NonNull
    public final AppCompatImageView ivFood;
    @NonNull
    public final ShapeTextView shapeTextOne;
    @NonNull
    public final ShapeTextView shapeTextTwo;
    @Bindable
    protected ToolScanResultViewModel viewModel;
    @Bindable
    protected ToolMoneyScanResultFragment.ClickHandler handler;
    /**
     * Receives every mapped view in a fixed order. guideline2, textView15 and textView3 are passed
     * in but not stored, so only the six views below are reachable as fields.
     */
    protected ToolFragmentMoneyScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flAd, FrameLayout flTranslucent, Guideline guideline2,
        TitleBarTransparentBlackBinding titleBar, AppCompatImageView ivFood, TextView textView15,
        TextView textView3, ShapeTextView shapeTextOne, ShapeTextView shapeTextTwo) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes 6.
        super(_bindingComponent, _root, _localFieldCount);
        this.flAd = flAd;
        this.flTranslucent = flTranslucent;
        this.titleBar = titleBar;
        this.ivFood = ivFood;
        this.shapeTextOne = shapeTextOne;
        this.shapeTextTwo = shapeTextTwo;
    }
    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);
    public abstract void setHandler(@Nullable ToolMoneyScanResultFragment.ClickHandler handler);
    @NonNull
    public static ToolFragmentMoneyScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolFragmentMoneyScanResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent for layout params, and attachToRoot decides whether the
        // inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentMoneyScanResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolFragmentMoneyScanResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_money_scan_result, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ToolFragmentMoneyScanResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a container.
        return (ToolFragmentMoneyScanResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_money_scan_result, null, false, component);
    }
    public static ToolFragmentMoneyScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentMoneyScanResultBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view already inflated from tool_fragment_money_scan_result; the cast relies on
        // that layout id.
        return (ToolFragmentMoneyScanResultBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_money_scan_result);
    }
}
