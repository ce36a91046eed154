package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/** The answer page's sign-in; [onSign] gets the type (1 today) and the day. */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    list: List<AnswerSignInBean.Result.Daily_gold>,
    private val onSign: (Int, Int) -> Unit
) : SignInListDialog(activity, list) {
    override fun sign(type: Int, day: Int) {
        dismiss()
        onSign(type, day)
    }
}
