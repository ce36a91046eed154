package com.garrilix.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrilix.common.network.LoginStateListener;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.lxj.xpopup.XPopup;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Base of the app's data-binding pages. The view model comes from the VM type argument (scoped to
 * this fragment), the binding from {@link #layoutId()} or, when that is 0, from DB's static
 * inflate. Once the view exists: {@link #initView}, {@link #createObserver}, {@link #initData}.
 * A page that implements {@link LoginStateListener} gets the login-state callbacks while it exists.
 * Written in Java so that Kotlin callers can use both the property and the getter forms
 * (lifecycleActivity / getLifecycleActivity(), mViewModel / getMViewModel()).
 */
public abstract class BaseVmDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseLoadingFragment {
    /** Minimum time between two clicks that {@link #isFastClick()} lets through, in ms. */
    private static final long FAST_CLICK_INTERVAL = 500;

    public VM mViewModel;
    public DB mDatabind;
    public AppCompatActivity mActivity;

    private long lastClickTime = Long.MIN_VALUE / 2;

    /** The page's layout; 0 inflates the binding from DB. */
    public int layoutId() {
        return 0;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MvvmReflect.<VM>typeArgument(getClass(), BaseViewModel.class));
        if (this instanceof LoginStateListener) {
            LoginStateListener.register((LoginStateListener) this);
        }
    }

    @Override
    public void onDestroy() {
        if (this instanceof LoginStateListener) {
            LoginStateListener.unregister((LoginStateListener) this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDatabind = MvvmReflect.inflate(getClass(), layoutId(), inflater, container);
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        return mDatabind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    public DB getMDatabind() {
        return mDatabind;
    }

    /** The host activity, or null when the fragment is not attached. */
    public final FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** True when the page can no longer touch its views: not added, detached, without a view, or its activity is finishing or gone. */
    public boolean isStateInvalid() {
        FragmentActivity activity = getActivity();
        return !isAdded() || isDetached() || getView() == null
                || activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public boolean isStateDestroyed() {
        return isStateInvalid();
    }

    public boolean isInvalid() {
        return isStateInvalid();
    }

    public boolean isFragmentGone() {
        return isStateInvalid();
    }

    public boolean isViewDestroyed() {
        return isStateInvalid();
    }

    public boolean isDetachedViewGroup() {
        return isStateInvalid();
    }

    public boolean isPageInvalid() {
        return isStateInvalid();
    }

    public boolean isPageDestroyed() {
        return isStateInvalid();
    }

    public boolean isFragmentDestroyed() {
        return isStateInvalid();
    }

    /** True when called again within 500 ms of the last call that returned false. */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Opens {@code fragment} as a page of its own (a BaseReplaceFragmentActivity). */
    public void openFragment(Fragment fragment) {
        BaseReplaceFragmentActivity.start(fragment, getActivity());
    }

    public void openPage(Fragment fragment) {
        openFragment(fragment);
    }

    public void startFragment(Fragment fragment) {
        openFragment(fragment);
    }

    /** A popup builder on the host activity, for the page's dialogs. */
    public XPopup.Builder createPopupBuilder() {
        return new XPopup.Builder(requireActivity());
    }

    public XPopup.Builder popupBuilder() {
        return createPopupBuilder();
    }

    public XPopup.Builder createPopup() {
        return createPopupBuilder();
    }
}
