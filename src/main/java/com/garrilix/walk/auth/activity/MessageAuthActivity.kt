/*
 * Runs a two-step SMS flow through one ApiRequest. sendCode checks the phone number, calls
 * sms_code and, on success, starts a 60-second countdown on the send button. verify calls
 * sms_verify with the typed code. Both calls send the phone number and the UserManager token built
 * by params. The verified flag, set on success, decides in onDestroy whether the close event is
 * posted; onDestroy also stops the countdown and cancels the request object.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiRequest
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.UserManager

/**
 * Phone verification by SMS, where one-click verification is not possible. The extra [EXTRA_POSITION] names the
 * page that asked: on success it gets UserVerityEvent(true, position); leaving unverified posts
 * CloseMessageAuthEvent(true).
 */
@Route(path = "/b_walk_feed/MessageAuthActivity")
class MessageAuthActivity : AppCompatActivity() {
    /**
     * Shared by both calls and cancelled once in onDestroy.
     */
    private val request = ApiRequest()
    private lateinit var phoneView: EditText
    private lateinit var codeView: EditText
    private lateinit var sendView: TextView
    /**
     * Kept so onDestroy can cancel the countdown; each successful send replaces it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set only in the sms_verify success callback. While it is false, a finishing activity posts
     * the close event.
     */
    private var verified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        phoneView = findViewById(R.id.message_auth_phone)
        codeView = findViewById(R.id.message_auth_code)
        sendView = findViewById(R.id.message_auth_send)
        // Back finishes without verifying, so onDestroy reports the close.
        findViewById<TextView>(R.id.message_auth_back).setOnClickListener { finish() }
        sendView.setOnClickListener { sendCode() }
        findViewById<TextView>(R.id.message_auth_confirm).setOnClickListener { verify() }
    }

    /**
     * Trimmed, so surrounding spaces do not make the pattern check fail.
     */
    private fun phone() = phoneView.text.toString().trim()

    private fun sendCode() {
        // matches needs the whole string to fit: a 1 followed by exactly ten digits. A country
        // prefix, spaces inside the number or a tenth digit short are all rejected before any
        // request.
        if (!phone().matches(Regex("1\\d{10}"))) {
            ToastHelper.show("请输入正确的手机号")
            return
        }
        // Disabled before the request so a second tap cannot send again; it comes back on failure
        // or when the countdown ends.
        sendView.isEnabled = false
        request.request("sms_code", params(), Any::class.java, object : ApiRequest.Callback<Any> {
            override fun onSuccess(response: Any?, status: Int, msg: String?) {
                ToastHelper.show("验证码已发送")
                // 60 000 ms with 1 000 ms ticks. left/1000 truncates, so 59 400 ms left shows 59s.
                timer = object : CountDownTimer(60_000, 1000) {
                    override fun onTick(left: Long) {
                        sendView.text = "${left / 1000}s"
                    }

                    override fun onFinish() {
                        sendView.setText(R.string.accounts_sms_send)
                        sendView.isEnabled = true
                    }
                }.start()
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                // No countdown starts on failure, so the button is re-enabled at once.
                sendView.isEnabled = true
                ToastHelper.show(errMsg ?: "发送失败")
            }
        })
    }

    private fun verify() {
        val code = codeView.text.toString().trim()
        // Only emptiness is checked here; whether the code is right is left to sms_verify.
        if (code.isEmpty()) {
            ToastHelper.show("请输入验证码")
            return
        }
        request.request("sms_verify", params("code", code), Any::class.java, object : ApiRequest.Callback<Any> {
            override fun onSuccess(response: Any?, status: Int, msg: String?) {
                verified = true
                ToastHelper.show("验证成功")
                // verified is already true when finish leads to onDestroy, so no close event
                // follows. getStringExtra gives null if the caller set no position.
                EventBus.getDefault().post(UserVerityEvent(true, intent.getStringExtra(EXTRA_POSITION)))
                finish()
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                ToastHelper.show(errMsg ?: "验证失败")
            }
        })
    }

    /**
     * Always puts phone and token first, then appends any extra strings. The phone is read again
     * at call time, so editing the field between send and verify changes what verify sends.
     */
    private fun params(vararg more: String) =
        ApiRequest.params("phone", phone(), "token", UserManager.getInstance().token, *more)

    override fun onDestroy() {
        // Stops the ticks from writing to the button after the activity is destroyed.
        timer?.cancel()
        request.cancel()
        // isFinishing tells a real exit apart from a destroy caused by recreation, such as a
        // configuration change, which must not post the close event.
        if (!verified && isFinishing) EventBus.getDefault().post(CloseMessageAuthEvent(true))
        super.onDestroy()
    }

    companion object {
        const val EXTRA_POSITION = "position"
    }
}
