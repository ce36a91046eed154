package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.ApiRequest
import java.lang.reflect.Type
import unnamed.UserManager

/**
 * The requests of the rain and withdraw pages: every call carries the user's token, a reply goes to [ok], a refusal
 * or no reply to [fail] as a [RequestFailModel].
 */
internal class RainRequest {
    private val api = ApiRequest()

    fun <T> post(name: String, params: Map<String, String>, type: Type, fail: ((RequestFailModel) -> Unit)? = null, ok: (T?) -> Unit) {
        val all = HashMap(params)
        all["token"] = UserManager.getInstance().getToken() ?: ""
        api.request(name, all, type, object : ApiRequest.Callback<T> {
            override fun onSuccess(response: T?, status: Int, msg: String?) = ok(response)
            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                fail?.invoke(RequestFailModel().apply { this.errMsg = errMsg })
            }
        })
    }

    fun cancel() = api.cancel()
}

/** Plays a reward video at [position]; [rewarded] runs once it was watched to its end. */
internal fun onRewarded(activity: Activity, position: Int, rewarded: () -> Unit) {
    AdPresenter.getInstance(activity).apply {
        setListener(object : AdPresenter.RewardVideoListener {
            override fun onAdClose(rewarded: Boolean) {
                if (rewarded) rewarded()
            }
        })
    }.showAd(position, activity)
}
