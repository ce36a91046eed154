package com.garrilix.answer.dialog

/** How to answer: fill the blanks of the crossing idioms with the keys below. */
class IdiomGuideDialogFragment : QuizDialogFragment() {
    override fun setup() {
        titleView.text = "答题说明"
        messageView.text = "点击格子选中空位，再点击下方文字填入。\n横竖成语都填对即可过关，每关可领红包。"
        button("我知道了") { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
