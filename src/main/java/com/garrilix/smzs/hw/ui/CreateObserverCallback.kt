/*
 * When the page check passes, this finishes the host activity and raises the app-wide exit event;
 * invoke just runs that check.
 */
package com.garrilix.smzs.hw.ui

import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.app.appViewModel
import unnamed.AppConfig
import unnamed.LazyInitializer

internal class CreateObserverCallback(
    private val fragment: ToolHwScanFragment
) : LazyInitializer<Unit> {

    override fun invoke() {
        checkPageAndFinish()
    }

    internal fun checkPageAndFinish() {
        if (AnalyticsPages.isPageEnabled()) {
            // With no attached activity, only the exit event is raised.
            fragment.lifecycleActivity?.finish()
            appViewModel().exitEvent.value = true
        } else {
            AppConfig.smjlbcfz_cqp_switch
        }

    }
}
