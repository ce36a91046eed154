/*
 * Callback shaped as a no-argument lazy initializer that calls the host fragment's
 * invokeShowUnSignOpenedDialog, the same action SignInDialogCallback takes on a click.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import unnamed.LazyInitializer

/**
 * 首次未签到弹窗回调
 */
internal class UnSignFirstDialogLambda constructor(
    private val fragment: RedEnvelopRainFragment
) : LazyInitializer<Unit> {

    override fun invoke() {
        fragment.invokeShowUnSignOpenedDialog()
    }
}

/** The name RedEnvelopRainFragment uses. */
internal typealias UnSignFirstDialogCallback = UnSignFirstDialogLambda
