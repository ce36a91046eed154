package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel

/** The challenge home's withdrawal of the last round's prize. */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(activity: Activity, vm: AnswerHomeViewModel) :
    WithdrawWayDialog(activity, { vm.withdraw(it) }, { vm.requestAlipayAuth() })
