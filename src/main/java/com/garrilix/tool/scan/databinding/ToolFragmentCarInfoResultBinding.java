/*
 * Declares the typed handle for layout tool_fragment_car_info_result. Its constructor keeps eight
 * of the supplied views as public fields and holds the view model and click handler that a
 * concrete subclass sets. The static inflate and bind methods route to
 * ViewDataBinding.inflateInternal or bind with that layout, and use the default component when
 * none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolCarInfoResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentCarInfoResultBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout frameLayoutSecondary;

    @NonNull
    public final TitleBarTransparentBlackBinding titleBar;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ShapeTextView tvGoToScan;

    @NonNull
    public final ShapeTextView tvSave;

    /**
     * Bindable state written only through the abstract setViewModel and setProxyClick, which the
     * concrete binding implements.
     */
    @Bindable
    protected ToolScanResultViewModel mViewModel;

    @Bindable
    protected ToolCarInfoResultFragment.CarInfoClickActions mProxyClick;

    /**
     * Takes the views in slot order plus the count of observed local fields. textView is taken
     * from tvScanResultTabCarInformation, and tvGoToScan and tvSave from the two shape text views.
     */
    protected ToolFragmentCarInfoResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout, FrameLayout frameLayoutSecondary, Guideline guideline, 
        TitleBarTransparentBlackBinding titleBar, AppCompatImageView imageView, RecyclerView recyclerView, 
        TextView textView, TextView tvScanResultTabPictureAlbum, TextView tvScanResultTabCarInformation, ShapeTextView shapeTextViewFirst, ShapeTextView shapeTextViewSecond, 
        View tabBarLeftCamera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.frameLayoutSecondary = frameLayoutSecondary;
        this.titleBar = titleBar;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = tvScanResultTabCarInformation;
        this.tvGoToScan = shapeTextViewFirst;
        this.tvSave = shapeTextViewSecond;
    }

    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolCarInfoResultFragment.CarInfoClickActions proxyClick);

    @NonNull
    public static ToolFragmentCarInfoResultBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ToolFragmentCarInfoResultBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root when attachToRoot is true, otherwise only uses root for
        // layout parameters, and returns the binding attached to the new view.
        return ViewDataBinding.<ToolFragmentCarInfoResultBinding>inflateInternal(
                inflater, R.layout.tool_fragment_car_info_result, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentCarInfoResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is inflated detached and without parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ToolFragmentCarInfoResultBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable Object component) {
        return ViewDataBinding.<ToolFragmentCarInfoResultBinding>inflateInternal(
                inflater, R.layout.tool_fragment_car_info_result, null, false, component);
    }

    /**
     * Binds an already inflated view, which must come from tool_fragment_car_info_result for the
     * cast to this type to succeed.
     */
    public static ToolFragmentCarInfoResultBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentCarInfoResultBinding bind(@NonNull View view,
          @Nullable Object component) {
        return (ToolFragmentCarInfoResultBinding)bind(component, view, R.layout.tool_fragment_car_info_result);
    }
}
