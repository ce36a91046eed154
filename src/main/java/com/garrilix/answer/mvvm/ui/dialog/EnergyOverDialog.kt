/*
 * Out-of-energy prompt with one button for free energy.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity

/** Lives are used up: offers free energy. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(activity: Activity, private val onTake: () -> Unit) : QuizDialog(activity) {
    override fun setup() {
        titleView.text = "能量已用完"
        messageView.text = "能量不足，领取免费能量继续闯关吧"
        // The button does not dismiss; onTake must close the dialog if needed.
        button("免费领能量") { onTake() }
    }
}
