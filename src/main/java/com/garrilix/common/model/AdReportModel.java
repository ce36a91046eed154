/*
 * Reports ad events to the server under the user's token unless the shared app config says test
 * ads are in use. A successful reply feeds back into shared state: it stores the returned ad
 * switch list and rewrites the test-ad and open-screen flags on AppConfigModel.mAppConfigBean, so
 * it can switch off later reports. A failure with code 11007 shows the server message and resets
 * ads through AdManager.
 */
package com.garrilix.common.model;

import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.app.AdManager;
import com.garrilix.common.bean.AdReportBean;
import com.garrilix.common.network.ApiRequest;
import com.garrilix.common.utils.AdSwitchManager;
import com.garrilix.common.utils.ToastUtil;

import unnamed.LogUtils;
import unnamed.UserManager;

public class AdReportModel implements ApiRequest.Callback<AdReportBean> {

    private ApiRequest mQdRequest = new ApiRequest();

    private String mSmallType;
    private String mEventType;

    public AdReportModel() {
    }

    public void adReport(String aid, String bigType, String smallType, String eventType, String btnType, String moduleType, String requestId, String adsourcePrice, String newRequestId) {
        // Test-ad mode suppresses every report, checked before the token so nothing is sent or
        // stored.
        if (AppConfigModel.mAppConfigBean.isUseTestAd()) {
            LogUtils.i("AdReportModel", "isUseTestAd ");
            return;
        }
        String token = UserManager.getInstance().getToken();
        // Reports without a token are dropped silently.
        if (mQdRequest == null || TextUtils.isEmpty(token)) {
            return;
        }
        mEventType = eventType;
        mSmallType = smallType;

        // requestId is the value sent; newRequestId only appears in the log.
        mQdRequest.reportAd(token, aid, bigType, smallType, eventType, btnType, moduleType, requestId, this, adsourcePrice);

        LogUtils.i("AdReportModel", "big_type = " + bigType + " aid = " + aid
                + " small_type = " + smallType + " event_type = " + eventType + " btn_type = "
                + btnType + " module_type = " + moduleType + " adsource_price = " + adsourcePrice
                + " requestId = " + newRequestId);
    }


    public void adReport(String aid, String bigType, String smallType, String eventType, String adsourcePrice, String moduleType, String requestId) {
        if (AppConfigModel.mAppConfigBean.isUseTestAd()) {
            LogUtils.i("AdReportModel", "isUseTestAd ");
            return;
        }
        String token = UserManager.getInstance().getToken();
        mEventType = eventType;
        mSmallType = smallType;
        if (mQdRequest == null || TextUtils.isEmpty(token)) {
            return;
        }

        // This overload sends an empty button type and an empty request id; its requestId argument
        // is only logged.
        mQdRequest.reportAd(token, aid, bigType, smallType, eventType, "", moduleType, "", this, adsourcePrice);
        LogUtils.i("AdReportModel", "big_type = " + bigType + " aid = " + aid + " small_type = " + smallType + " event_type = " + eventType + " adsource_price = " + adsourcePrice + " module_type = " + moduleType + " requestId = " + requestId);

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
        LogUtils.i("AdReportModel", "errMsg = " + errMsg);
        // Any other error code is only logged.
        if (errCode == 11007) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastUtil.show(errMsg);
            }
            AdManager.getInstance().resetAds();
        }
    }

    @Override
    public void onSuccess(AdReportBean response, int status, String msg) {
        if (response == null) {
            return;
        }
        AdSwitchManager adSwitchManager = AdSwitchManager.INSTANCE;
        // Saved before the flag updates below, even when the shared config is null.
        adSwitchManager.saveAdSwitchList(response.getAd_switch_list());
        LogUtils.i("AdReportModel", "onSuccess status = " + status);

        if (AppConfigModel.mAppConfigBean != null) {

            // Copying the server's test-ad flag here changes the early-return check at the top of
            // both adReport overloads for every later call.
            AppConfigModel.mAppConfigBean.setUseTestAd(response.isUseTestAd());
            Log.e("AdReportModel", "KpRepeatSwitch = " + response.isKpRepeatSwitch() + " isUseTestAd = " + response.isUseTestAd());
            // The response's KpRepeatSwitch value becomes the app open screen switch.
            AppConfigModel.mAppConfigBean.setApp_open_screen_switch(response.isKpRepeatSwitch());
        }
    }
}
