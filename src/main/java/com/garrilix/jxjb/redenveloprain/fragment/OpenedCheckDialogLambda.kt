/*
 * When the withdrawal-check dialog's button is clicked, builds a RedEnvelopRainSignFragment
 * carrying the payType fixed at construction and opens it through BaseReplaceFragmentActivity,
 * using the host fragment's activity.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.os.Bundle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.ClickCallback2

/**
 * 提现检测弹窗回调
 */
internal class OpenedCheckDialogLambda constructor(
    private val payType: Int,
    private val fragment: RedEnvelopRainFragment
) : ClickCallback2<Int, Unit> {

    /**
     * The clicked value p1 is ignored; only the stored payType reaches the new screen.
     */
    override fun invoke(p1: Int) {
        val startFragment = RedEnvelopRainSignFragment()
        val bundle = Bundle()
        bundle.putInt("payType", payType)
        startFragment.arguments = bundle
        BaseReplaceFragmentActivity.start(
            startFragment,
            fragment.getLifecycleActivity()
        )
    }

}

/** The name RedEnvelopRainFragment uses. */
internal typealias OpenedCheckDialogCallback = OpenedCheckDialogLambda
