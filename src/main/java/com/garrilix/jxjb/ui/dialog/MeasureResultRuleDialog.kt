/*
 * Shows a centered popup with a dimmed backdrop that displays the measure result rules. Once the
 * base popup's onCreate has run, the window dim is set, the existing content view is bound, and
 * the close button dismisses the popup.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogMeasureResultRuleBinding

@SuppressLint("ViewConstructor")
class MeasureResultRuleDialog(
	activity: Activity,
	private val callback: (action: Int) -> Unit
) : BaseCenterPopup(activity) {
	var binding: DialogMeasureResultRuleBinding? = null
	override fun getImplLayoutId() = R.layout.dialog_measure_result_rule

	/**
	 * Caps the popup width at the shared dialog width, converted from dp to pixels.
	 */
	override fun getMaxWidth(): Int {
		return ScreenUtils.dp2px(AppConstants.DIALOG_WIDTH)
	}

	@SuppressLint("SetTextI18n")
	override fun onCreate() {
		super.onCreate()
		// A dim amount of 0.7 only takes effect with FLAG_DIM_BEHIND set, so both are applied.
		dialog?.apply {
			val attributes = window?.attributes
			attributes!!.dimAmount = 0.7f
			window?.attributes = attributes

			window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
		}
		binding = DataBindingUtil.bind(contentView)

		binding?.apply {
			closeButton.setOnClickListener {
				this@MeasureResultRuleDialog.dismiss()
			}
		}
	}
}
