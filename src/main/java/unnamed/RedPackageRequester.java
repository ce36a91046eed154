/*
 * Sends a red-package request through RequestHelper.loadRedPackage, passing itself as the
 * listener, and forwards the outcome to the ResultCallback given at construction. Success hands on
 * the RedPackageBean and status. Failure hands on the error message and status and drops
 * errorType. A null callback discards results.
 */
package unnamed;

import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.network.RequestHelper;

public class RedPackageRequester implements RequestHelper.ResponseListener<RedPackageBean> {
    private RequestHelper api;

    private ResultCallback<RedPackageBean> callback;

    public RedPackageRequester(ResultCallback<RedPackageBean> callback) {
        this.callback = callback;
        api = new RequestHelper();
    }

    @Override
    public void onFailure(boolean errorType, int jd_status, String errorMsg) {
        if (callback != null){
            callback.onFailure(errorMsg, jd_status);
        }
    }

    @Override
    public void onSuccess(RedPackageBean response, int jd_status, String jd_msg) {
        if (callback != null){
            callback.onSuccess(response, jd_status);
        }
    }

    public void requestRedPackage(String url, String json) {
        if (api != null){
            api.loadRedPackage(url, json, this);
        }
    }
}
