/*
 * Sends form-encoded POSTs through one shared OkHttp client, keeps each instance's calls in flight
 * so cancel() can stop them, and turns every reply into exactly one onSuccess or onFailed posted
 * to the main thread. A generation counter, read when a request starts and checked again at
 * delivery, drops replies that arrive after cancel(). The fetch and report methods only build
 * parameter maps for request(). typeArgument lets wrappers pick the data type from a callback's
 * declared generic.
 */
package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.garrilix.common.bean.AdIdConfigBean;
import com.garrilix.common.bean.AdReportBean;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.TAAdBean;
import com.garrilix.common.bean.walk.ZfbAuthBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.UserManager;

/**
 * The app's requests to its server: POST {@code <base url>/<api>} with form-encoded string parameters; the reply is
 * {@code {"code", "msg", "data"}} where code 1 is success. The base URL is the setting {@link #BASE_URL_SETTING}
 * (a system property).
 */
public class ApiRequest {

    /**
     * Both methods run on the main thread, and a request that is not cancelled gets one of them
     * once.
     */
    public interface Callback<T> {
        /** {@code response} is the reply's parsed "data". */
        void onSuccess(T response, int status, String msg);

        /** {@code serverError} false and {@code errCode} -1: no (readable) reply. */
        void onFailed(boolean serverError, int errCode, String errMsg);
    }

    /** Name of the setting that holds the server's base URL. */
    public static final String BASE_URL_SETTING = "walk.server.url";
    /**
     * CODE_NO_REPLY is also the code used when a reply lacks "code".
     */
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_NO_REPLY = -1;

    /**
     * Shared by every ApiRequest: connections time out after 10 s and reads after 20 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Guarded by its own lock, because OkHttp's threads remove finished calls while cancel() may
     * clear the list from another thread.
     */
    private final List<Call> calls = new ArrayList<>();
    /** Raised by cancel(); a reply is delivered only while it is the one its request saw. */
    private volatile int generation;

