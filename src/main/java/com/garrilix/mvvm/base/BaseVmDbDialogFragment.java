package com.garrilix.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * A data-binding page that is shown either as a dialog (show(manager, tag)) or, added to a
 * container, as a plain fragment of its activity. View model and binding as in
 * {@link BaseVmDbFragment}.
 */
public abstract class BaseVmDbDialogFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends DialogFragment {
    public VM mViewModel;
    public DB mDatabind;

    /** The dialog window's gravity; 0 leaves the window's own. */
    private int gravity;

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MvvmReflect.<VM>typeArgument(getClass(), BaseViewModel.class));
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

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null && gravity != 0) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Where the dialog window sits (e.g. Gravity.BOTTOM); applied when the dialog starts. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Closes the dialog, or removes the page from its activity when it is hosted as a fragment. */
    public void close() {
        dismissAllowingStateLoss();
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    public DB getMDatabind() {
        return mDatabind;
    }
}
