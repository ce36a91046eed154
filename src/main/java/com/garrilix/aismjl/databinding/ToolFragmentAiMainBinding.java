/*
 * Abstract binding for the main AI screen layout: it exposes the layout's views as public final
 * fields and holds a MoreLinkHandler in mProxy for click handling. Static inflate overloads
 * inflate tool_fragment_ai_main, and bind overloads attach to an already inflated view; both
 * return the concrete subclass behind this type. Subclasses implement setViewModel and setProxy to
 * store variables and schedule rebinding.
 */
package com.garrilix.aismjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.aismjl.R;
import com.garrilix.aismjl.ui.fragment.ToolAIMainFragment;
import com.garrilix.aismjl.viewmodel.ToolMainViewModel;

public abstract class ToolFragmentAiMainBinding extends ViewDataBinding {

    /**
     * The subclass reads this handler on each click of the more link; a null value means clicks
     * are ignored.
     */
    @Bindable
    protected ToolAIMainFragment.MoreLinkHandler mProxy;
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final ImageView freeUseBgIv;
    @NonNull
    public final Group freeUseGroup;
    @NonNull
    public final AppCompatImageView ivMainPic;
    @NonNull
    public final RecyclerView rvScan;
    @NonNull
    public final RecyclerView rvWiki;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final AppCompatImageView topBigScan;

    /**
     * Views arrive already cast by the subclass from its bindings array. _localFieldCount tells
     * ViewDataBinding how many observed-field slots to reserve, and the subclass passes 0.
     */
    protected ToolFragmentAiMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAd, ImageView freeUseBgIv, Group freeUseGroup, Guideline guideline, AppCompatImageView ivMainPic, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, RecyclerView rvScan, RecyclerView rvWiki, TextView timeTv, AppCompatImageView topBigScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAd = flAd;
        this.freeUseBgIv = freeUseBgIv;
        this.freeUseGroup = freeUseGroup;
        this.ivMainPic = ivMainPic;
        this.rvScan = rvScan;
        this.rvWiki = rvWiki;
        this.timeTv = timeTv;
        this.topBigScan = topBigScan;
    }

    public abstract void setViewModel(@Nullable ToolMainViewModel ViewModel);

    public abstract void setProxy(@Nullable ToolAIMainFragment.MoreLinkHandler Proxy);

    @NonNull
    public static ToolFragmentAiMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // has been set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentAiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so no parent layout params are applied
        // and the caller must add the root view itself.
        return ViewDataBinding.<ToolFragmentAiMainBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_main, null, false, component);
    }

    @NonNull
    public static ToolFragmentAiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent lets its layout params apply; with attachToRoot true the root is also
        // added to that parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentAiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolFragmentAiMainBinding>inflateInternal(inflater, R.layout.tool_fragment_ai_main, root, attachToRoot, component);
    }

    public static ToolFragmentAiMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentAiMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast matches because the binding is looked up by R.layout.tool_fragment_ai_main, the
        // same layout that inflate uses.
        return (ToolFragmentAiMainBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_ai_main);
    }
}
