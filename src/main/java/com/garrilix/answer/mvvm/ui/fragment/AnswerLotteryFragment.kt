package com.garrilix.answer.mvvm.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.viewmodel.QuizRequest
import com.google.gson.JsonObject

/**
 * The answer page's lottery: each draw spends one of the day's draws and wins a life or a fast pass. Leaving returns
 * RESULT_OK when something was won, and the answer page reloads its counts.
 */
class AnswerLotteryFragment : Fragment() {
    private val quiz = QuizRequest()
    private var resultView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_answer_lottery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultView = view.findViewById(R.id.tv_lottery_result)
        view.findViewById<View>(R.id.tv_lottery_draw).setOnClickListener { draw() }
        view.findViewById<View>(R.id.tv_lottery_back).setOnClickListener { activity?.finish() }
    }

    private fun draw() {
        quiz.post<JsonObject>("quiz_lottery", emptyMap(), JsonObject::class.java, { prize ->
            activity?.setResult(Activity.RESULT_OK)
            resultView?.text = "恭喜获得${prize?.get("prize")?.asString ?: ""}"
        }, { msg -> resultView?.text = msg ?: "抽奖失败" })
    }

    override fun onDestroyView() {
        quiz.cancel()
        resultView = null
        super.onDestroyView()
    }
}
