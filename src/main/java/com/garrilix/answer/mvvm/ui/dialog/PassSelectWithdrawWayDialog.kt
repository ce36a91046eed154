package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel

/** The "赢千元" tab's withdrawal of the last round's prize. */
@SuppressLint("ViewConstructor")
class PassSelectWithdrawWayDialog(activity: Activity, vm: AnswerWinHomeViewModel) :
    WithdrawWayDialog(activity, { vm.applyWithdraw(it) }, { vm.requestAlipayAuth() })
