package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel

/** The challenge home's phone binding before a withdrawal; the result arrives as the VM's bindPhoneData. */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(activity: Activity, vm: AnswerHomeViewModel) :
    PhoneBindDialog(activity, { vm.sendPhoneCode(it) }, { phone, code -> vm.bindPhone(phone, code) })
