/*
 * Finds today's entry and picks the message from its signed flag. All days show in a four-column
 * grid, and the sign-in button is added only when today exists and is not yet signed.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.adapter.SignInQYAdapter
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/** The 7-day sign-in: the days (SignInQYAdapter) and a button that signs today in ([sign] gets type 1 and the day). */
@SuppressLint("ViewConstructor")
abstract class SignInListDialog(
    activity: Activity,
    private val days: List<AnswerSignInBean.Result.Daily_gold>?
) : QuizDialog(activity) {

    protected abstract fun sign(type: Int, day: Int)

    override fun setup() {
        titleView.text = "每日签到领能量"
        // Only an is_today that is exactly true matches; with no such day there is no button.
        val today = days?.firstOrNull { it.is_today == true }
        messageView.text = if (today?.is_signed == 1) "今日已签到，明天再来吧" else "连续签到7天，能量拿不停"
        val list = RecyclerView(context).apply {
            // Seven days fill a row of 4 and a row of 3.
            layoutManager = GridLayoutManager(context, 4)
            adapter = SignInQYAdapter().apply { setList(days) }
        }
        extraView.addView(list)
        if (today != null && today.is_signed != 1) {
            // A missing day number is sent as 1.
            button("立即签到") { sign(1, today.day ?: 1) }
        }
    }
}
