/*
 * Handles the bind-withdrawal dialog's choice by asking the host fragment's
 * RedEnvelopRainViewModel to start binding an account: value 2 goes to Alipay, any other value to
 * the WeChat platform binding.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.event.LoginConstants
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import unnamed.ClickCallback2

/**
 * 绑定提现弹窗按钮回调
 */
internal class PayBindDialogLambda constructor(
    private val fragment: RedEnvelopRainFragment
) : ClickCallback2<Int, Unit> {

    override fun invoke(p1: Int) {
        // Only the Alipay path records the current time into fragment.timestamp before binding.
        if (p1 == 2) {
            // 选择支付宝
            fragment.timestamp = TimeFormatUtils.currentTimeMillis()
            (fragment.getMViewModel() as RedEnvelopRainViewModel).bindAlipay()
        } else {
            // 选择微信
            (fragment.getMViewModel() as RedEnvelopRainViewModel).bindPlatform(LoginConstants.VENDOR_REDINFO2)
        }
    }

}

/** The name RedEnvelopRainFragment uses. */
internal typealias PayBindDialogCallback = PayBindDialogLambda
