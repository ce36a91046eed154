/*
 * Sends user action events to the server with the current user's token, dropping any call made
 * without a token or an event name; replies are only logged, and onDestroy cancels whatever
 * request is still pending.
 */
package com.garrilix.common.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.garrilix.common.network.ApiRequest;

import unnamed.LogUtils;
import unnamed.UserManager;

public class ActionReportModel implements ApiRequest.Callback {

    private ApiRequest mQdRequest = new ApiRequest();

    private String mEventType;

    /**
     * Public mutable values usable as the eventType argument; nothing in this class reads them.
     */
    public static String SHOW = "1";
    public static String OUT = "2";

    public ActionReportModel() {
    }

    public void actionReport(String eventName, String eventType, String stayTime, String taskId) {
        String token = UserManager.getInstance().getToken();
        mEventType = eventType;
        // stayTime and taskId are not checked here and are sent exactly as given.
        if (mQdRequest == null || TextUtils.isEmpty(token) || TextUtils.isEmpty(eventName)) {
            return;
        }

        mQdRequest.reportAction(token, taskId, eventName, eventType, stayTime, this);

        LogUtils.i("ActionReportModel", "task_id = " + taskId + " event_name = " + eventName + " event_type = " + eventType + " stay_time = " + stayTime);
    }

    public void actionReport(String eventName, String eventType, String stayTime) {
        String token = UserManager.getInstance().getToken();
        mEventType = eventType;
        if (mQdRequest == null || TextUtils.isEmpty(token) || TextUtils.isEmpty(eventName)) {
            return;
        }

        // This overload has no task, so the fixed task id "0" is sent, matching what the log line
        // prints.
        mQdRequest.reportAction(token, "0", eventName, eventType, stayTime, this);

        LogUtils.i("ActionReportModel", "task_id = 0" + " event_name = " + eventName + " event_type = " + eventType + " stay_time = " + stayTime);
    }

    public void onCreate(Bundle savedInstance) {

    }

    public void onPause() {

    }

    /**
     * Cancels the in-flight report through the request object this model owns.
     */
    public void onDestroy() {
        if (mQdRequest != null) {
            mQdRequest.cancel();
        }
    }

    @Override
    public void onFailed(boolean serverError, int errCode, String errMsg) {
        LogUtils.i("ActionReportModel", "errMsg = " + errMsg);
    }

    @Override
    public void onSuccess(Object response, int status, String msg) {
        LogUtils.i("ActionReportModel", "onSuccess ");
    }
}
