/*
 * Red-pack prompt. showDialog stores the title and whether a video is needed before showing once,
 * and setup reads them to pick the button label. The listener learns whether the pack was opened
 * or closed.
 */
package com.garrilix.answer.dialog

import androidx.fragment.app.FragmentManager

/** The red pack at the end of a level: open it (after a video when [withVideo]) or close it. */
class RandomRedPackDialogFragment : QuizDialogFragment() {

    interface RedPackListener {
        fun onClose()
        fun onOpen()
    }

    private var listener: RedPackListener? = null
    private var title = ""
    private var withVideo = false

    fun setListener(listener: RedPackListener) {
        this.listener = listener
    }

    override fun setup() {
        titleView.text = title
        messageView.text = "恭喜获得一个闯关红包"
        button(if (withVideo) "看视频开红包" else "开红包") {
            // Dismisses first, then reports; with no listener set, a tap only closes the dialog.
            dismissAllowingStateLoss()
            listener?.onOpen()
        }
    }

    override fun onClose() {
        dismissAllowingStateLoss()
        listener?.onClose()
    }

    fun showDialog(fm: FragmentManager, tag: String, title: String, withVideo: Boolean) {
        this.title = title
        this.withVideo = withVideo
        showOnce(fm, tag)
    }

    companion object {
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
