package com.garrilix.mvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Base of the data-binding activities: view model from the VM type argument, content from
 * {@link #layoutId()} or, when that is 0, from DB's static inflate; then {@link #initView},
 * {@link #createObserver}, {@link #initData}.
 */
public abstract class BaseDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    public VM mViewModel;
    public DB mDatabind;

    /** The activity's layout; 0 inflates the binding from DB. */
    public int layoutId() {
        return 0;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MvvmReflect.<VM>typeArgument(getClass(), BaseViewModel.class));
        mDatabind = MvvmReflect.inflate(getClass(), layoutId(), getLayoutInflater(), null);
        mDatabind.setLifecycleOwner(this);
        setContentView(mDatabind.getRoot());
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
}
