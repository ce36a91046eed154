package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

/**
 * A web page (rules, agreements, wiki links): extras [EXTRA_URL], [EXTRA_TITLE] (empty: the page's own title),
 * [EXTRA_HIDE_TITLE_BAR], [EXTRA_TITLE_BAR_ALPHA] (a see-through bar over the page). Back goes back in the page first.
 */
open class WebActivity : AppCompatActivity() {
    lateinit var webView: WebView
        private set
    protected lateinit var titleView: TextView
    protected lateinit var closeView: TextView
    protected var fixedTitle = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        webView = findViewById(R.id.web_view)
        titleView = findViewById(R.id.web_title)
        closeView = findViewById(R.id.web_close)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (fixedTitle.isEmpty()) titleView.text = title
            }
        }
        findViewById<View>(R.id.web_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        closeView.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        open(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_TITLE))
        val bar = findViewById<View>(R.id.web_title_bar)
        if (intent.getBooleanExtra(EXTRA_HIDE_TITLE_BAR, false)) {
            bar.visibility = View.GONE
        } else if (!intent.getBooleanExtra(EXTRA_TITLE_BAR_ALPHA, false)) {
            // An opaque bar sits above the page; a see-through one lies over it.
            (webView.layoutParams as FrameLayout.LayoutParams).topMargin = (48 * resources.displayMetrics.density).toInt()
        } else {
            bar.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    protected fun open(url: String?, title: String?) {
        fixedTitle = title ?: ""
        titleView.text = fixedTitle
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "web_url"
        const val EXTRA_TITLE = "web_title"
        const val EXTRA_HIDE_TITLE_BAR = "web_hide_titlebar"
        const val EXTRA_TITLE_BAR_ALPHA = "web_titlebar_bg_is_alpha"

        @JvmStatic
        fun start(context: Context, url: String?, title: String) {
            context.startActivity(Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title))
        }
    }
}
