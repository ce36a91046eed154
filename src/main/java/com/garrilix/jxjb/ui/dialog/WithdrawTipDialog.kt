/*
 * Shows a centered popup whose title, message, icon and button label are picked by the numeric
 * type, then reports the user's choice through callback. onCreateContent binds the layout, fills
 * the views for that type and wires both buttons. The close button dismisses and reports 0, and
 * the confirm button dismisses and reports 1. Type 8 blocks closing, and its confirm exits the app
 * after the callback. Views outside the binding are looked up by id through a small per-instance
 * cache.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppRouter
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawBinding

import unnamed.ClickCallback2

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    private val activity: Activity,
    private val type: Int,
    private val tipMsg: String,
    private val callback: ClickCallback2<Int, Unit>
) : BaseCenterPopup(activity) {

    /**
     * Maps view ids to views already found, so repeated lookups of the same id skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getImplLayoutId(): Int {
       return R.layout.dialog_withdraw
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateContent() {
        super.onCreateContent()
        val binding = DataBindingUtil.bind<DialogWithdrawBinding>(contentView)
        binding?.apply {
            confirmButton.setOnClickListener { onConfirmClick(it) }
            // Types not listed, such as 0 or 1, fall to the success layout in the else branch;
            // type 7 sets no icon and is the only branch that makes confirmButton visible.
            when(type){
                2-> {
                    findViewCached<Button>(R.id.three_bei_btn)!!.text = "知道了"
                    findViewCached<TextView>(R.id.tv_msg)!!.text = "提交失败，请稍后再试"
                    findViewCached<ImageView>(R.id.iv_type)!!.setBackgroundResource(R.mipmap.shibai)
                }
                6->{
                    titleText.visibility = View.VISIBLE
                    titleText.text = "温馨提示"
                    findViewCached<Button>(R.id.three_bei_btn)!!.text = "好的"
                    // Falls back to the default daily-limit message when tipMsg is empty.
                    findViewCached<TextView>(R.id.tv_msg)!!.text =if(TextUtils.isEmpty(tipMsg)) "今日提现次数超过限制！请明日再来" else tipMsg
                    findViewCached<ImageView>(R.id.iv_type)!!.setBackgroundResource(R.mipmap.shibai)
                }
                7->{
                    confirmButton.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                    titleText.text = "温馨提示"
                    findViewCached<Button>(R.id.three_bei_btn)!!.text = "视频教程"
                    findViewCached<TextView>(R.id.tv_msg)!!.text = "提款机资产不足，请参与天天提款机活动。如需了解天天提款机活动详情，请点击下方视频查看活动介绍。"
                }
                8->{
                    titleText.visibility = View.VISIBLE
                    titleText.text = "温馨提示"
                    // The size is set before the text; other types keep the layout's text size.
                    findViewCached<TextView>(R.id.tv_msg)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                    findViewCached<TextView>(R.id.tv_msg)!!.text = if(TextUtils.isEmpty(tipMsg)) "系统检测账号状态异常" else tipMsg
                    findViewCached<ImageView>(R.id.iv_type)!!.setBackgroundResource(R.mipmap.tx_icon_remind)
                    findViewCached<Button>(R.id.three_bei_btn)!!.text = "退出App"
                    findViewCached<Button>(R.id.three_bei_btn)!!.setBackgroundResource(R.drawable.bg_shape_896433_r30)
                }
                else ->{
                    findViewCached<Button>(R.id.three_bei_btn)!!.text = "知道了"
                    findViewCached<TextView>(R.id.tv_msg)!!.text = "提交成功"
                    findViewCached<ImageView>(R.id.iv_type)!!.setBackgroundResource(R.mipmap.tijiaochenggong)
                }
            }
            closeButton.setOnClickListener { onCloseClick(it) }
        }
    }

    fun setChecked(checked: Boolean) {
    }

    private fun onCloseClick(view: View){
        // Type 8 ignores close, so the dialog stays open and the callback never receives 0.
        if(type != 8){//不能点关闭
            popup.dismiss()
            callback(0)
        }
    }

    private fun onConfirmClick(view: View){
      // The callback gets 1 after the dismissal, and for type 8 the app exit starts only after the
      // callback returns.
      dismissPopup()
      callback(1)
      if(type == 8){//点同意退出
          AppRouter.getInstance().exitApp(activity)
      }
    }

    /**
     * Returns the cached view when present, otherwise looks it up and caches only a non-null
     * result, so a missing id is searched again on every call. The cast is unchecked, so asking
     * for the wrong type fails where the value is used.
     */
    fun <T : View> findViewCached(id: Int): T? {
        return viewCache[id] as T? ?: findViewById<T>(id)?.also {
            viewCache[id] = it
        }
    }
}
