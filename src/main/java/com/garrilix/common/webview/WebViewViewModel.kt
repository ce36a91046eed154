/*
 * Drives WeChat and Alipay account binding for a web view screen and reports the outcome through
 * one LiveData. initHelpers must run first: it registers the model on EventBus and creates both
 * helpers, which call back into this class. The WeChat authorization code arrives as an EventBus
 * event and is passed to the WeChat helper to fetch a token.
 */
package com.garrilix.common.webview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.BindPosition
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayAuthHelper
import unnamed.AlipayAuthListener
import unnamed.WechatAuthHelper
import unnamed.WechatAuthListener

class WebViewViewModel : BaseViewModel(), AlipayAuthListener, WechatAuthListener {
    private var wxHelper: WechatAuthHelper? = null
    private var alipayHelper: AlipayAuthHelper? = null
    /**
     * Set to 200 when either binding succeeds and 0 when either fails; the error messages are not
     * passed on.
     */
    val bindStatus: MutableLiveData<Int> = MutableLiveData()
    override fun onAlipayBindSuccess() {
        Log.e("dev_tag","zfb绑定成功")
        bindStatus.value = 200
    }

    override fun onAlipayBindError(msg: String) {
        bindStatus.value = 0
    }

    override fun onWechatBindSuccess(bean: WechatBean) {
        bindStatus.value = 200
    }

    override fun onWechatBindError(msg: String) {
        bindStatus.value = 0
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so EventBus stops delivering events to a cleared model.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        wxHelper?.apply {
            // Only events with a non-empty code and the WeChat-binding position reach the helper;
            // all others are ignored.
            if (!TextUtils.isEmpty(event?.code) && TextUtils.equals(event?.position, BindPosition.绑定微信.toString())) {
                fetchAccessToken(event?.code ?: "")
            }
        }
    }

    fun requestAlipayAuth() {
        // Does nothing if initHelpers has not run yet.
        alipayHelper?.startAuth()
    }

    fun initHelpers(context: Context) {
        // This guard prevents a second registration when initHelpers runs again, though the
        // helpers are still recreated each time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        wxHelper = WechatAuthHelper(context, this)
        alipayHelper = AlipayAuthHelper(context, this)
    }

    /**
     * 发起登录
     */
    fun requestWechatLogin(inviteeUid: Int) {
        wxHelper?.apply {
            requestLogin(inviteeUid.toString())
        }
    }
}
