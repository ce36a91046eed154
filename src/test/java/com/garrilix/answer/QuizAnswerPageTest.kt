package com.garrilix.answer

import android.view.View
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.server.QuizApi
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.UserManager

/** Job Q3: the answer page of the challenge (AnswerIdiomThousandFragment in AnswerQYActivity), and when it submits. */
@RunWith(RobolectricTestRunner::class)
class QuizAnswerPageTest {
    @get:Rule
    val rule = ServerRule()
    private val quiz: QuizApi get() = QuizApi.of(rule.server)

    @Before
    fun login() {
        ClickThrottle.reset()
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
    }

    private fun answerPage(): AnswerIdiomThousandFragment {
        quiz.signUp()
        val page = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get().fragment<AnswerIdiomThousandFragment>()
        idleUntil { (page.mDatabind.answerLLy.adapter?.itemCount ?: 0) > 0 && (page.mDatabind.idiomRv.adapter?.itemCount ?: 0) > 0 }
        return page
    }

    /** Taps the keys for the blanks in order; [first] replaces the key of the first blank. */
    private fun fill(page: AnswerIdiomThousandFragment, first: String? = null) {
        val keys = page.mDatabind.answerLLy.adapter as AnswerIdiomKeyAdapter
        val blanks = (page.mDatabind.idiomRv.adapter as AnswerIdiomAdapter).data
            .filter { it.isSpace() }
        blanks.forEachIndexed { i, blank ->
            val word = if (i == 0 && first != null) first else blank.word
            val index = keys.data.indexOfFirst { !it.isHide() && it.word == word }
            keys.getOnItemClickListener()!!.onItemClick(keys, View(page.requireContext()), index)
            advance(50)
        }
    }

    @Test
    fun q3_aCompletedGridIsSubmitted() {
        val page = answerPage()
        fill(page)
        idleUntil { advance(100); quiz.cgNum == 1 }
        assertEquals(1, quiz.questionIndex)
    }

    @Test
    fun anIncompleteGridIsNotSubmitted() {
        val page = answerPage()
        fill(page, first = "天")
        advance(2000)
        assertEquals(0, quiz.questionIndex)
    }
}
