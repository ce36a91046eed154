/*
 * Decides whether the selected tool item must be unlocked by an ad, shows that ad, and records the
 * unlock in SpUtils. Every per-tool key is built from `currentItem?.aiType`, so `setCurrentItem`
 * must come before the other calls; with a null item the keys start with the text "null". The
 * stored counts are the app-wide "new_free_num", a per-tool count keyed by aiType, the
 * "<aiType>_ad_finish_today" flag and the global "is_unlock_ad_type_3" flag. `showAd` ends in one
 * of two ways: the full-screen callback, or EventBus events for the interstitial path. Both set
 * `adClosed` and call `applyUnlockState`.
 */
package com.garrilix.smzs.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.InterstitialPresenter
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.BindPosition
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.model.scan.ToolScanMainModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.SpUtils

class ToolThermometryViewModel : BaseViewModel() {

    /**
     * Each presenter is created on the first `showAd` that needs it and is reused after that.
     */
    private var fullScreenPresenter: FullScreenPresenter? = null
    private var interAdPresenter: InterstitialPresenter? = null

    val buttonVisible = MutableLiveData<Boolean>(false)
    val loadingText = MutableLiveData<String>("开始测温")
    /**
     * Set to true when the ad is closed, skipped or continued past, and to false on a full-screen
     * ad error.
     */
    private val adClosed = MutableLiveData<Boolean>()

    /**
     * Never reassigned here, so the ad requests and the EventBus filters always use the same
     * position.
     */
    private var adPosition = BindPosition.DEFAULT

    /**
     * When true, `updateButtonState` hides the button whatever the stored counts are.
     */
    private var forceShow: Boolean = false
    private var currentItem: ToolScanMainModel.Result.Type.MyList? = null

    fun getAdClosedLiveData(): MutableLiveData<Boolean> = adClosed
    fun getLoadingTextLiveData(): MutableLiveData<String> = loadingText
    fun getButtonVisibleLiveData(): MutableLiveData<Boolean> = buttonVisible

    fun getCurrentItem(): ToolScanMainModel.Result.Type.MyList? = currentItem

    fun setForceShow(value: Boolean) {
        forceShow = value
    }

    fun setCurrentItem(item: ToolScanMainModel.Result.Type.MyList?) {
        currentItem = item
    }

    fun consumeFreeUse() {
        val todayShow =
            SpUtils.getBoolean(currentItem?.aiType.toString() + "_ad_finish_today", false)
        val freeTimes = SpUtils.getInt("new_free_num", 0)

        // Decremented on every call and allowed to go negative, so the stored value keeps falling
        // with each use.
        val newTimes = freeTimes - 1
        SpUtils.putInt("new_free_num", newTimes)

        // Only once the app-wide free uses are spent does the per-tool counter go down
        if (!todayShow && newTimes < 0) {
            val freeUse = SpUtils.getInt(currentItem?.aiType.toString(), 0)
            if (freeUse > 0) {
                val newCount = freeUse - 1
                SpUtils.putInt(currentItem?.aiType.toString(), newCount)
            }
        }
    }

    /**
     * The type-3 rewrite changes the shared item itself, so later `ad_type` checks in this class
     * see 2.
     */
    fun updateButtonState() {
        if (SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
            currentItem?.ad_type = 2
        }

        val todayShow =
            SpUtils.getBoolean(currentItem?.aiType.toString() + "_ad_finish_today", false)
        val freeUse = SpUtils.getInt(currentItem?.aiType.toString(), 0)
        val freeUseApp = SpUtils.getInt("new_free_num", 0)

        // Example: ad_type 2, no flag for today, new_free_num -1, per-tool count 0 gives a visible
        // button, while a per-tool count of 1 hides it. A null item passes the ad_type test,
        // because null != 0.
        val shouldShow = !forceShow &&
            (currentItem?.ad_type != 0 &&
                !todayShow &&
                freeUseApp <= 0 &&
                freeUse == 0)

        buttonVisible.value = shouldShow
    }

    fun shouldShowAd(): Boolean {
        val todayShow =
            SpUtils.getBoolean(currentItem?.aiType.toString() + "_ad_finish_today", false)
        val unlockTimes = SpUtils.getInt(currentItem?.aiType.toString(), 0)
        val newFreeTimes = SpUtils.getInt("new_free_num", 0)

        // Uses the same count tests as `updateButtonState`, but ignores `forceShow` and leaves
        // `ad_type` unchanged.
        return !todayShow && newFreeTimes <= 0 && unlockTimes == 0 && currentItem?.ad_type != 0
    }

    fun showAd(activity: Activity, adType: Int) {
        // Ad type 3 is shown as a full-screen ad once it has been unlocked
        val finalAdType =
            if (adType == 3 && SpUtils.getBoolean("is_unlock_ad_type_3", false)) {
                2
            } else {
                adType
            }

        // This path reports its result through the callback, so it needs no EventBus registration.
        if (finalAdType == 2) {
            if (fullScreenPresenter == null) {
                fullScreenPresenter = FullScreenPresenter.getInstance(activity)
            }

            fullScreenPresenter?.show(
                adPosition,
                object : AdCallback {
                    override fun onAdShow() = Unit
                    override fun onAdError() {
                        adClosed.value = false
                    }

                    override fun onAdClose() {
                        adClosed.value = true
                        applyUnlockState()
                    }
                },
                activity
            )
        } else {
            if (interAdPresenter == null) {
                interAdPresenter = InterstitialPresenter.getInstance(activity)
            }

            interAdPresenter?.load(adPosition, "", "")
            // With the listener cleared, the outcome arrives only through the subscribed event
            // methods below.
            interAdPresenter?.setListener(null)
            interAdPresenter?.show(5000, activity)

            // The result of this ad arrives through onContinueEvent / onAdSkipEvent
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    fun showInterstitial(activity: Activity, position: Int) {
        // This does not touch `adClosed` or the unlock state.
        InterFullSinglePresenter.getInstance(activity).show(position, activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Events for any other position are ignored, so ads owned by other screens cannot unlock
        // this item.
        if (event?.position == adPosition) {
            adClosed.value = true
            applyUnlockState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent) {
        if (event.position == adPosition) {
            adClosed.value = true
            applyUnlockState()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps the default bus from holding this view model after it has been
        // cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun applyUnlockState() {
        // With unlock_num 1 the item is unlocked for the day. Otherwise the per-tool count is
        // refilled from free_use_count. For example, a count of 3 allows three uses through
        // `consumeFreeUse` before `shouldShowAd` is true again.
        if (currentItem?.unlock_num == 1) {
            SpUtils.putBoolean(currentItem?.aiType.toString() + "_ad_finish_today", true)
        } else {
            SpUtils.putBoolean(currentItem?.aiType.toString() + "_ad_finish_today", false)
            SpUtils.putInt(
                currentItem?.aiType.toString(),
                currentItem?.free_use_count!!
            )
        }

        // After the first type-3 unlock, the global flag makes every type-3 item behave as type 2.
        if (currentItem?.ad_type == 3) {
            currentItem?.ad_type = 2
            SpUtils.putBoolean("is_unlock_ad_type_3", true)
        }
    }
}
