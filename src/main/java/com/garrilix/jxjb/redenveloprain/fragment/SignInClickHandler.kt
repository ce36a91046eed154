/*
 * Click callback that ignores its Int argument, logs a debug line and sets sign state 0.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import unnamed.DebugLog

internal class SignInClickHandler(private val fragment: RedEnvelopRainFragment): (Int) -> Unit {
    override fun invoke(it: Int) {
        DebugLog.logDebug("签到调用4141", "")
        fragment.mViewModel.setSignState(0)
    }
}
