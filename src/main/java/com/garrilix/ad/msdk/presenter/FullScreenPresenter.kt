/*
 * Loads one full-screen interstitial per show call and displays it as soon as it loads. Its show
 * and click are reported with the position as the module. A fresh ad object is built on every
 * call, and the only instance state is the fallback activity, so separate calls share nothing.
 * Events go to the optional AdCallback; the overloads without one pass null.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.garrilix.ad.msdk.AdEvents
import unnamed.AdCallback
import unnamed.AdIdConfigCache

/**
 * Full-screen / interstitial ad at a position. The callback hears it shown, closed, or that it
 * could not be shown; without a callback the ad just shows.
 */
class FullScreenPresenter private constructor(private val activity: Activity?) {

    fun show(position: Int, callback: AdCallback?, activity: Activity?) {
        // The activity passed to this call wins over the one given to getInstance.
        val act = activity ?: this.activity
        val unitId = AdIdConfigCache.getFullScreenId()
        val ad = GMInterstitialFullAd(act, unitId)
        ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {
                callback?.onAdShow()
                // The position becomes the module string, for example position 3 is reported as
                // "3". The eCPM is read at the moment the ad shows.
                AdEvents.report(unitId, AdEvents.FULL_SCREEN, AdEvents.SHOW, "$position", ad.showEcpm.preEcpm)
            }

            override fun onInterstitialFullClick() {
                AdEvents.report(unitId, AdEvents.FULL_SCREEN, AdEvents.CLICK, "$position", ad.showEcpm.preEcpm)
            }

            override fun onInterstitialFullClosed() {
                callback?.onAdClose()
            }

            override fun onVideoError() {
                // A playback error and a load failure both end in onAdError, so the callback
                // cannot tell them apart.
                callback?.onAdError()
            }
        })
        ad.loadAd(object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullLoad() {
                // Displays immediately after loading, on the activity chosen above.
                ad.showAd(act)
            }

            override fun onInterstitialFullLoadFail(code: Int, msg: String) {
                callback?.onAdError()
            }
        })
    }

    fun load(position: Int, callback: AdCallback?, activity: Activity?) = show(position, callback, activity)
    fun showFullScreenAd(position: Int, callback: AdCallback?, activity: Activity?) = show(position, callback, activity)
    fun showAd(position: Int, callback: AdCallback?, activity: Activity?) = show(position, callback, activity)
    /**
     * These overloads pass a null callback, so the ad only shows and reports; showAd(activity,
     * position) takes its arguments in swapped order.
     */
    fun show(position: Int, activity: Activity?) = show(position, null, activity)
    fun showAd(position: Int, activity: Activity?) = show(position, null, activity)
    fun showInterFullAd(position: Int, activity: Activity?) = show(position, null, activity)
    fun showAd(activity: Activity?, position: Int) = show(position, null, activity)

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity?): FullScreenPresenter = FullScreenPresenter(activity)

        @JvmStatic
        fun get(activity: Activity?): FullScreenPresenter = getInstance(activity)
    }
}
