package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/** The challenge home's daily sign-in popup; the result arrives as the VM's signInResult. */
@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    activity: Activity,
    private val vm: AnswerHomeViewModel,
    dailyGold: List<AnswerSignInBean.Result.Daily_gold>?
) : SignInListDialog(activity, dailyGold) {
    override fun sign(type: Int, day: Int) {
        vm.signIn(type.toString(), day.toString())
    }
}
