/*
 * Fetches an ad by id for a module, remembers that id and module type, and reports clicks on it
 * through its own AdReportModel. Callbacks from the shared ApiRequest are routed to TaAdListener
 * methods by mType, so mType must be set before each request is sent.
 */
package com.garrilix.common.model;

import android.os.Bundle;

import com.garrilix.common.bean.TAAdBean;
import com.garrilix.common.network.ApiRequest;

import unnamed.LogUtils;
import unnamed.TaAdListener;

public class TAAdModel implements ApiRequest.Callback<TAAdBean> {

    // 111: fetch ad, 112: report show, 113: report click
    private int mType;
    private TaAdListener mTAAdListener;
    private ApiRequest mQdRequest;

    /**
     * Click reports go through this separate model, whose callbacks stay inside AdReportModel and
     * never reach mTAAdListener.
     */
    private AdReportModel mAdReportModel = new AdReportModel();

    /**
     * Both start empty and are filled by requestAd; a click reported before any request sends an
     * empty id and module type.
     */
    private String module_type = "";
    private String adId = "";

    public TAAdModel(TaAdListener listener) {
        mTAAdListener = listener;
        mQdRequest = new ApiRequest();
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
        LogUtils.i("TAAdModel", "errMsg = " + errMsg + " errCode = " + errCode + " serverError = " + serverError);
        if (mTAAdListener == null) {
            return;
        }
        switch (mType) {
            case 111:
                mTAAdListener.onFetchFail(errMsg, errCode);
                break;
            case 112:
                mTAAdListener.onReportShowFail();
                break;
            case 113:
                mTAAdListener.onReportClickFail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(TAAdBean response, int status, String msg) {
        LogUtils.i("TAAdModel", "onSuccess  ");
        // A null body or a missing listener ends the callback with no notification.
        if (response == null) {
            return;
        }
        if (mTAAdListener == null) {
            return;
        }

        switch (mType) {
            case 111:
                mTAAdListener.onFetchSuccess(response, msg);
                break;
            case 112:
                mTAAdListener.onReportShowSuccess();
                break;
            case 113:
                mTAAdListener.onReportClickSuccess();
                break;
            default:
                break;
        }
    }

    public void reportAdShow() {
    }

    public void reportAdClick() {
        // Uses the seven-argument overload with fixed big and small type labels, event type "2",
        // price "0" and an empty request id.
        mAdReportModel.adReport(adId, "推啊", "支付宝广告", "2", "0", module_type, "");
    }

    public void requestAd(String aid, String moduleType) {
        if (mQdRequest != null) {
            // Set before sending so the reply is routed to the fetch callbacks.
            mType = 111;
            adId = aid;
            module_type = moduleType;
            mQdRequest.fetchTaAd(aid, this);
            LogUtils.i("TAAdModel", "requestAd adId = " + aid);
        }
    }
}
