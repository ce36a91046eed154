/*
 * Shows a centered, dimmed popup for editing a height that starts filled with initialHeight. A
 * text watcher keeps modifyHeight in step with the field. The confirm button, throttled by
 * ClickUtils, dismisses the popup and passes action 1 and the chosen height to the callback.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogModifyHeightBinding

@SuppressLint("ViewConstructor")
class ModifyHeightDialog(
	activity: Activity,
	private val initialHeight: Int,
	private val callback: (action: Int, height: Int) -> Unit
) : BaseCenterPopup(activity) {
	var binding: DialogModifyHeightBinding? = null
	override fun getImplLayoutId() = R.layout.dialog_modify_height

	/**
	 * Holds the last parsed input. 0 stands for blank or non-numeric text, and confirm then falls
	 * back to initialHeight.
	 */
	var modifyHeight = 0

	@SuppressLint("SetTextI18n")
	override fun onCreate() {
		super.onCreate()
		dialog?.apply {
			val attributes = window?.attributes
			attributes!!.dimAmount = 0.7f
			window?.attributes = attributes

			window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
		}
		binding = DataBindingUtil.bind(contentView)
		binding?.apply {
			// setText runs before the watcher is added, so modifyHeight stays 0 until the user
			// edits. Confirming without editing returns initialHeight.
			heightInput.setText(initialHeight.toString())
			heightInput.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int
				) {
				}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					// Text that doesn't parse as an Int, such as "17a" or an empty field, gives 0.
					modifyHeight = s.toString().toIntOrNull() ?: 0
				}

				override fun afterTextChanged(s: Editable?) {
				}
			})
			// Places the cursor after the prefilled digits, for example at index 3 for 170.
			heightInput.setSelection(initialHeight.toString().length)
			confirmButton.setOnClickListener {
				// ignore repeated clicks
				if (!ClickUtils.canClick()) return@setOnClickListener
				this@ModifyHeightDialog.dismiss()
				// Typing 0 is treated like an empty field, so input 0 with initialHeight 170 sends
				// 170.
				callback(1, if (modifyHeight == 0) initialHeight else modifyHeight)
			}
		}
	}
}
