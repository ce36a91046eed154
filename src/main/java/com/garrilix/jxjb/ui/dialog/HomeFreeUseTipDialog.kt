/*
 * A centered popup that shows the user's free-use count with a bottom ad and reports their choice
 * through a callback. onCreate dims the window, binds the inflated layout, fills the text and
 * wires two buttons, and each button dismisses before it calls the callback.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeFreeUseTipBinding

@SuppressLint("ViewConstructor")
class HomeFreeUseTipDialog(
    activity: Activity,
    private val freeUseCount: Int,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    var binding: DialogHomeFreeUseTipBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_home_free_use_tip

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val lp = dialog?.window?.attributes
            // Reached only when dialog is non-null; the attributes are read, changed and assigned
            // back to the window.
            lp!!.dimAmount = 0.7f
            dialog?.window?.attributes = lp
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The count gets its own font tag, so it shows in a second color between two fixed runs of
        // text; a count of 3 gives three spans with 3 in the middle one.
        val tip = Html.fromHtml("<font color=\"#282829\">免费拍照识别</font><font color=\"#F22B2B\">" + freeUseCount + "</font><font color=\"#282829\">次</font>")
        // If bind yields null, the safe call below skips all of the view setup.
        binding = DataBindingUtil.bind<DialogHomeFreeUseTipBinding>(popupImplView)
        binding?.apply {
            bottomAdView.visibility = View.VISIBLE
            loadBottomAd(bottomAdView, BottomADParam(true, "新人福利次数提示弹窗", ""))
            freeUseTipTv.text = tip
            closeIv.setOnClickListener { onCancelClick() }
            confirmTv.setOnClickListener { onConfirmClick() }
        }
    }

    /**
     * Dismisses first, then passes 1 to the callback; the close icon follows the same order with
     * 0.
     */
    private fun onConfirmClick() {
        safeDismiss()
        callback(1)
    }

    private fun onCancelClick() {
        safeDismiss()
        callback(0)
    }
}
