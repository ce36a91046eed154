/*
 * Loads the app configuration from the server and spreads it through the app: the parsed bean
 * replaces the static mAppConfigBean that other models read, and selected fields are written to
 * SpUtil preferences, ConfigHolder and app-wide switches. After a successful load it chains an
 * AdIdConfigModel fetch and only then tells the listener, reporting success whether or not that
 * second fetch works. Stats events record requests and results. onDestroy drops the listener so
 * late callbacks reach nobody.
 */
package com.garrilix.common.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.ConfigHolder;
import com.garrilix.common.helper.CacheHomeDataUtil;
import com.garrilix.common.network.ApiRequest;
import com.garrilix.common.utils.AdSwitchManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;
import unnamed.ResultListener;
import unnamed.SpUtil;
import unnamed.StatsUtil;
import unnamed.UserManager;

public class AppConfigModel implements ApiRequest.Callback<AppConfigBean> {

    private ApiRequest mQdRequest;

    private ResultListener mListener;

    /**
     * Shared across the app and replaced wholesale on each successful load; starts as an empty
     * bean so readers have one before the first load completes.
     */
    public static AppConfigBean mAppConfigBean = new AppConfigBean();

    public AppConfigModel(ResultListener listener) {
        mListener = listener;
        mQdRequest = new ApiRequest();
    }

    public void onPause() {

    }

    public void onDestroy() {
        // Cleared before cancelling so callbacks that still arrive, including the chained ad id
        // callback, find no listener.
        mListener = null;
        if (mQdRequest != null)
            mQdRequest.cancel();
    }

    /**
     * 请求App配置
     */
    public void loadData() {
        if (mQdRequest != null) {
            StatsUtil.getInstance().onEvent(AppConstants.app.getApplicationContext(), "count_app_config");
            mQdRequest.fetchAppConfig(this);
        }
    }

    private void cacheHomeData() {
        String token = UserManager.getInstance().getToken();
        mQdRequest.fetchHomeData(
                token, new ApiRequest.Callback<Object>() {
                    @Override
                    public void onSuccess(Object response, int status, String msg) {
                        CacheHomeDataUtil attention = CacheHomeDataUtil.INSTANCE;
                        attention.saveHomeData(new Gson().toJson(response));
                    }

                    @Override
                    public void onFailed(boolean serverError, int errCode, String errMsg) {
                    }
                });

    }

