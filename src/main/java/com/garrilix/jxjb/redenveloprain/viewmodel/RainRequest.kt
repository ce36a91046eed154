package com.garrilix.jxjb.redenveloprain.viewmodel

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountBindListener
import unnamed.AlipayBindCallback
import unnamed.AlipayLoginPresenter
import unnamed.WechatLoginPresenter
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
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
        setAdInfo(position, "", "")
        setListener(object : AdPresenter.RewardVideoListener {
            override fun onAdClose(rewarded: Boolean) {
                if (rewarded) rewarded()
            }
        })
    }.showAd(5000, activity)
}

/**
 * The captcha a withdrawal asks for: the user solves it (captcha service stand-in), the server checks the answer
 * ("captcha_verify"); [passed] runs when both agree, [failed] with the reason otherwise.
 */
internal fun RainRequest.captcha(activity: Activity, captchaId: String?, mode: Any?, failed: (RequestFailModel) -> Unit, passed: () -> Unit) {
    val fail = { msg: String -> failed(RequestFailModel().apply { errMsg = msg }) }
    val listener = object : CaptchaListener {
        override fun onReady() {}
        override fun onError(code: Int, msg: String) = fail(msg)
        override fun onClose(closeType: Captcha.CloseType) {}
        override fun onValidate(result: String, validate: String, msg: String) {
            if (validate.isEmpty()) return fail("验证失败")
            post<Map<String, Any?>>("captcha_verify", mapOf("validate" to validate, "captcha_id" to (captchaId ?: "")),
                Map::class.java, failed) { if (it?.get("isResult") == true) passed() else fail("验证失败") }
        }
    }
    Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(captchaId)
        .mode(if (mode?.toString() == CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()) CaptchaConfiguration.ModeType.MODE_CAPTCHA
        else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
        .listener(listener).build(activity)).validate()
}

/**
 * Binds the user's Alipay or WeChat for a payout through the account presenters (the sign-in stand-ins answer):
 * [alipayDone] gets whether Alipay is bound, [wechatDone] the WeChat user (null when binding failed).
 */
internal class AccountBinder(private val alipayDone: (Boolean) -> Unit, private val wechatDone: (WechatBean?) -> Unit) {
    private var activity: WeakReference<Activity>? = null
    private var wechat: WechatLoginPresenter? = null
    private var position = ""

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun alipay() = AlipayLoginPresenter(activity?.get(), object : AlipayBindCallback {
        override fun onBindSuccess() = alipayDone(true)
        override fun onBindFail(msg: String?) = alipayDone(false)
    }).login()

    /** WeChat's code comes back as a BindWXEvent of [position]. */
    fun wechat(position: String) {
        val act = activity?.get() ?: return wechatDone(null)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        this.position = position
        wechat = WechatLoginPresenter(act, object : AccountBindListener {
            override fun onWechatBindSuccess(bean: WechatBean?) = wechatDone(bean)
            override fun onWechatBindFail(errorMsg: String) = wechatDone(null)
        }).also { it.startLogin(position) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWX(event: BindWXEvent) {
        if (event.position == position) wechat?.loginWithCode(event.code)
    }

    fun release() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        wechat?.onDestroy()
    }
}

/**
 * Phone verification starts with the phone permission, asked by the page the user sees (request code 1000), so its
 * onRequestPermissionsResult goes on with the one-click login tokens.
 */
internal fun askPhonePermission(activity: Activity) {
    val page = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isResumed && it.userVisibleHint }
    @Suppress("DEPRECATION")
    page?.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 1000)
}
