/*
 * Turns a JSON object string into form fields and sends it through its own ApiRequest, so cancel()
 * stops only this helper's requests. The reply's data is parsed into the type argument of the
 * anonymous ResponseListener that the caller passes.
 */
package com.garrilix.common.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/** Requests whose parameters come as a JSON object; the reply's data type is the listener's type argument. */
public class RequestHelper {

    /**
     * Runs on the main thread. The failure arguments are serverError, the code (-1 when no reply
     * came) and the message.
     */
    public interface ResponseListener<T> {
        void onFailure(boolean errorType, int jd_status, String errorMsg);

        void onSuccess(T response, int jd_status, String jd_msg);
    }

    private final ApiRequest request = new ApiRequest();

    /** Posts the fields of {@code json} to the api {@code url}. */
    public <T> void loadRedPackage(String url, String json, ResponseListener<T> listener) {
        Map<String, String> params = new LinkedHashMap<>();
        // With a null or empty json, the api is called with no parameters.
        if (json != null && !json.isEmpty()) {
            // JSON that is not an object throws here, to the caller, rather than reaching the
            // listener.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                // Only top-level fields are sent: primitives as their text (5 becomes "5", true
                // becomes "true"), while nested objects, arrays and JSON null are sent as JSON
                // text.
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        // The data type comes from the listener, not from the adapter Callback, whose own type
        // argument is the type variable T.
        request.request(url, params, ApiRequest.typeArgument(listener, ResponseListener.class), new ApiRequest.Callback<T>() {
            @Override
            public void onSuccess(T response, int status, String msg) {
                listener.onSuccess(response, status, msg);
            }

            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                listener.onFailure(serverError, errCode, errMsg);
            }
        });
    }

    public void cancel() {
        request.cancel();
    }
}
