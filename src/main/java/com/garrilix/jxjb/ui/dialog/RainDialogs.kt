/*
 * These are notice popups of the red-envelope rain and withdraw flows, all on one layout.
 * RainNoticeDialog binds the title, message and buttons. Each subclass fixes the texts and the
 * codes its buttons send. Many subclasses wrap a no-argument callback and so ignore the code. The
 * default codes are 0 for the primary button and 1 for the secondary one. The close icon dismisses
 * without calling callback at all.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * The rain's and withdraw page's notice popups: a title, a message and one or two buttons. The primary button
 * reports [primary], the secondary one [secondary]; the close mark only closes.
 */
@SuppressLint("ViewConstructor")
open class RainNoticeDialog(
    activity: Activity,
    private val title: String,
    private val message: String,
    private val primaryText: String,
    private val secondaryText: String? = null,
    private val primary: Int = 0,
    private val secondary: Int = 1,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_rain_common

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.rain_title_tv).text = title
        findViewById<TextView>(R.id.rain_msg_tv).text = message
        findViewById<TextView>(R.id.rain_primary_tv).apply {
            text = primaryText
            setOnClickListener { dismiss(); callback(primary) }
        }
        findViewById<TextView>(R.id.rain_secondary_tv).apply {
            // Without secondaryText the button is GONE, so its listener cannot fire, and only the
            // primary code can reach callback.
            visibility = if (secondaryText == null) View.GONE else View.VISIBLE
            text = secondaryText
            setOnClickListener { dismiss(); callback(secondary) }
        }
        findViewById<View>(R.id.rain_close_iv).setOnClickListener { dismiss() }
    }
}

/**
 * Only 1 names WeChat; any other value, such as 0 or 2, names Alipay.
 */
private fun payName(payType: Int) = if (payType == 1) "微信" else "支付宝"

class BaiMoneyOverDialog(activity: Activity, onConfirm: () -> Unit) :
    RainNoticeDialog(activity, "百元红包已领完", "本期100元红包已全部提现，去首页赚更多金币吧", "知道了", callback = { onConfirm() })

/**
 * Here "go home" sends 0 and "sign up again" sends 1, so the callback tells the two choices apart
 * by the default codes.
 */
class RedActivityFinishDialog(activity: Activity, callback: (Int) -> Unit) :
    RainNoticeDialog(activity, "本轮活动已结束", "本轮红包雨活动已结束，可以重新报名参加新一轮", "去首页", "重新报名", callback = callback)

/**
 * This uses the same two buttons and codes as RedActivityFinishDialog; only the title and message
 * differ.
 */
class RedCountConsumeFinishDialog(activity: Activity, callback: (Int) -> Unit) :
    RainNoticeDialog(activity, "红包雨次数已用完", "本轮红包雨次数已用完，可以重新报名参加新一轮", "去首页", "重新报名", callback = callback)

class RedEnvelopRainFirstDialog(activity: Activity, onOpen: () -> Unit) :
    RainNoticeDialog(activity, "恭喜获得支付宝红包", "最高可提现100元", "开", callback = { onOpen() })

/**
 * The codes are swapped from the defaults: the Alipay button sends 2 and the WeChat button sends
 * 1. This matches payName, where 1 is WeChat.
 */
class RedEnvelopRainOpenedDialog(activity: Activity, callback: (Int) -> Unit) :
    RainNoticeDialog(activity, "红包已开启", "选择提现方式，金额直接到账", "去提现-支付宝", "去提现-微信", 2, 1, callback)

/**
 * The primary button sends payType itself, so the callback gets the pay type back. For example,
 * payType 1 names WeChat in the message and reports 1.
 */
class RedEnvelopRainCheckDialog(activity: Activity, payType: Int, callback: (Int) -> Unit) :
    RainNoticeDialog(activity, "提现检测", "检测到你的${payName(payType)}账户可以领取红包", "立即领取", primary = payType, callback = callback)

/**
 * "OK" sends 0 and "contact support" sends 1. The payType only picks the account name in the
 * message.
 */
class RedWithdrawDialog(activity: Activity, payType: Int, callback: (Int) -> Unit) :
    RainNoticeDialog(activity, "提现成功", "已提现到你的${payName(payType)}账户，请注意查收", "好的", "联系客服", callback = callback)

