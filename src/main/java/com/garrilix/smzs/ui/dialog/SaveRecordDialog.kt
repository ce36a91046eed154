/*
 * A centred popup that shows a message and one action button. Both texts come from the constructor
 * and are put into the fixed scan_dialog_save_record layout when the popup is created.
 */
package com.garrilix.smzs.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.tool.scan.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Tells that the record was saved; the button ([buttonText]) runs [onConfirm], the close mark only closes.
 */
@SuppressLint("ViewConstructor")
class SaveRecordDialog(
    activity: Activity,
    private val content: String,
    private val buttonText: String,
    private val onConfirm: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.scan_dialog_save_record

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvConfirm).apply {
            text = buttonText
            setOnClickListener {
                // The popup is dismissed before onConfirm runs, so a callback that finishes the
                // activity does so after the popup has begun closing.
                dismiss()
                onConfirm()
            }
        }
        // The close mark dismisses without calling onConfirm.
        findViewById<android.view.View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
