/*
 * A bottom sheet that shows recognised text with copy, save-or-delete and back actions. The
 * leaving flag ties the back button to the dismiss callback: back sets it before dismissing, so
 * only onBackClick runs. Any other way of closing the sheet runs onDismiss.
 */
package com.garrilix.smzs.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.tool.scan.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * The recognised text over the picture: copy it, save (intentType 1) or delete (else) the record, or go back.
 * Closing the sheet closes the page ([onDismiss]); going back runs [onBackClick].
 */
@SuppressLint("ViewConstructor")
class TextResultDialog(
    activity: Activity,
    private val text: String,
    private val intentType: Int,
    private val onSaveDelete: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onBackClick: () -> Unit
) : BottomPopupView(activity) {

    /**
     * Set only by the back button; while it is true, closing the sheet skips the onDismiss
     * callback.
     */
    private var leaving = false

    override fun getImplLayoutId(): Int = R.layout.scan_dialog_text_result

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvContent).text = text
        findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the whole text as plain text to the clipboard.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
            ToastUtils2.showToast("已复制")
        }
        findViewById<TextView>(R.id.tvSave).apply {
            setText(if (intentType == 1) R.string.save_record else R.string.delete_record)
            // This button leaves the sheet open, and onSaveDelete decides what follows.
            setOnClickListener { onSaveDelete() }
        }
        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            // This must be set before dismiss(), because the close that dismiss() starts ends in
            // onDismiss(), which reads it.
            leaving = true
            dismiss()
            onBackClick()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The constructor property has this method's name, and a plain onDismiss() call would
        // resolve to this method itself, so the lambda is called through invoke().
        if (!leaving) onDismiss.invoke()
    }
}
