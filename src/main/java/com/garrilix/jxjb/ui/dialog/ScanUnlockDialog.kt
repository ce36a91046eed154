/*
 * Shows a centered prompt over a dimmed background, with a title chosen by scanType, and reports
 * the choice through callback: 1 for the action button and 0 for the close button. Each handler
 * dismisses the popup before invoking the callback, and a dismissal by any other means reports
 * nothing.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogScanUnLockBinding
import unnamed.TrackEvent

@SuppressLint("ViewConstructor")
class ScanUnlockDialog(
    @NonNull activity: Activity,
    @NonNull private val scanType: Int,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {
    var binding: DialogScanUnLockBinding? = null

    var timer: CountDownTimer? = null

    var autoTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_scan_un_lock

    @SuppressLint("SetTextI18n")
    @TrackEvent(desc = "展示次数", key = "NUWelfare-show", name = "NUWelfare")
    override fun onCreate() {
        super.onCreate()
        // The window dim is set to 0.7 and FLAG_DIM_BEHIND is added, since dimAmount takes effect
        // only with that flag.
        if (dialog != null) {
            val lp = dialog?.window?.attributes!!
            lp.dimAmount = 0.7f
            dialog?.window?.apply {
                attributes = lp
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            closeButton.setOnClickListener { onCloseClick(it) }
            // An object expression is used instead of a lambda so that the @TrackEvent annotation
            // has a named onClick method to sit on.
            actionButton.setOnClickListener(object : View.OnClickListener {
                @TrackEvent(desc = "点击看视频解锁的次数", key = "NUWelfare-click", name = "NUWelfare")
                override fun onClick(it: View?) {
                    dismiss()
                    callback.invoke(1)
                }
            })
            // Any scanType not listed, for example 105, leaves the title empty.
            binding?.titleText?.text = when(scanType){
                101 -> "免费扫描识别文字"
                104 -> "饭前拍一拍\n识别每顿菜品热量"
                106 -> "不认识的植物拍一拍\n一键识别"
                107 -> "拍照扫描\n动物百科全知道"
                108 -> "万物皆可拍\n一键识别所有物体"

                201 -> "对准豆子拍照\n智能统计数量"
                202 -> "对准竹签底部\n一键拍照计数"
                203 -> "对准钢筋底部\n一键拍照计数"
                else -> ""
            }
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
        callback.invoke(0)
    }
}
