/*
 * Adapts the feed SDK's loader to the mediation SDK's custom native ad. load starts a feed request
 * for the slot's unit id. When a view arrives, it wraps the view, gives the wrapper the caller's
 * listener and renders it. Later show and click events of the feed view are forwarded through the
 * wrapper, which is destroyed once its view leaves the window; a load error goes to the listener
 * as a render failure.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.view.View
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.xunmeng.amiibo.feedsAD.FeedsADListener
import com.xunmeng.amiibo.feedsAD.FeedsADLoader
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView

/**
 * GroMore custom native loader for Pinduoduo feed ads: loads a PDD feed view for the slot, wraps it
 * in a [PddNativeExpressAd] and passes the PDD view's show and click on to GroMore's listener.
 */
object PddCustomNativeLoader {

    fun load(context: Context, slot: GMAdSlotNative, listener: GMCustomNativeAd.Listener): PddNativeExpressAd? {
        var ad: PddNativeExpressAd? = null
        FeedsADLoader(context, slot.adUnitId).load(object : FeedsADListener {
            override fun onADLoaded(view: FeedsBaseADView) {
                ad = PddNativeExpressAd(view, slot).also {
                    it.setListener(listener)
                    it.render()
                    // Ties the wrapper's lifetime to its view: when the express view is detached
                    // from the window, onDestroy runs on the wrapper.
                    it.expressView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}

                        override fun onViewDetachedFromWindow(v: View) {
                            it.onDestroy()
                        }
                    })
                }
            }

            override fun onADError(code: Int, msg: String) {
                // A load error is passed on as a render failure, which in AdPresenter2 empties the
                // container.
                listener.onRenderFail(msg)
            }

            override fun onADShow() {
                // Render success is signalled at show time, and only when the wrapper has an
                // express view. A show event before onADLoaded finds no wrapper and does nothing.
                ad?.let { a ->
                    a.expressView?.let { a.callNativeRenderSuccess(it) }
                    a.callNativeAdShow()
                }
            }

            override fun onADClick() {
                // A click that comes before the ad is wrapped is dropped.
                ad?.callNativeAdClick()
            }
        })
        return ad
    }
}
