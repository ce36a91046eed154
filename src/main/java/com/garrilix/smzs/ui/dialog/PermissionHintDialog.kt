/*
 * A centred popup whose body is the layout the caller passes in. That layout must contain views
 * with the ids tvOpen and ivClose, because onCreate wires clicks on both.
 */
package com.garrilix.smzs.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.annotation.LayoutRes
import com.garrilix.tool.scan.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Explains why a permission is asked ([customLayoutRes] carries the text); "去开启" runs [confirmAction].
 */
@SuppressLint("ViewConstructor")
class PermissionHintDialog(
    activity: Activity,
    private val confirmAction: () -> Unit,
    @LayoutRes private val customLayoutRes: Int
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = customLayoutRes

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvOpen).setOnClickListener {
            // Dismissing first means confirmAction runs with the hint already closing.
            dismiss()
            confirmAction()
        }
        // The close mark only dismisses; confirmAction is not run.
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
