package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModelProvider

/**
 * A web page opened with the extras [EXTRA_URL], [EXTRA_TITLE], [EXTRA_TASK] (what opened it) and [EXTRA_SHOW_CLOSE]
 * (a close button beside back). The page may bind the user's WeChat or Alipay through the bridge [BRIDGE]
 * (bindWechat(inviteeUid), bindAlipay()); the answer (200 bound, 0 not) goes back to the page's onBindResult(status).
 */
class WebViewActivity : WebActivity() {
    lateinit var viewModel: WebViewViewModel
        private set
    var task: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        task = intent.getStringExtra(EXTRA_TASK)
        open(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_TITLE))
        closeView.visibility = if (intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)) View.VISIBLE else View.INVISIBLE
        viewModel = ViewModelProvider(this)[WebViewViewModel::class.java]
        viewModel.initHelpers(this)
        viewModel.bindStatus.observe(this) { webView.evaluateJavascript("onBindResult($it)", null) }
        webView.addJavascriptInterface(Bridge(), BRIDGE)
    }

    inner class Bridge {
        @JavascriptInterface
        fun bindWechat(inviteeUid: Int) = runOnUiThread { viewModel.requestWechatLogin(inviteeUid) }

        @JavascriptInterface
        fun bindAlipay() = runOnUiThread { viewModel.requestAlipayAuth() }
    }

    companion object {
        const val EXTRA_URL = "Url"
        const val EXTRA_TITLE = "Title"
        const val EXTRA_TASK = "Task"
        const val EXTRA_SHOW_CLOSE = "isShowClose"
        const val BRIDGE = "walkApp"

        @JvmStatic
        fun launch(context: Context?, url: String?, title: String?, isShowClose: Boolean) {
            context ?: return
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SHOW_CLOSE, isShowClose))
        }

        @JvmStatic
        fun start(context: Context?, url: String?, title: String?, isShowClose: Boolean) = launch(context, url, title, isShowClose)
    }
}
