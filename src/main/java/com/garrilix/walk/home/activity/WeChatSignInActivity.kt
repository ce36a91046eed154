/*
 * A sign-in screen that offers WeChat and Alipay login and can ask the user to accept the user
 * agreement and privacy policy first. onCreate inflates the layout, then initData sets up the
 * views, registers on EventBus, creates both presenters and starts the button animations;
 * initEvent then wires the checkbox and the Alipay button. A WeChat tap calls startLogin, the auth
 * code comes back as a BindWXEvent, and loginWithCode reports through the WeChat callbacks. A
 * successful login by either method stores IS_SPLASH_WECHAT_SIGN_IN, which makes isNeeded return
 * false afterwards. Back and Home send the user to HomeActivity, and the font scale is held at 1.0
 * on every API level.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface.BOLD
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.walk.R

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppConfig
import com.garrilix.walk.home.activity.AlipayLoginCallback
import unnamed.AlipayLoginPresenter
import unnamed.AnalyticsHelper
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.UserManager
import unnamed.ViewHeightUtils
import com.garrilix.walk.home.activity.WechatLoginCallback
import unnamed.WechatLoginPresenter
import unnamed.setOnClick

/**
 * The activity is both the click listener for the WeChat and finish views and the callback for
 * both presenters, which get it as their context as well.
 */
class WeChatSignInActivity : AppCompatActivity(), View.OnClickListener, WechatLoginCallback, AlipayLoginCallback {

    companion object {
        /**
         * Whether the login screen comes first, before the home builds its tabs: the app config asks for it
         * (jump_wx_login) and the user has not signed in here before (IS_SPLASH_WECHAT_SIGN_IN) nor is logged in.
         */
        @JvmStatic
        fun isNeeded() = AppConfig.appConfigBean.isJump_wx_login() && !SpUtils.getBoolean("IS_SPLASH_WECHAT_SIGN_IN", false)
                && !UserManager.getInstance().isLogin
    }

    /**
     * Each view lookup is lazy and runs findViewById on first use, so it only works once
     * setContentView has run.
     */
    private val llWechat by lazy {
        findViewById<ShapeLinearLayout>(R.id.llWechat)
    }

    private val tvFinish by lazy {
        findViewById<TextView>(R.id.tvFinish)
    }

    private val flTranslucent by lazy { findViewById<FrameLayout>(R.id.flTranslucent) }

    private val cbAgreeProtocol by lazy {
        findViewById<CheckBox>(R.id.cb_agree_protocol)
    }

    private val gpAgreeProtocol by lazy {
        findViewById<Group>(R.id.gp_agree_protocol)
    }

    private val textView3 by lazy {
        findViewById<TextView>(R.id.textView3)
    }

    private val textView5 by lazy {
        findViewById<TextView>(R.id.textView5)
    }

    private val dctvAlipayLogin by lazy {
        findViewById<TextView>(R.id.dctv_alipay_login)
    }

    private val tvProtocolName by lazy {
        findViewById<TextView>(R.id.tv_protocol_name)
    }

    /**
     * Mirrors the checkbox. It starts false, so a WeChat tap is refused until the box is ticked
     * whenever the protocol group is shown.
     */
    private var agreeProtocolChecked = false

    /**
     * Stays null until initData builds it, which is why every use goes through a safe call.
     */
    private var wechatLoginPresenter: WechatLoginPresenter? = null

