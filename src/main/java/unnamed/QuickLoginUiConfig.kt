package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.CustomViewListener

/** The look of the one-click login page: its title and a close button in the title bar that calls [onClose]. */
object QuickLoginUiConfig {
    @JvmStatic
    fun getUiConfig(activity: Activity, onClose: (Context, View) -> Unit): UnifyUiConfig {
        val close = TextView(activity).apply { text = "关闭" }
        return UnifyUiConfig.Builder()
            .setNavigationTitle("本机号码认证")
            .addCustomView(close, "close", UnifyUiConfig.POSITION_IN_TITLE_BAR, CustomViewListener { context, view ->
                onClose(context, view)
            })
            .build(activity)
    }
}