    public ApiRequest() {
    }

    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_SETTING, "");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Async POST; the callback runs on the main thread; nothing is delivered after {@link #cancel()}. */
    public <T> void request(String api, Map<String, String> params, Type dataType, Callback<T> callback) {
        // Captured first, so a cancel() at any later point makes this request's delivery check
        // fail.
        final int gen = generation;
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty string instead of reaching FormBody.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(baseUrl() + "/" + api).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            deliverFailure(gen, callback, false, CODE_NO_REPLY, "no server: " + e.getMessage());
            return;
        }
        Call call = CLIENT.newCall(request);
        // Registered before enqueue so that cancel() can reach the call while it is in flight.
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call also ends here; its failure is posted but dropped by the
                // generation check.
                forget(call);
                deliverFailure(gen, callback, false, CODE_NO_REPLY, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                forget(call);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body counts as no reply (serverError false,
                    // code -1).
                    if (!response.isSuccessful() || body == null) {
                        deliverFailure(gen, callback, false, CODE_NO_REPLY, "HTTP " + response.code());
                        return;
                    }
                    // Malformed JSON, or JSON that is not an object, throws a RuntimeException
                    // that is caught below.
                    JsonObject reply = JsonParser.parseString(body.string()).getAsJsonObject();
                    // A missing code fails as a server error; {"msg":"x"} gives onFailed(true, -1,
                    // "x").
                    int code = reply.has("code") ? reply.get("code").getAsInt() : CODE_NO_REPLY;
                    String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
                    if (code != CODE_SUCCESS) {
                        deliverFailure(gen, callback, true, code, msg);
                        return;
                    }
                    JsonElement data = reply.get("data");
                    // A missing or null "data" still succeeds; {"code":1,"msg":"ok"} gives
                    // onSuccess(null, 1, "ok").
                    T parsed = data == null || data.isJsonNull() ? null : GSON.fromJson(data, dataType);
                    MAIN.post(() -> {
                        // Checked on the main thread at delivery time, so a cancel() run there
                        // before this runnable suppresses the reply.
                        if (gen == generation) callback.onSuccess(parsed, code, msg);
                    });
                } catch (IOException | RuntimeException e) {
                    deliverFailure(gen, callback, false, CODE_NO_REPLY, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    // ---- The requests the models make (all values are strings; the api names are the server's) ----

    /** The app config; the device's uid goes along so the server knows its user. */
    public void fetchAppConfig(Callback<AppConfigBean> callback) {
        // Sends the stored uid and token together.
        request("app_config", params("uid", UserManager.getInstance().getUid(), "token", UserManager.getInstance().getToken()),
                AppConfigBean.class, callback);
    }

    public void fetchAdIdConfig(Callback<AdIdConfigBean> callback) {
        request("ad_id_config", params("uid", UserManager.getInstance().getUid()), AdIdConfigBean.class, callback);
    }

    public void fetchHomeData(String token, Callback<Object> callback) {
        request("home_data", params("token", token), Object.class, callback);
    }

    /**
     * The raw callback receives the data parsed as Object, which Gson turns into maps, lists,
     * strings and numbers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void reportAction(String token, String taskId, String eventName, String eventType, String stayTime, Callback callback) {
        request("action_report", params("token", token, "task_id", taskId, "event_name", eventName,
                "event_type", eventType, "stay_time", stayTime), Object.class, callback);
    }

    public void reportAd(String token, String aid, String bigType, String smallType, String eventType, String btnType,
                         String moduleType, String requestId, Callback<AdReportBean> callback, String adsourcePrice) {
        request("ad_report", params("token", token, "aid", aid, "big_type", bigType, "small_type", smallType,
                "event_type", eventType, "btn_type", btnType, "module_type", moduleType, "request_id", requestId,
                "adsource_price", adsourcePrice), AdReportBean.class, callback);
    }

    public void addGoldDouble(String userId, String goldId, String active, Callback<GoldBean> callback) {
        request("add_gold_double", params("uid", userId, "gold_id", goldId, "active", active), GoldBean.class, callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bindWx(String token, String unionid, String openid, String nickname, String headimgurl, String sex,
                       String province, String city, Callback callback) {
        request("bind_wx", params("token", token, "unionid", unionid, "openid", openid, "nickname", nickname,
                "headimgurl", headimgurl, "sex", sex, "province", province, "city", city), Object.class, callback);
    }

    /** The Alipay authorization string; the reply is a ZfbAuthBean. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fetchZfbAuth(Callback<Object> callback) {
        // The data is parsed as ZfbAuthBean but reaches a callback typed for Object, so callers
        // must cast it.
        request("zfb_auth", params("token", UserManager.getInstance().getToken()), ZfbAuthBean.class, (Callback) callback);
    }

    public void bindAlipay(String token, String authCode, String params, Callback<Object> callback) {
        request("bind_alipay", params("token", token, "auth_code", authCode, "params", params), Object.class, callback);
    }

    public void fetchTaAd(String aid, Callback<TAAdBean> callback) {
        request("ta_ad", params("aid", aid), TAAdBean.class, callback);
    }

    /**
     * The type argument T with which the callback's class implements {@code callbackInterface<T>}: the data type a
     * callback written as {@code new X.Callback<Bean>() {...}} expects (Object when none is written).
     */
    public static Type typeArgument(Object callback, Class<?> callbackInterface) {
        // Walks the class and then its superclasses, checking only the interfaces each one names
        // directly. For new ResponseListener<Bean>() {...}, the anonymous class's generic
        // interface yields Bean.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == callbackInterface) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        // A lambda, or a class that implements the interface raw, has no parameterized interface,
        // so the data is parsed as Object.
        return Object.class;
    }

    /** Parameters from name, value pairs. */
    public static Map<String, String> params(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        // The loop stops at the last full pair, so params("a","1","b") gives {a=1}. A repeated
        // name keeps its first position but takes the later value.
        for (int i = 0; i + 1 < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /** Stops the calls in flight; their callbacks are not called. */
    public void cancel() {
        // Raised before cancelling, so replies that are already posted but not yet run are dropped
        // too.
        generation++;
        synchronized (calls) {
            // Each cancelled call's onFailure still removes it, but by then the list is already
            // empty.
            for (Call call : calls) call.cancel();
            calls.clear();
        }
    }

    private void forget(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    private void deliverFailure(int gen, Callback<?> callback, boolean serverError, int code, String msg) {
        // Always posted, even from the main thread, so a failure never arrives inside the
        // request() call itself.
        MAIN.post(() -> {
            if (gen == generation) callback.onFailed(serverError, code, msg);
        });
    }
}
