package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.jxjb.ui.dialog.RainNoticeDialog

/** Tells that the random withdraw amount is unlocked and can be withdrawn now. */
@SuppressLint("ViewConstructor")
class RandomTxGoldDialog(activity: Activity, onConfirm: () -> Unit) :
    RainNoticeDialog(activity, "提现金额已解锁", "随机提现金额已解锁，快去提现吧", "去提现", callback = { onConfirm() })
