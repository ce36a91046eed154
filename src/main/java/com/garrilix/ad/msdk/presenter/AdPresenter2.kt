/*
 * Loads a feed ad sized to a container and puts the rendered view into it, reporting shows and
 * clicks under a placement kind and a module name. setAdParams and its synonyms store isDialog,
 * moduleType and did on the instance. loadAdvertisement and its synonyms read them when called, so
 * the setter has to run first. Each load asks the native loader for a new ad, and the listener
 * replaces the container's children when rendering ends.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.garrilix.ad.msdk.AdEvents
import com.garrilix.ad.pdd.PddCustomNativeLoader
import unnamed.AdIdConfigCache

/**
 * Feed (express) ad shown inside a container of the page or dialog. The caller sets whether it sits
 * in a dialog, its module name and did, then hands the container; the rendered ad view replaces the
 * container's children.
 */
class AdPresenter2 private constructor(private val activity: Activity?) {

    private var isDialog = false
    private var moduleType = ""
    private var did = ""

    /**
     * A null module or did is stored as an empty string, so a report never carries a null module.
     */
    fun setAdParams(isDialog: Boolean, moduleType: String?, did: String?) {
        this.isDialog = isDialog
        this.moduleType = moduleType ?: ""
        this.did = did ?: ""
    }

    fun setParams(isDialog: Boolean, moduleType: String?, did: String?) = setAdParams(isDialog, moduleType, did)
    fun loadAd(isDialog: Boolean, moduleType: String?, did: String?) = setAdParams(isDialog, moduleType, did)
    fun setConfig(isDialog: Boolean, moduleType: String?, did: String?) = setAdParams(isDialog, moduleType, did)
    fun configure(isDialog: Boolean, moduleType: String?, did: String?) = setAdParams(isDialog, moduleType, did)
    fun setUnitId(isDialog: Boolean, moduleType: String?, did: String?) = setAdParams(isDialog, moduleType, did)

    fun loadAdvertisement(activity: Activity?, container: ViewGroup?) {
        val act = activity ?: this.activity
        // Without an activity (neither passed in nor given at create) or a container, nothing
        // loads and no listener method runs.
        if (act == null || container == null) return
        val unitId = AdIdConfigCache.getFeedId()
        // For example, isDialog true reports as DIALOG_FEED, and false as FEED.
        val kind = if (isDialog) AdEvents.DIALOG_FEED else AdEvents.FEED
        // Copied to a local so the reports use the module set at load time, even if setAdParams
        // runs again before the ad shows.
        val module = moduleType
        // The slot takes the container's current size; a container that has not been laid out yet
        // gives 0 by 0.
        val slot = GMAdSlotNative(unitId, container.width, container.height)
        // Declared before the load call so the listener can read it; while it is null, the reports
        // fall back to eCPM "0".
        var ad: GMCustomNativeAd? = null
        ad = PddCustomNativeLoader.load(act, slot, object : GMCustomNativeAd.Listener {
            // Detaches the view from any former parent first, because ViewGroup.addView throws for
            // a child that already has one. The ad then becomes the container's only child.
            override fun onRenderSuccess(view: View) {
                (view.parent as? ViewGroup)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
            }

            override fun onRenderFail(msg: String) {
                // A failed render empties the container so no earlier ad stays visible.
                container.removeAllViews()
            }

            override fun onAdShow() {
                AdEvents.report(unitId, kind, AdEvents.SHOW, module, ad?.showEcpm?.preEcpm ?: "0")
            }

            override fun onAdClick() {
                AdEvents.report(unitId, kind, AdEvents.CLICK, module, ad?.showEcpm?.preEcpm ?: "0")
            }
        })
    }

    /**
     * Alternative names, each forwarding to loadAdvertisement unchanged.
     */
    fun show(activity: Activity?, container: ViewGroup?) = loadAdvertisement(activity, container)
    fun showInto(activity: Activity?, container: ViewGroup?) = loadAdvertisement(activity, container)
    fun showAd(activity: Activity?, container: ViewGroup?) = loadAdvertisement(activity, container)
    fun bindTo(activity: Activity?, container: ViewGroup?) = loadAdvertisement(activity, container)
    fun loadAd(activity: Activity?, container: ViewGroup?) = loadAdvertisement(activity, container)
    fun loadUnifiedAd(activity: Activity?, container: ViewGroup?) = loadAdvertisement(activity, container)

    companion object {
        // Every factory builds a new presenter, so settings are never shared between callers.
        @JvmStatic
        fun create(activity: Activity?): AdPresenter2 = AdPresenter2(activity)

        @JvmStatic
        fun getInstance(activity: Activity?): AdPresenter2 = create(activity)

        @JvmStatic
        fun attach(activity: Activity?): AdPresenter2 = create(activity)
    }
}
