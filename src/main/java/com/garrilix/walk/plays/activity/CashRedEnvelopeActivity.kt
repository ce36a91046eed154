package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.HomeViewPageEvent
import org.greenrobot.eventbus.EventBus

/**
 * The cash red envelope the walk home's guide leads to: it sends the user to the withdrawal of the home's hundred-yuan
 * gold (the home's main page) and closes.
 */
class CashRedEnvelopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "现金红包：去首页领取"
            gravity = Gravity.CENTER
            setOnClickListener {
                EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
                finish()
            }
        })
    }
}
