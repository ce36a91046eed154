/*
 * Base for the answer page's fragment dialogs. onCreateView inflates the shared layout, and
 * onViewCreated binds the title, message and button column, wires the close mark to onClose, then
 * calls the subclass's setup. setup fills in the text and adds buttons through button, and
 * subclasses show themselves through showOnce.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R

/** The answer page's dialog fragments: a title, a message and buttons (layout dialog_answer_common). */
abstract class QuizDialogFragment : DialogFragment() {
    protected lateinit var titleView: TextView
    protected lateinit var messageView: TextView
    private lateinit var buttons: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_answer_common, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.tv_dialog_title)
        messageView = view.findViewById(R.id.tv_dialog_content)
        buttons = view.findViewById(R.id.ll_dialog_buttons)
        view.findViewById<View>(R.id.iv_dialog_close).setOnClickListener { onClose() }
        // setup runs last because it writes to the lateinit views bound above.
        setup()
    }

    protected abstract fun setup()

    protected open fun onClose() = dismissAllowingStateLoss()

    protected fun button(text: String, onClick: () -> Unit) {
        buttons.addView(TextView(requireContext()).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(context.getColor(R.color.white))
            setBackgroundResource(R.drawable.answer_bg_button)
            // Padding and margin here are in pixels, not dp.
            setPadding(0, 24, 0, 24)
            setOnClickListener { onClick() }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .apply { topMargin = 16 })
    }

    /**
     * True once the fragment is added, even before its dialog exists.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true || isAdded

    protected fun showOnce(fm: FragmentManager, tag: String) {
        // Showing after the state is saved would make the commit throw, and an added fragment
        // cannot be added again, so both cases return silently.
        if (isAdded || fm.isStateSaved) return
        show(fm, tag)
    }
}
