/*
 * Holds the view references and bindable variables for the camera fragment layout; a concrete
 * subclass supplies setViewModel and setProxyClick. The constructor stores the nine views it is
 * given and looks up flash by id within the root. The inflate and bind overloads without a
 * component argument fill in DataBindingUtil's default component. They then fall through to the
 * deprecated overloads, which inflate or bind tool_fragment_camera and return this type.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.smzs.ui.fragment.ToolScanFragment;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.otaliastudios.cameraview.CameraView;
import com.yalantis.ucrop.view.UCropView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentCameraBinding extends ViewDataBinding {

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final ConstraintLayout layoutThree;

    @NonNull
    public final ConstraintLayout layoutFour;

    @NonNull
    public final ShapeLinearLayout shapeLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final UCropView cropView;

    /**
     * Filled only through the abstract setViewModel; a subclass reads it when binding.
     */
    @Bindable
    protected ToolCameraViewModel mViewModel;

    /**
     * Click callbacks object, assigned through setProxyClick.
     */
    @Bindable
    protected ToolScanFragment.ProxyClick mProxyClick;

    /** The close button of the top bar (bound to flashClick). */
    public final android.view.View flash;

    // unboundLayout is passed by the generated implementation but not kept as a field
    protected ToolFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CameraView cameraView, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout
        layoutThree, ConstraintLayout unboundLayout, ConstraintLayout layoutFour, ShapeLinearLayout shapeLayout,
        MagicIndicator magicIndicator, FrameLayout frameLayout, UCropView cropView) {
        // _localFieldCount sets how many observable fields the subclass can track by index.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.shapeLayout = shapeLayout;
        this.magicIndicator = magicIndicator;
        this.frameLayout = frameLayout;
        this.cropView = cropView;
        // Unlike the other views, flash is found by id in the root view instead of being passed
        // in; findViewById returns null if the inflated layout has no view with R.id.flash.
        this.flash = _root.findViewById(R.id.flash);
    }

    public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolScanFragment.ProxyClick proxyClick);

    @NonNull
    public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates tool_fragment_camera into root, attaching it only when attachToRoot is true,
        // and returns the binding for the inflated view.
        return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is inflated without being attached to anything;
        // the caller adds it later.
        return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, null, false, component);
    }

    public static ToolFragmentCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from tool_fragment_camera; the cast assumes the returned
        // binding belongs to that layout.
        return (ToolFragmentCameraBinding)bind(component, view, R.layout.tool_fragment_camera);
    }
}