class RedFallResultCoinFinishDialog(activity: Activity, fallingCount: Int, onClose: () -> Unit) :
    RainNoticeDialog(activity, "恭喜获得${fallingCount}金币", "金币已满100元，快去提现吧", "好的", callback = { onClose() })

class RedFallResultCoinDialog(activity: Activity, fallingCount: Int, goldYuan: String, onClose: () -> Unit) :
    RainNoticeDialog(activity, "恭喜获得${fallingCount}金币", "约合${goldYuan}元", "好的", callback = { onClose() })

/**
 * isType2 appends the video-doubling hint to the message. For example, 50 coins with a total of
 * 300 reads as the total and its yuan value, followed by the hint.
 */
class RedFallResultCoinDiffFirstDialog(activity: Activity, fallingCount: Int, resultGold: String, goldYuan: String, isType2: Boolean, onClose: () -> Unit) :
    RainNoticeDialog(activity, "恭喜获得${fallingCount}金币", "当前共${resultGold}金币，约合${goldYuan}元" + if (isType2) "，看视频可翻倍" else "", "好的", callback = { onClose() })

class RedFallResultCoinDiffDialog(activity: Activity, fallingCount: Int, chaGold: String, onClose: () -> Unit) :
    RainNoticeDialog(activity, "恭喜获得${fallingCount}金币", "再得${chaGold}金币即可提现", "好的", callback = { onClose() })

class RedWaitFirstWithdrawDialog(activity: Activity, onClose: () -> Unit) :
    RainNoticeDialog(activity, "离提现更近了", "继续参加红包雨，攒满即可提现", "继续", callback = { onClose() })

class RedWaitWithdrawDialog(activity: Activity, chaGold: Int, onClose: () -> Unit) :
    RainNoticeDialog(activity, "离提现更近了", "还差${chaGold}金币即可提现", "继续", callback = { onClose() })

/**
 * isDiffMoney picks between the remaining gap to topMoney and the goal-reached message.
 */
class RedFallResultMoneyDiffDialog(activity: Activity, topMoney: String, totalMoney: String, diffMoney: String, isDiffMoney: Boolean, onClose: () -> Unit) :
    RainNoticeDialog(activity, "已得${totalMoney}元", if (isDiffMoney) "离${topMoney}元还差${diffMoney}元" else "已攒满${topMoney}元", "好的", callback = { onClose() })

/**
 * hasTimes picks between "keep grabbing" and the hint that tasks give more chances.
 */
class RedFallResultContinueDialog(activity: Activity, money: String, hasTimes: Boolean, onClose: () -> Unit) :
    RainNoticeDialog(activity, "已得${money}元", if (hasTimes) "还有红包雨机会，继续抢吧" else "完成任务可获得更多机会", "继续", callback = { onClose() })

class WithdrawBigVerifyDialog(activity: Activity, onVerify: () -> Unit) :
    RainNoticeDialog(activity, "安全验证", "大额提现需要先完成安全验证", "去验证", callback = { onVerify() })

/** "Watch N videos to withdraw": [Build.create] makes it for a money, the videos watched today and the ones needed. */
class WithdrawTaskDialog private constructor(activity: Activity, type: Int, money: String, dayVideo: Int, needVideo: Int, onGo: () -> Unit) :
    RainNoticeDialog(activity, "提现任务", "看完${needVideo}个视频即可提现${money}元到${payName(if (type == 0) 2 else 1)}（已看${dayVideo}个）", "去完成", callback = { onGo() }) {

    // Build holds type 0 and a no-op callback until they are set. create reads both at the time it
    // is called, so the setters must come first. Type 0 names Alipay in the message through
    // payName(2); any other type names WeChat through payName(1).
    class Build {
        private var type = 0
        private var callback: () -> Unit = {}
        fun setType(type: Int) { this.type = type }
        fun setCallback(callback: () -> Unit) { this.callback = callback }
        /**
         * Builds the popup without showing it; showing it is left to the caller.
         */
        fun create(activity: Activity, money: String, dayVideo: Int, needVideo: Int): BasePopupView =
            WithdrawTaskDialog(activity, type, money, dayVideo, needVideo, callback)
    }
}
