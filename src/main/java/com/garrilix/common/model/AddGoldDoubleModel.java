/*
 * Issues the addGoldDouble request for a user and gold id and hands the result to a GoldListener;
 * onDestroy cancels a request still in flight.
 */
package com.garrilix.common.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.ApiRequest;

import unnamed.GoldListener;
import unnamed.LogUtils;

public class AddGoldDoubleModel implements ApiRequest.Callback<GoldBean> {

    private GoldListener mListener;
    private ApiRequest mRequest;

    public AddGoldDoubleModel(GoldListener listener) {
        mListener = listener;
        mRequest = new ApiRequest();
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    public void addGoldDouble(String userId, String goldId, String active) {
        if (mRequest != null) {
            mRequest.addGoldDouble(userId, goldId, active, this);
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtils.i("AddGoldDoubleModel", "onFailed serverError = " + serverError + " errCode = " + errCode + " errMsg = " + errMsg);
        if (mListener != null) {
            // GoldListener takes the message first and the code second, unlike ResultListener.
            mListener.onFail(errMsg, errCode);
        }
    }

    @Override
    public void onSuccess(GoldBean response, int status, String msg) {
        LogUtils.i("AddGoldDoubleModel", " status = " + status);
        // A null body ends here, so the listener receives neither success nor failure for this
        // call.
        if (response == null) {
            return;
        }
        if (mListener == null) {
            return;
        }
        LogUtils.i("AddGoldDoubleModel", " gold  = " + response.getGold());
        // The whole GoldBean is passed on with the status; msg is not forwarded.
        mListener.onSuccess(response, status);
    }
}