    /**
     * 返回的广告开关字符串转成Map
     */
    private Map<String, Integer> parseAdSwitchList(String adSwitchListStr) {
        Map<String, Integer> map = new HashMap<>();
        if (!TextUtils.isEmpty(adSwitchListStr)) {
            try {
                JSONObject jsonObject = new JSONObject(adSwitchListStr);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (TextUtils.isEmpty(key) || jsonObject.isNull(key)) continue;
                    map.put(key, jsonObject.getInt(key));
                }
            } catch (JSONException e) {
                return null;
            }
        }
        return map;
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        if (mListener == null) return;
        // Code -1 is kept out of the failure stats, but the listener is still told.
        if (errCode != -1) {
            StatsUtil.getInstance().onEventWithMsg(AppConstants.app.getApplicationContext(), "count_app_config_fail",errCode+" "+ errMsg);
        }
        mListener.onFail(errCode, errMsg);
    }

    @Override
    public void onSuccess(AppConfigBean response, int status, String msg) {
        // A null response returns without calling the listener at all.
        if (response == null) return;
        if (mAppConfigBean == null) return;
        AppConfigBean.UserDataBean data = response.getUserData();

        if (data != null)
            LogUtils.d("用户id  666", data.getUid());
        // Uid and WeChat open id are stored only when non-empty, so an empty value keeps the
        // previous one.
        if (data != null && !TextUtils.isEmpty(data.getUid())){
            LogUtils.d("用户id  777", data.getUid());
            UserManager.getInstance().setUid(data.getUid());
        }
        if (data != null && !TextUtils.isEmpty(data.getWxOpenId()))
            SpUtil.putString("KEY_WX_OPEN_ID", data.getWxOpenId());
        mAppConfigBean = response;
        AdSwitchManager adSwitchManager = AdSwitchManager.INSTANCE;
        adSwitchManager.saveAdSwitchList(response.getAd_switch_list());
        // adSwitch 1 turns the app ad switch off and 0 turns it on; any other value leaves the app
        // setting as it was.
        if (mAppConfigBean.getAdSwitch() == 1) {
            AppConstants.app.setAdSwitch(false);
        } else if (mAppConfigBean.getAdSwitch() == 0) {
            AppConstants.app.setAdSwitch(true);
        }
        if (mAppConfigBean.getToolSwitch() == 1) {
            AppConstants.app.setToolSwitch(true);
            SpUtil.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        } else if (mAppConfigBean.getToolSwitch() == 0) {
            AppConstants.app.setToolSwitch(false);
            SpUtil.putInt("KEY_TO_MAIN_ACTIVITY", 0);
        }
        if (mAppConfigBean.getAdHeGui() == 1) {
            SpUtil.putInt("KEY_AD_HE_GUI", 1);
        } else if (mAppConfigBean.getAdHeGui() == 0) {
            SpUtil.putInt("KEY_AD_HE_GUI", 0);
        }
        // Unlike the fields below, a missing splash URL overwrites the stored one with an empty
        // string.
        if (!TextUtils.isEmpty(mAppConfigBean.getSplashScreenPicUrl())) {
            SpUtil.putString("KEY_SPLASH_URL", mAppConfigBean.getSplashScreenPicUrl());
        } else {
            SpUtil.putString("KEY_SPLASH_URL", "");
        }
        // Empty values leave the previous ConfigHolder entries in place.
        if (!TextUtils.isEmpty(mAppConfigBean.getYiDunOneClickBusinessId()))
            ConfigHolder.yiDunBusinessId = mAppConfigBean.getYiDunOneClickBusinessId();
        if (!TextUtils.isEmpty(mAppConfigBean.getKfUrl())) {
            ConfigHolder.kfUrl = mAppConfigBean.getKfUrl();
        }
        LogUtils.i("AppConfigModel", "Yi dun verify phone key = " + mAppConfigBean.getYiDunOneClickBusinessId());
        if (data != null) {
            boolean isOldUser = data.isOld();
            SpUtil.putBoolean("KEY_IS_OLD_USER", isOldUser);
            // The old-user flag is written on every load with user data, the gold string only when
            // non-empty.
            if (!TextUtils.isEmpty(data.getGold()))
                SpUtil.putString("KEY_USER_GOLD", data.getGold());
            LogUtils.i("AppConfigModel", "isOldUser = " + isOldUser);
        }

        // Set only after all the fields above are applied.
        mAppConfigBean.setNewConfig(true);
        StatsUtil.getInstance().onEvent(AppConstants.app.getApplicationContext(), "count_app_config_success");

        // With this switch off, the four ad switches are forced: reward gold to 1 and the cqp,
        // qbsp and xxl switches to 0, overriding what the server sent.
        if (!mAppConfigBean.isXxl_jlsp_cp_switch()) {
            mAppConfigBean.setReward_gold_ad_switch(1);
            mAppConfigBean.setAd_cqp_switch(0);
            mAppConfigBean.setAd_qbsp_switch(0);
            mAppConfigBean.setAd_xxl_switch(0);
        }
        if (mListener == null) return;
        // The ad id config is fetched before the listener hears success; on its failure the
        // original msg is passed, on its success its own message, with this response's status in
        // both.
        new AdIdConfigModel(new ResultListener() {
            @Override
            public void onFail(int errCode, String errMsg) {
                if (mListener != null) mListener.onSuccess(status, msg);
            }

            @Override
            public void onSuccess(int code, String message) {
                if (mListener != null) mListener.onSuccess(status, message);
            }
        }).loadData();
    }
}
