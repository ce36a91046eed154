/*
 * Plays the challenge's answer page with a server behind it: a grid of idiom cells with blanks and
 * a row of keys. Tapping a key fills a blank and hides that key. Once every blank is filled the
 * page submits, and the server's quiz counters and the next question's cells show whether it did.
 * Helpers find cells by id and keys by word, and advance moves time on so that taps and timers
 * settle. ClickThrottle is reset before each test so that one test's taps cannot swallow
 * another's.
 */
package com.garrilix.answer

import android.view.View
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.server.QuizApi
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.UserManager

/** The answer page of the challenge (AnswerIdiomThousandFragment in AnswerQYActivity), and when it submits. */
@RunWith(RobolectricTestRunner::class)
class QuizAnswerPageTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * A getter, so each use wraps the current rule's server afresh.
     */
    private val quiz: QuizApi get() = QuizApi.of(rule.server)

    @Before
    fun login() {
        ClickThrottle.reset()
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
    }

    private fun answerPage(): AnswerIdiomThousandFragment {
        quiz.signUp()
        val page = Robolectric.buildActivity(AnswerQYActivity::class.java).setup().get().fragment<AnswerIdiomThousandFragment>()
        // Both the key row and the grid must have items before any tap can land.
        idleUntil { (page.mDatabind.answerLLy.adapter?.itemCount ?: 0) > 0 && (page.mDatabind.idiomRv.adapter?.itemCount ?: 0) > 0 }
        return page
    }

    private fun cells(page: AnswerIdiomThousandFragment) = (page.mDatabind.idiomRv.adapter as AnswerIdiomAdapter).data

    /** The grid's view of the cell with [id]. */
    private fun cell(page: AnswerIdiomThousandFragment, id: Int): View =
        page.mDatabind.idiomRv.findViewHolderForAdapterPosition(cells(page).indexOfFirst { it.id == id })!!.itemView

    /** The grid shows the second question (马到成功), as the page loads it after the first is answered. */
    private fun nextQuestionShows(page: AnswerIdiomThousandFragment) = cells(page).any { it.word == "马" }

    /** Taps the shown key of [word]. */
    private fun tapKey(page: AnswerIdiomThousandFragment, word: String) {
        val keys = page.mDatabind.answerLLy
        // Takes the first visible key with that word; used keys are hidden, so a word that appears
        // twice is used up key by key.
        val index = (keys.adapter as AnswerIdiomKeyAdapter).data.indexOfFirst { !it.isHide() && it.word == word }
        keys.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // Lets each tap be handled before the next one.
        advance(50)
    }

    /** Taps the keys for the blanks in order; [first] replaces the key of the first blank. */
    private fun fill(page: AnswerIdiomThousandFragment, first: String? = null) {
        // Blanks are taken in grid order; with first set to 天, the first blank gets that wrong key
        // and the rest get their right ones.
        cells(page).filter { it.isSpace() }.forEachIndexed { i, blank ->
            tapKey(page, if (i == 0 && first != null) first else blank.word!!)
        }
    }

    @Test
    fun aCompletedGridIsSubmitted() {
        val page = answerPage()
        fill(page)
        // Both cgNum and the next question's cells must show that the submission went through.
        idleUntil { advance(100); quiz.cgNum == 1 && nextQuestionShows(page) }
        assertEquals(1, quiz.questionIndex)
    }

    @Test
    @Config(qualifiers = "w360dp-h880dp")
    fun aWrongAnswerIsNotSubmittedUntilPutRight() {
        val page = answerPage()
        // The cells stand where their ids put them: the across idiom on one row, the down one in the shared column.
        assertEquals(cell(page, 9).top, cell(page, 12).top)
        assertTrue(cell(page, 12).left > cell(page, 9).left)
        assertEquals(cell(page, 10).left, cell(page, 19).left)
        assertTrue(cell(page, 19).top > cell(page, 10).top)
        // A wrong key in the first blank fills the grid, yet the answer must not be submitted.
        fill(page, first = "天")
        advance(2000)
        assertEquals(0, quiz.questionIndex)
        // idiom holds what was typed and word holds the right answer, so this finds the blank
        // filled with 天.
        val wrong = cells(page).first { it.isSpace() && it.idiom == "天" }
        cell(page, wrong.id).performClick()
        advance(50)
        tapKey(page, wrong.word!!)
        idleUntil { advance(100); quiz.questionIndex == 1 && nextQuestionShows(page) }
    }

    @Test
    fun aKeyTypedIntoTheSelectedFilledCellGivesBackTheKeyItReplaces() {
        val page = answerPage()
        val blank = cells(page).first { it.isSpace() }
        // Counts the visible 天 keys; using the wrong key and getting it back must leave this count
        // as it was.
        val shownTian = { (page.mDatabind.answerLLy.adapter as AnswerIdiomKeyAdapter).data.count { it.word == "天" && !it.isHide() } }
        val before = shownTian()
        // Selects the blank, fills it with 天, then types the right key into the same selected
        // cell.
        cell(page, blank.id).performClick()
        advance(50)
        tapKey(page, "天")
        tapKey(page, blank.word!!)
        assertEquals(blank.word, blank.idiom)
        assertEquals(before, shownTian())
    }

    @Test
    fun aFastPassFillsTheFirstBlankOfAFreshQuestion() {
        val page = answerPage()
        page.mDatabind.fastPassView.performClick()
        // The fast pass is done once the first blank holds its right word, and the server counts
        // one use.
        idleUntil { advance(100); cells(page).first { it.isSpace() }.let { it.idiom == it.word } }
        assertEquals(1, quiz.fastNum)
    }

    @Test
    fun aRoundRunningOutOnThePageAsksToLeaveOnce() {
        quiz.signUp()
        // The round ends three seconds after sign-up, while the page is open.
        quiz.challengeEndAt = System.currentTimeMillis() + 3000
        answerPage()
        idleUntil { advance(100); shownPopup<AnswerBackDialog>() != null }
        // The page's countdown goes on ticking while the user reads the dialog.
        repeat(30) { advance(200); Thread.sleep(20) }
        // Even after the further ticks, only one showing dialog holds an AnswerBackDialog.
        assertEquals(1, ShadowDialog.getShownDialogs().count { d -> d.isShowing && find(d.window!!.decorView) { it is AnswerBackDialog } != null })
    }

    @Test
    fun closingTheRedPackMovesOnToTheNextQuestion() {
        // This is the level's last question, so answering it brings up the red pack before the
        // next question.
        quiz.questionIndex = QuizApi.LEVEL_SIZE - 1
        val page = answerPage()
        fill(page)
        idleUntil { advance(100); shownDialogText("开红包") != null }
        shownDialogText("开红包")!!.performClick()
        idleUntil { advance(100); shownPopup<AnswerCashPacketDialog>() != null }
        clickText(shownPopup<AnswerCashPacketDialog>()!!, "开心收下")
        // The next question's grid contains 意, and the red pack must have credited money.
        idleUntil { advance(100); cells(page).any { it.word == "意" } }
        assertTrue(rule.state.money > 0)
    }
}
