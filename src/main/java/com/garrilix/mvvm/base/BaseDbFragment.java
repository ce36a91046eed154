package com.garrilix.mvvm.base;

import androidx.databinding.ViewDataBinding;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/** The same page base as {@link BaseVmDbFragment}, under the name the scan pages use. */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseVmDbFragment<VM, DB> {
}
