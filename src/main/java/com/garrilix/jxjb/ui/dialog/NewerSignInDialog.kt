/*
 * Shows a centered popup for a seven-day newcomer sign-in that lists each day's reward and lets
 * the user sign in for today. Callers go through the companion show(), which dismisses any earlier
 * popup still showing, clears the shared todayGold, then builds and shows the dialog. onCreate
 * binds the layout, styles the title, fills the list and stores the first is_today entry in
 * todayGold. onSignInClick checks that entry before dismissing and passing it to the caller.
 * closeListener gets 1 from the close button and 0 from the back key.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.jxjb.ui.adapter.NewerSignInAdapter
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewerSignInBinding
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.DebugLog
import unnamed.PopupCallback
import unnamed.dp

/**
 * 新人七天签到弹窗
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    private val activity: Activity,
    private val bean: NewerSevenSignInBean?,
    private val todaySignInCallback: (NewerSevenSignInBean.DailyGold) -> Unit,
    private val closeListener: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Null until onCreate binds popupImplView, so every later use goes through a safe call.
     */
    private var binding: DialogNewerSignInBinding? = null

    /**
     * Created on first use in initRecyclerView; onCreate later fills it with setList.
     */
    private val itemAdapter by lazy {
        NewerSignInAdapter()
    }

    private fun initRecyclerView() {
        binding?.rvSingInList?.apply {
            addItemDecoration(GridSpacingItemDecoration(4, 4.dp, false))
            adapter = itemAdapter
        }

    }

    /**
     * Inner, so it can reach the dialog's dismiss, bean and callbacks; onCreate sets it as the
     * binding's clickHandler.
     */
    inner class ClickHandler {

        fun onSignInClick() {
            // Taps inside the throttle window are ignored, so the sign-in callback cannot fire
            // twice from rapid taps.
            if (!ClickThrottle.canClick()) {
                return
            }
            // A null todayGold, an entry flagged as not today or one already
            // signed (is_signed == 1) stops the sign-in here.
            if (todayGold == null || todayGold?.is_today == false) {
                return
            }
            if (todayGold?.is_signed == 1) {
                return
            }
            // Dismisses before invoking the callback; the checks above already ruled out a null
            // todayGold, which the !! relies on.
            dismiss()
            todaySignInCallback.invoke(todayGold!!)
        }

        fun onCloseClick() {
            this@NewerSignInDialog.dismiss()
            // Code 1 marks a close-button close; the back key reports 0 instead.
            closeListener.invoke(1)
        }

        fun onRuleClick() {
            val txgz_url = bean?.txgz_url
            // A null or empty rule URL shows a toast instead of opening WebActivity.
            if (!txgz_url.isNullOrEmpty()) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(bundleOf("web_url" to txgz_url, "web_title" to "签到提现规则"))
                activity.startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // 返回键关闭弹窗
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismiss()
            closeListener.invoke(0)
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard means a dialog that never registered is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_sign_in
    }


    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from the layout returned by getImplLayoutId.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run btn@{
            this@btn.clickHandler = ClickHandler()
            // 标题
            val title = bean?.title ?: "签到7天领188元红包"
            val spannableString = SpannableString(title)
            val endIndex1 = spannableString.toString().indexOf("元", 0)
            val startIndex1 = spannableString.toString().indexOf("领", 0)

            // For the default title "签到7天领188元红包", 领 is at index 4 and 元 at 8, so both spans cover
            // indices 5 to 8, which is "188". If either character is missing, the title stays
            // unstyled.
            if (endIndex1 != -1 && startIndex1 != -1 && (startIndex1 + 1) < spannableString.length) {

                // The true flag makes 51 a size in dip.
                spannableString.setSpan(
                    AbsoluteSizeSpan(51, true),
                    (startIndex1 + 1),
                    endIndex1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.color_FC241C)),
                    (startIndex1 + 1),
                    endIndex1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Set whether or not the spans applied; a null bean.title falls back to the default
            // string.
            tvTitle.text = spannableString

            // 按钮文字
            tvBtn.text = bean?.btn_text

            //抖动
            val animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            ivBtn.animation = animation

        }

        //签到列表
        initRecyclerView()

        //列表数据
        val dailyGold = bean?.daily_gold
        // When bean is null or has no daily_gold, nothing is listed and todayGold stays null, so
        // onSignInClick returns at once.
        if (bean != null && !dailyGold.isNullOrEmpty()) {
            val todayList = mutableListOf<NewerSevenSignInBean.DailyGold>()
            // Only the first entry marked is_today feeds the button and todayGold; if none is
            // marked, the button keeps its earlier value and todayGold stays null.
            bean.daily_gold?.forEach {
                if (it.is_today == true) {
                    todayList.add(it)
                }
            }
            //今天填充到按钮上
            if (todayList.isNotEmpty()) {
                todayGold = todayList[0]
                binding?.newerSignDay = todayList[0].jlsp_num
            }
            // Lists every day's entry, not only today's.
            itemAdapter.setList(bean.daily_gold ?: emptyList())
        }
    }

    companion object {

        /**
         * Held across calls so the next show() can dismiss a popup that is still open.
         */
        private var currentPopup: BasePopupView? = null
        /**
         * Lives in the companion, so it is shared by every dialog and outlives each one; it is
         * cleared when a dialog is shown and set when its bean has an entry with is_today true.
         */
        private var todayGold: NewerSevenSignInBean.DailyGold? = null

        fun show(
            activity: Activity,
            bean: NewerSevenSignInBean?,
            todaySignInCallback: (NewerSevenSignInBean.DailyGold?) -> Unit,
            closeListener: (Int) -> Unit
        ): BasePopupView? {
            currentPopup?.let {
                if (it.isShow) it.dismiss()
            }
            val builder = DialogUtils.createBuilder(activity)
            builder.hasNavigationBar(ScreenUtils.hasNavigationBar(activity))
            builder.dismissOnBackPressed(true)
            builder.setPopupCallback(object : PopupCallback {
                // Reports 0 and returns false, leaving the press to the popup, which
                // dismissOnBackPressed(true) allows to close.
                override fun onBackPressed(view: BasePopupView): Boolean {
                    DebugLog.log("返回键111", "")
                    closeListener.invoke(0)
                    return false
                }

                override fun onShow(p0: BasePopupView?) {
                }

                override fun onCreated(p0: BasePopupView?) {
                }

                override fun beforeDismiss(p0: BasePopupView?) {
                }

                override fun onClickOutside(p0: BasePopupView?) {
                }

                override fun onDrag(
                    p0: BasePopupView?,
                    p1: Int,
                    p2: Float,
                    p3: Boolean
                ) {
                }

                override fun onKeyBoardStateChanged(p0: BasePopupView?, p1: Int) {
                }

                override fun beforeShow(p0: BasePopupView?) {
                }

                override fun onDismiss(p0: BasePopupView?) {
                }

            })
            // Cleared before the new dialog exists so no entry from an earlier dialog survives;
            // onCreate sets it again if an entry is marked today.
            todayGold = null
            val dialog = NewerSignInDialog(
                activity,
                bean,
                { todaySignInCallback.invoke(todayGold) },
                { index ->
                    closeListener.invoke(index)
                }
            )
            builder.asCustom(dialog)
            dialog.show()
            currentPopup = dialog
            // Returns the dialog just shown, which is now also the one a later show() will
            // dismiss.
            return currentPopup
        }
    }

}
