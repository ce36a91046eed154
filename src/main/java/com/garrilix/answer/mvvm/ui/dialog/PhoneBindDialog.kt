/*
 * setup adds phone and code fields to the extra area and two buttons: one asks for a code, the
 * other checks both fields before binding. Neither button dismisses, so the caller closes the
 * dialog once the result arrives.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.garrilix.common.helper.ToastHelper

/** Binds a phone number with an SMS code before a withdrawal: [sendCode](phone), then [bind](phone, code). */
@SuppressLint("ViewConstructor")
abstract class PhoneBindDialog(
    activity: Activity,
    private val sendCode: (String) -> Unit,
    private val bind: (String, String) -> Unit
) : QuizDialog(activity) {
    /**
     * Set only in setup; reading them earlier throws.
     */
    lateinit var phoneEdit: EditText
    lateinit var codeEdit: EditText

    override fun setup() {
        titleView.text = "安全验证"
        messageView.text = "为保障账户安全，提现前请绑定手机号"
        val fields = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        phoneEdit = EditText(context).apply { hint = "请输入手机号"; inputType = InputType.TYPE_CLASS_PHONE }
        codeEdit = EditText(context).apply { hint = "请输入验证码"; inputType = InputType.TYPE_CLASS_NUMBER }
        fields.addView(phoneEdit)
        fields.addView(codeEdit)
        extraView.addView(fields)
        // The trimmed phone goes out unchecked, even when it is empty.
        button("获取验证码", false) { sendCode(phoneEdit.text.toString().trim()) }
        button("确定") {
            val phone = phoneEdit.text.toString().trim()
            val code = codeEdit.text.toString().trim()
            // Both fields are trimmed first, so whitespace-only input counts as empty and only
            // raises the toast.
            if (phone.isEmpty() || code.isEmpty()) {
                ToastHelper.show("请输入手机号和验证码")
            } else {
                bind(phone, code)
            }
        }
    }
}
