package com.garrilix.answer.mvvm.ui.dialog.base

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView

/**
 * The centre popup the app's dialogs build on: the activity that shows it, a safe dismiss, and the dialog's bottom ad.
 */
@SuppressLint("ViewConstructor")
abstract class BaseCenterPopup(protected val mActivity: Activity?) : CenterPopupView(mActivity!!) {

    /** The inflated content of [getImplLayoutId]. */
    val implView: View get() = popupImplView

    /** The same content, under the name the dialogs bind it by. */
    val contentView: View get() = popupImplView

    /** The popup itself, for callers that dismiss it through this name. */
    val popup: BaseCenterPopup get() = this

    override fun onCreate() {
        super.onCreate()
        onCreateContent()
    }

    /** Runs once the content is inflated; subclasses set it up here or in onCreate. */
    open fun onCreateContent() {}

    /** Lets a subclass size its content after creation. */
    open fun adjustContentHeight() {}

    override fun doAfterShow() {
        super.doAfterShow()
        adjustContentHeight()
    }

    /** Dismisses the popup if it is showing; a popup already gone is left alone. */
    fun safeDismiss() {
        try {
            if (!isDismiss) dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissPopup() = safeDismiss()

    /** Loads the dialog's bottom ad into [container] as [param] describes. */
    fun loadBottomAd(container: ViewGroup?, param: BottomADParam) {
        if (container == null) return
        BottomAdPresenter.getInstance(mActivity).apply {
            setUnitId(param.isDialog, param.module_type, param.did)
            loadUnifiedAd(mActivity, container as? FrameLayout)
        }
    }

    fun showBottomAd(container: FrameLayout?, param: BottomADParam) = loadBottomAd(container, param)
}
