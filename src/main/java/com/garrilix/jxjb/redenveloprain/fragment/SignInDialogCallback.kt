/*
 * Relays any sign-in dialog click to the fragment's invokeShowUnSignOpenedDialog, ignoring the
 * passed value.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import unnamed.ClickCallback2

/**
 * 签到弹窗回调
 */
class SignInDialogCallback(val fragment: RedEnvelopRainFragment) : ClickCallback2<Int, Unit> {
    override fun invoke(p1: Int) {
        fragment.invokeShowUnSignOpenedDialog()
    }
}
