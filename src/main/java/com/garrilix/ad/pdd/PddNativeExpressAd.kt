/*
 * Wraps a template feeds ad view as a custom native ad for the mediation SDK. The constructor
 * reads the view's ad data once to set the image mode, title and description. getExpressView hands
 * the same view back. render and onDestroy post their work to the main thread through GlobalScope
 * coroutines. onDestroy destroys the view and then clears the field, so any later render call or
 * getExpressView call finds null.
 */
package com.garrilix.ad.pdd

import android.util.Log
import android.view.View

import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PddNativeExpressAd(
    private var mFeedsBaseADView: FeedsBaseADView?,
    gmAdSlotNative: GMAdSlotNative?
) : GMCustomNativeAd() {

    private val TAG = "TMediationSDK_JL_" + PddNativeExpressAd::class.java.simpleName

    /**
     * Any exception while reading the ad data is caught and printed, so the constructor never
     * throws from here. If the view or its ad data is null, the mode, title and description are
     * left unset.
     */
    init {
        try {
            Log.i(TAG, "模版")
            this.mFeedsBaseADView = mFeedsBaseADView
            mFeedsBaseADView?.getFeedsAdvertData()?.let {
                // Listed values map to fixed modes; any other value gives 5 when getVideoUrl() is non-empty,
                // otherwise 3.
                val mode = when(it.getTemplateId()){
                    "2.9.1" -> 3
                    "2.9.2" -> 2
                    "3.9.1" -> 4
                    else ->{
                        if (!it.getVideoUrl().isNullOrEmpty()){
                            5
                        }else{
                            3
                        }

                    }
                }
                // For example, template "2.9.2" gives mode 2, and an unlisted template that has a
                // video URL gives mode 5.
                setAdImageMode(mode) //模版子类

                super.setTitle(it.getTitle())

                super.setDescription(it.getDescription())
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is the view passed to the constructor. It becomes null once onDestroy's main-thread
     * step has run.
     */
    override fun getExpressView(): View? {
        return mFeedsBaseADView
    }

    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        return super.isReadyStatus()
    }

    override fun hasDislike(): Boolean {
        return true
    }


    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
    }

    /**
     * super.onDestroy runs at once, but the view is destroyed later on the main thread, so the
     * field can still hold the view briefly after this returns. The view is destroyed before the
     * field is nulled.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(TAG, "onDestroy")
                    mFeedsBaseADView?.destroy()
                    mFeedsBaseADView = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun render() {
        try {
            // Posted to the main thread, so this returns before render() runs; once onDestroy has
            // cleared the view, nothing is rendered.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    mFeedsBaseADView?.render()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
