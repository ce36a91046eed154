/*
 * Shows permission hint popups for location and camera. Each is a PermissionHintDialog with its
 * own layout that runs confirmAction on confirmation. Both register the dialog with an XPopup
 * builder, show it at once, and return it so the caller can dismiss it.
 */
package com.garrilix.smzs.dw

import android.app.Activity
import com.garrilix.smzs.ui.dialog.PermissionHintDialog
import com.garrilix.tool.scan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object PermissionDialogHelper {
	fun showLocationDialog(activity: Activity, confirmAction: () -> Unit): BasePopupView {
		val dialogBuilder = XPopup.Builder(activity)
		val dialog = PermissionHintDialog(
			activity = activity,
			confirmAction = { confirmAction() },
			customLayoutRes = R.layout.dialog_permssion_hint3
		)
		// asCustom hands the builder's popup settings to the dialog before show is called.
		dialogBuilder.asCustom(dialog)
		dialog.show()
		return dialog
	}

	fun showCameraDialog(activity: Activity, confirmAction: () -> Unit): BasePopupView {
		val dialogBuilder = XPopup.Builder(activity)
		val dialog = PermissionHintDialog(
			activity = activity,
			confirmAction = { confirmAction() },
			customLayoutRes = R.layout.dialog_permssion_hint2
		)
		dialogBuilder.asCustom(dialog)
		dialog.show()
		return dialog
	}
}
