package unnamed;

import com.garrilix.common.network.ApiRequest;

import java.util.Map;

/**
 * The user's scan records on the server: a page of them, and deleting some. The reply's type is the type argument
 * the callback is written with.
 */
public class Repository {

    public interface Callback<T> {
        void onFailed(boolean isHttp, int code, String msg);

        void onSuccess(T data, int total, String msg);
    }

    private final ApiRequest request = new ApiRequest();

    /** Page {@code pageIndex} (from 0) of the records, grouped by date. */
    public <T> void getRecords(String pageIndex, Callback<T> callback) {
        post("scan_records", ApiRequest.params("page", pageIndex), callback);
    }

    /** Deletes the records with these ids ("3,7"). */
    public <T> void deleteRecord(String ids, Callback<T> callback) {
        post("scan_record_delete", ApiRequest.params("ids", ids), callback);
    }

    private <T> void post(String api, Map<String, String> params, Callback<T> callback) {
        params.put("uid", UserManager.getInstance().getUid());
        params.put("token", UserManager.getInstance().getToken());
        request.request(api, params, ApiRequest.typeArgument(callback, Callback.class), new ApiRequest.Callback<T>() {
            @Override
            public void onSuccess(T response, int status, String msg) {
                callback.onSuccess(response, status, msg);
            }

            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                callback.onFailed(!serverError, errCode, errMsg);
            }
        });
    }
}
