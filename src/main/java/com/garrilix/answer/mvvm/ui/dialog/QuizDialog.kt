package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup

/**
 * The quiz's plain dialogs: a title, a message, an optional extra view and a column of buttons
 * (layout dialog_answer_common). Subclasses fill them in [setup].
 */
@SuppressLint("ViewConstructor")
abstract class QuizDialog(activity: Activity) : BaseCenterPopup(activity) {

    protected lateinit var titleView: TextView
    protected lateinit var messageView: TextView
    protected lateinit var extraView: FrameLayout
    private lateinit var buttons: LinearLayout

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_common

    override fun onCreate() {
        super.onCreate()
        titleView = findViewById(R.id.tv_dialog_title)
        messageView = findViewById(R.id.tv_dialog_content)
        extraView = findViewById(R.id.fl_dialog_extra)
        buttons = findViewById(R.id.ll_dialog_buttons)
        findViewById<View>(R.id.iv_dialog_close).setOnClickListener { onClose() }
        setup()
    }

    protected abstract fun setup()

    /** The close mark; dismisses by default. */
    protected open fun onClose() = dismiss()

    /** Adds a button; [primary] buttons are orange, the others grey. */
    protected fun button(text: String, primary: Boolean = true, onClick: () -> Unit): TextView {
        val view = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(context.getColor(R.color.white))
            setBackgroundResource(if (primary) R.drawable.answer_bg_button else R.drawable.answer_bg_button_gray)
            setPadding(0, 24, 0, 24)
            setOnClickListener { onClick() }
        }
        buttons.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = 16 })
        return view
    }
}
