/*
 * Binds a WeChat account to the user by sending the fields of a WechatBean with the token, and
 * forwards the server outcome to a ResultListener; onDestroy cancels a pending bind.
 */
package com.garrilix.common.model;

import android.os.Bundle;

import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.network.ApiRequest;

import unnamed.LogUtils;
import unnamed.ResultListener;

public class BindWXModel implements ApiRequest.Callback {

    private ResultListener mListener;
    private ApiRequest mQdRequest = new ApiRequest();

    public BindWXModel(ResultListener listener) {
        mListener = listener;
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

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (mListener != null) {
            mListener.onFail(errCode, errMsg);
        }
        LogUtils.i("BindWXModel", "serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object response, int status, String msg) {
        LogUtils.i("BindWXModel", "status = " + status + " msg = " + msg);

        // The response body is dropped; the listener only gets status and message.
        if (mListener != null) {
            mListener.onSuccess(status, msg);
        }
    }

    /**
     * bean must be non-null, as its getters are called directly.
     */
    public void requestBindWX(String token, WechatBean bean) {
        if (mQdRequest != null) {
            // Sex code 2 is sent as "女" and every other value as "男".
            mQdRequest.bindWx(token, bean.getUnionid(), bean.getOpenid(), bean.getNickname(),
                    bean.getHeadimgurl(), bean.getSex() == 2 ? "女" : "男" , bean.getProvince(), bean.getCity(), this);
        }
    }
}
