package com.garrilix.common.app

import unnamed.AppConfig
import unnamed.UserManager

/**
 * The Application under the names the analytics calls pass as their context, and the app-wide checks the pages make.
 */
object AnalyticsPages {
    val pages: App get() = AppConstants.app
    val page get() = pages
    val instance get() = pages
    val appContext get() = pages
    val pageId get() = pages
    val CG get() = pages
    val gameTask get() = pages
    val MB_PAGE_RED_RAIN get() = pages

    /** The next return from the background shows no splash ad. */
    private var ignoreBackground = false

    @JvmStatic
    fun setIgnoreBackground(ignore: Boolean) {
        ignoreBackground = ignore
    }

    @JvmStatic
    fun isIgnoreBackground() = ignoreBackground

    /** Logged in other than by WeChat (whose login the mine tab shows and ends itself). */
    @JvmStatic
    fun isLogin() = UserManager.getInstance().isLogin && AppConfig.appConfigBean.userData?.bind_wx != true

    @JvmStatic
    fun isDebug() = pages.isDebug()

    @JvmStatic
    fun isVip() = AppConfig.appConfigBean.userData?.isVip == true

    @JvmStatic
    fun isAudit() = AppConfig.appConfigBean.isAudit

    @JvmStatic
    fun isHideProtocol() = AppConfig.appConfigBean.isHide_protocol

    @JvmStatic
    fun isPageEnabled() = AppConfig.appConfigBean.isPage_enabled
}
