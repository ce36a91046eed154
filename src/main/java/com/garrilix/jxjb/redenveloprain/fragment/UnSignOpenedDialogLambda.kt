/*
 * Handles the withdrawal-method choice using firstEnterInfo from RedEnvelopRainViewModel: it may
 * log an analytics click, then either starts binding when the chosen account is known to be
 * unbound, or dismisses the opened dialog, saves the choice and opens the withdrawal check dialog.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.event.LoginConstants
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import unnamed.AnalyticsHelper
import unnamed.ClickCallback2
import unnamed.SpUtils
import unnamed.TraceEvent

/**
 * 提现选择弹窗按钮回调
 */
internal class UnSignOpenedDialogLambda constructor(
    private val fragment: RedEnvelopRainFragment
) : ClickCallback2<Int, Unit> {
    @TraceEvent(desc = "start")
    override fun invoke(p1: Int) {
        val firstEnterInfo =
            (fragment.getMViewModel() as RedEnvelopRainViewModel).firstEnterInfo.value
        // Tracking happens only when bmNum converts to 1; a null firstEnterInfo or bmNum skips it.
        val showBaoming = firstEnterInfo?.bmNum?.toInt() == 1
        if (showBaoming) {
            AnalyticsHelper.track(
                AnalyticsPages.MB_PAGE_RED_RAIN,
                "redpacketrain-secondtime",
                "redpacketrain-secondtime-click",
                if (p1 == 2) "去提现-支付宝" else "去提现-微信"
            )
        }
        // Binding starts only when the flag is explicitly false; a null firstEnterInfo makes both
        // comparisons fail, so the flow goes on to withdrawal. For example, p1 = 1 with isWx =
        // true reaches the else branch.
        if (p1 == 2 && firstEnterInfo?.isZf == false) {
            // 支付宝提现，没有绑定支付宝
            (fragment.getMViewModel() as RedEnvelopRainViewModel).bindAlipay()
        } else if (p1 == 1 && firstEnterInfo?.isWx == false) {
            // 微信提现，没有绑定微信
            (fragment.getMViewModel() as RedEnvelopRainViewModel).bindPlatform(LoginConstants.VENDOR_REDINFO1)
        } else {
            fragment.openedDialog?.dismiss()
            SpUtils.put("red_sign_withdraw_type", p1)
            fragment.invokeShowOpenedCheckDialog(p1)
        }
    }
}

/** The name RedEnvelopRainFragment uses. */
internal typealias UnSignOpenedDialogCallback = UnSignOpenedDialogLambda
