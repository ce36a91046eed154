package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel

/** The "赢千元" tab's phone binding; the result arrives as the VM's bindPhoneResult. */
@SuppressLint("ViewConstructor")
class PassSecurityVerificationDialog(activity: Activity, vm: AnswerWinHomeViewModel) :
    PhoneBindDialog(activity, { vm.sendPhoneCode(it) }, { phone, code -> vm.bindPhone(phone, code) })
