/*
 * The ranking loads each time the dialog shows: onShow starts observing the view model's rank data
 * and then requests it. Each result splits into the top three, shown in the message, and the rest,
 * shown in the list.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.adapter.RankAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean

/** The challenge ranking: the first three in the heading, the rest in a list (RankAdapter). */
@SuppressLint("ViewConstructor")
class RankDialog(activity: Activity, private val vm: AnswerHomeViewModel) : QuizDialog(activity) {
    private val rankAdapter = RankAdapter()
    private val observer = Observer<RankBean.Result?> { show(it) }

    override fun setup() {
        titleView.text = "闯关排行榜"
        extraView.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rankAdapter
        })
        button("关闭", false) { dismiss() }
    }

    override fun onShow() {
        super.onShow()
        // observeForever has no lifecycle, so the removal in onDismiss must pair with it or the
        // view model keeps holding this dialog.
        vm.rankResult.observeForever(observer)
        vm.requestRank()
    }

    override fun onDismiss() {
        vm.rankResult.removeObserver(observer)
        super.onDismiss()
    }

    private fun show(result: RankBean.Result?) {
        val list = result?.list ?: emptyList()
        // Five entries give three message lines and two list rows; a null result clears both.
        messageView.text = list.take(3).mapIndexed { i, item -> "第${i + 1}名 ${item.nickname ?: ""}  ${item.guan ?: ""}" }
            .joinToString("\n")
        rankAdapter.setList(list.drop(3))
    }
}
