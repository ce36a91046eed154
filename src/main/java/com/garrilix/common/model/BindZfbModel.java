/*
 * Runs the two Alipay binding requests, fetching auth info and binding with an auth code, through
 * one shared callback, and reports both to an AlipayAuthHelper presenter.
 */
package com.garrilix.common.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.ZfbAuthBean;
import com.garrilix.common.network.ApiRequest;

import unnamed.AlipayAuthHelper;
import unnamed.LogUtils;

public class BindZfbModel implements ApiRequest.Callback<Object> {

    private AlipayAuthHelper presenter;
    private ApiRequest mQdRequest = new ApiRequest();

    public BindZfbModel(AlipayAuthHelper presenter) {
        this.presenter = presenter;
    }

    public void onCreate(Bundle savedInstance) {

    }

    public void onPause() {

    }

    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.cancel();
        }
    }

    /**
     * Both requests call back into this object, so onSuccess tells them apart by response type.
     */
    public void requestZfbAuth() {
        if (mQdRequest != null) {
            mQdRequest.fetchZfbAuth(this);
        }
    }

    /**
     * token, authCode and params go to the server unchanged.
     */
    public void bindALiPayInfo(String token, String authCode, String params) {
        if (mQdRequest != null) {
            mQdRequest.bindAlipay(token, authCode, params, this);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtils.i("BindZfbModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
        // A failure of either request, including the auth fetch, reaches the presenter as
        // onBindError.
        if (presenter != null) {
            presenter.onBindError(errMsg);
        }
    }

    @Override
    public void onSuccess(Object response, int status, String msg) {
        LogUtils.i("BindZfbModel", "status = " + status + " msg = " + msg);

        // Only a ZfbAuthBean counts as the auth result; any other response, null included, is
        // treated as a finished bind.
        if (response instanceof ZfbAuthBean) {
            ZfbAuthBean bean = (ZfbAuthBean) response;
            if (presenter != null) {
                presenter.onAuthSuccess(bean);
            }
        } else {
            LogUtils.i("BindZfbModel", "绑定支付宝");
            if (presenter != null) {
                presenter.onBindSuccess();
            }
        }
    }
}
