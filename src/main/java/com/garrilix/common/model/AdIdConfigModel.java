package com.garrilix.common.model;

import com.garrilix.common.bean.AdIdConfigBean;
import com.garrilix.common.network.ApiRequest;

import unnamed.AdIdConfigCache;
import unnamed.ResultListener;

/**
 * Loads the ad id configuration and caches it before telling the listener.
 */
public class AdIdConfigModel implements ApiRequest.Callback<AdIdConfigBean> {

    private ResultListener mListener;
    private ApiRequest mQdRequest;

    public AdIdConfigModel(ResultListener listener) {
        mListener = listener;
        mQdRequest = new ApiRequest();
    }

    public void onPause() {

    }

    public void onDestroy() {
        if (mQdRequest != null)
            mQdRequest.cancel();
    }

    public void loadData() {
        if (mQdRequest != null) {
            mQdRequest.fetchAdIdConfig(this);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (mListener == null) return;
        mListener.onFail(errCode, errMsg);
    }

    @Override
    public void onSuccess(AdIdConfigBean response, int status, String msg) {
        // A null body is not cached, but the listener is still told of the success.
        // Saved before the listener runs, so the listener already sees the new config.
        if (response != null) AdIdConfigCache.save(response);
        if (mListener == null) return;
        mListener.onSuccess(status, msg);
    }
}