    private var alipayLoginPresenter: AlipayLoginPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initData, because initData reads the lazy views.
        setContentView(R.layout.activity_wechat_sign_in)
        initData()
        initEvent()
    }

    private fun initData() {
        StatusBarUtils.setTransparent(this)
        // The status bar is transparent, so this spacer gets the status bar's height and keeps the
        // content below it.
        ViewHeightUtils.setHeight(flTranslucent, StatusBarUtils.getStatusBarHeight(this))
        tvFinish.visibility = if (AppConfig.appConfigBean.isJump_wx_login()) View.VISIBLE else View.GONE
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A null or empty money value shows as "0.00"; any other value is parsed as HTML.
        val money = AppConfig.appConfigBean?.getUserData()?.getMoney()
        textView5.text = Html.fromHtml(if (money.isNullOrEmpty()) "0.00" else money, Html.FROM_HTML_MODE_LEGACY)
        // The protocol group and the slogan text are mutually exclusive: a true isHideProtocol
        // shows the checkbox group and hides textView3, and false does the reverse.
        gpAgreeProtocol.visibility = if (AnalyticsPages.isHideProtocol()) View.VISIBLE else View.GONE
        if (!AnalyticsPages.isHideProtocol()) {
            textView3.visible()
            textView3.text = getString(R.string.app_slogan, "AI扫描精灵")
        } else {
            textView3.gone()
        }
        setProtocolText()
        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        wechatLoginPresenter = WechatLoginPresenter(this, this)
        alipayLoginPresenter = AlipayLoginPresenter(this, this)
        startScaleAnimations()
        AdPresenter2.attach(this)
    }

    private fun startScaleAnimations() {
        // Both login buttons get separate scaleX and scaleY animators that run 1 to 1.05 to 1 over
        // 1000 ms and repeat forever. Because the axes stay in step, the button pulses uniformly.
        val scaleAnimationLl = ObjectAnimator.ofFloat(llWechat, "scaleX", 1f, 1.05f, 1f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }
        scaleAnimationLl.start()
        val scaleYAnimationLl =
            ObjectAnimator.ofFloat(llWechat, "scaleY", 1f, 1.05f, 1f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
            }
        scaleYAnimationLl.start()

        val scaleAnimationDctv = ObjectAnimator.ofFloat(dctvAlipayLogin, "scaleX", 1f, 1.05f, 1f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }
        scaleAnimationDctv.start()
        val scaleYAnimationDctv =
            ObjectAnimator.ofFloat(dctvAlipayLogin, "scaleY", 1f, 1.05f, 1f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
            }
        scaleYAnimationDctv.start()
    }


    private fun setProtocolText() {
        // The spans use fixed character offsets, so login_agree_protocol must have at least 13
        // characters or setSpan throws. Type 1 covers characters 7 to 13; type 2 covers the last
        // six, which is 24 to 30 for a 30-character string.
        val spannableString = SpannableString(getString(R.string.login_agree_protocol))
        val totalLength = spannableString.length
        setClickableSpan(spannableString, 1, 7, 13)
        setClickableSpan(spannableString, 2, totalLength - 6, totalLength)
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        tvProtocolName.movementMethod = LinkMovementMethod.getInstance()
        tvProtocolName.text = spannableString
    }

    /**
     * The type is passed unchanged to openProtocolPage: 1 opens the user agreement and any other
     * value opens the privacy policy.
     */
    private fun setClickableSpan(spannableString: SpannableString, type: Int, start: Int, end: Int) {
        //设置文字的前景色
        spannableString.setSpan(ForegroundColorSpan(getColor(R.color.marketMainColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置文字加粗
        spannableString.setSpan(StyleSpan(BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置文字的单击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openProtocolPage(type)
            }

            // This replaces the default link styling, keeping the highlight colour and removing
            // the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.marketMainColor)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun openProtocolPage(type: Int) {
        // A span can still be tapped while the activity is being torn down, so a destroyed
        // activity does nothing here.
        if (isDestroyed) return
        var url: String?
        val config = AppConfig.appConfigBean
        // The URL from the config is used when it is not empty; otherwise a built-in default page
        // for that type is used.
        url = if (type == 1) {
            if (TextUtils.isEmpty(config.getProtocol_url())) "https://app.example/xieyi/sdyonghu/index.html?id=110" else config.getProtocol_url()
        } else {
            if (TextUtils.isEmpty(config.getConceal_url())) "https://app.example/xieyi/yinsi/index.html?id=110" else config.getConceal_url()
        }
        val intent = Intent(this, WebViewActivity::class.java)
            .putExtras(
                bundleOf(
                    Pair("Url", url),
                    Pair("Title", if (type == 1) "用户协议" else "隐私政策"),
                    Pair("Task", "Login"),
                    Pair("isShowClose", false))
            )
        startActivity(intent)
    }

    private fun initEvent() {
        // The flag follows every check change, so onClick always sees the current state of the
        // box.
        cbAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
            agreeProtocolChecked = isChecked
        }
        // The Alipay tap goes straight to the presenter without checking the protocol box, and its
        // result arrives in onAlipayLoginSucceeded or onAlipayLoginFailed.
        dctvAlipayLogin.setOnClick {
            alipayLoginPresenter?.login()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Above API 24, the font scale is reset to 1.0 and a configuration context is built from
        // it. getResources covers API 25 and below, so both paths apply on API 25.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val newConfiguration: Configuration = newBase.resources.configuration
            newConfiguration.let {
                if (it.fontScale != 1.0f) {
                    it.fontScale = 1.0f
                }
            }
            val newContext = newBase.createConfigurationContext(newConfiguration)
            super.attachBaseContext(newContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        // On API 25 and below, the returned Resources are patched in place whenever the scale has
        // drifted from 1.0, on every call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            resources.configuration.let {
                if (it.fontScale != 1.0f) {
                    it.fontScale = 1.0f
                    resources.updateConfiguration(it, resources.displayMetrics)
                }
            }
        }
        return resources
    }

    /**
     * 拦截返回键
     */
    override fun onBackPressed() {
        // Back does not return to the previous screen; it goes home like the Back and Home keys in
        // onKeyDown.
        navigateToHome()
    }

    private fun navigateToHome() {
        // The login opens over the home: that home is brought back instead of a second one.
        val intent = Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The extras this screen was started with are forwarded, so the home screen receives the
        // same data.
        if (getIntent() != null && getIntent().getExtras() != null) {
            val extras = getIntent().getExtras()
            if (extras != null) {
                intent.putExtras(extras)
            }
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        startActivity(intent)
        finish()
    }

    /**
     * The type On bind wx event.
     *
     * @param event the event 微信授权登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDestroyed) return
        // A code is used only when it is non-empty and its position equals the WX_POSITION string
        // that onClick passes to startLogin, so codes from other WeChat flows are ignored.
        if (wechatLoginPresenter != null && event != null && !TextUtils.isEmpty(event.getCode()) && TextUtils.equals(event.position, LoginConstants.WX_POSITION.toString())) {
            wechatLoginPresenter?.loginWithCode(event.code)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                // The checkbox is enforced only when the protocol group is visible; otherwise the
                // WeChat login starts at once.
                if (AnalyticsPages.isHideProtocol()) {
                    if (!agreeProtocolChecked) {
                        ToastUtils2.showToast("请先勾选同意协议")
                        return
                    }
                }
                wechatLoginPresenter?.startLogin(LoginConstants.WX_POSITION.toString())
                AnalyticsHelper.getInstance().trackEvent(this, "registerpage_weixin_click")
            }
            R.id.tvFinish -> {
                // Unlike Back, the finish button just closes this screen and does not start
                // HomeActivity.
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration made in initData, so no events reach the activity after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home both go through navigateToHome and return true, so the default key
        // handling never runs for them.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToHome()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    //微信登录成功
    override fun onWechatLoginSucceeded(wechatBean: WechatBean?) {
        if (isDestroyed) return
        ToastUtils2.showToast("微信登录成功！")
        // The stored flag makes isNeeded false from now on; the cached user data is also marked as
        // bound to WeChat before the screen closes.
        SpUtils.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfig.appConfigBean?.getUserData()?.setBind_wx(true)
        finish()
    }

    //微信登录失败
    override fun onWechatLoginFailed(s: String?) {
        if (isDestroyed) return
        // A failure only shows a toast and leaves the screen open for another try.
        ToastUtils2.showToast("微信登录失败！")
    }

    //支付宝登录成功
    override fun onAlipayLoginSucceeded() {
        if (isDestroyed) return
        ToastHelper.showToast("支付宝登录成功!")
        // The same flag is written as for WeChat, so a successful login by either method stops
        // this screen from coming first again.
        SpUtils.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfig.appConfigBean?.setIs_show_zfb_sign_in(true)
        finish()
    }

    //支付宝登录失败
    override fun onAlipayLoginFailed(s: String?) {
        if (isDestroyed) return
        // As with WeChat, a failure keeps the screen open so the user can try again.
        ToastHelper.showToast("支付宝登录失败!")
    }
}
