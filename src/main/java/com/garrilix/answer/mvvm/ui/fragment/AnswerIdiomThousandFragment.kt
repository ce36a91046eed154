/*
 * Runs one round of a crossword-style idiom puzzle: it asks the view model for a question, builds
 * a grid of unique cells and a row of character keys, lets the player place keys into blank cells,
 * and submits the answer once every blank holds its word. View-model LiveData observers drive the
 * flow, and most results end in loadData, which fetches the next question and rebuilds both lists.
 * One per-second CountDownTimer, started on the first loaded question, mutates counters inside
 * questionBean in place. Reward-video completions come back through EventBus, and one-time guides
 * chain through SpUtils flags and the shared guideShown field.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.PassTxTaskDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.LoginConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.FlyAnimUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdPassGuideComponent
import unnamed.AnalyticsHelper
import unnamed.BgMusicManager
import unnamed.CountdownTextUtils
import unnamed.DebugLog
import unnamed.DensityUtils
import unnamed.FastPassGuideComponent
import unnamed.KeyGuideComponent
import unnamed.LiveGuideComponent
import unnamed.LotteryGuideComponent
import unnamed.SecondsFormatUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

class AnswerIdiomThousandFragment : BaseVmDbFragment<AnswerIdiomThousandViewModel, FragmentAnswerIdiomThousandBinding>() {

    /**
     * Built on the first startScaleAnim call and reused for every later pulse of the lucky-pack
     * icon.
     */
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Set when an ad-pass reward video completes, so onAnswerResult shows the progress toast for
     * that submission; checkIdiomComplete clears it before a normal submission.
     */
    private var gqPending = false
    /**
     * One dialog instance is reused; its listener is attached only when it is first created, so
     * the listener reads pendingAnswerIndex and redPackVideoSwitch at click time rather than
     * capturing them.
     */
    private var redPackDialog: RandomRedPackDialogFragment? = null
    /**
     * Number of idioms whose blanks all hold the right character, recounted from zero on each
     * checkIdiomComplete pass; updateProgressBar uses it as the fraction of idiomList finished.
     */
    private var currentIndex = 0
    private var timer: CountDownTimer? = null
    /**
     * Set to true by the timer while cgInfo.partTime > 0 and cleared by resetSignState. While true
     * it hides the level bar, suppresses the luck and withdraw dialogs, lets fast pass run with
     * zero lives and makes back press open the retain dialog.
     */
    private var isSignedIn = false
    /**
     * Limits startLuckyPackAnim to one pulse per completion pass; checkIdiomComplete resets it
     * before playing the fly animations.
     */
    private var luckyAnimStarted = false
    /**
     * Raised on every tick while a life refill is counting down, and consumed by
     * checkPendingRefresh so user info is requested only once when the countdown ends.
     */
    private var pendingRefresh = false
    /**
     * Counts red-pack closes since the last open, so that closing alternates between the
     * interstitial and the full-screen ad.
     */
    private var redPackCount = 0
    /**
     * Idioms of the current question; each idiom keeps its own grid objects, which is why a placed
     * character is copied to every grid with the same id.
     */
    private var idiomList: List<IdiomCharsBean>? = null
    private var txTaskDialog: PassTxTaskDialogFragment? = null
    private var selectedKey: AnswerKeyBean? = null
    private var guideDialog: IdiomGuideDialogFragment? = null
    /**
     * Shared by the key, lottery, fast-pass, ad and live guides so that only one overlay shows at
     * a time; each guide sets it before showing and clears it on dismiss.
     */
    private var guideShown = false
    /**
     * Blocks further fast-pass requests until the success or failure observer clears it.
     */
    private var fastPassBusy = false
    private var questionBean: QuestionIdiomBean? = null
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null
    private var backPressCallback: OnBackPressedCallback? = null
    /**
     * Word of the first blank cell that is not complete, or empty when none is left; the key guide
     * highlights this key and fast pass fills this cell.
     */
    private var targetChar = ""
    /**
     * Adapter positions of cells that became complete in the latest checkIdiomComplete pass;
     * playCompleteAnim flies an icon from each of them.
     */
    private val animPositions: MutableList<Int> = mutableListOf()
    /**
     * Cells shown by the idiom adapter, one per grid id; each entry is the first grid object met
     * for that id in idiomList, so it is the same object as that idiom's grid.
     */
    private val gridList: MutableList<IdiomCharsBean.GridsBean> = mutableListOf()
    /**
     * One entry per character of answer_str; the key adapter shows this same list, and
     * syncKeyHideState rewrites its hide flags.
     */
    private val keyList: MutableList<AnswerKeyBean> = mutableListOf()
    private val TAG = "AnswerIdiomThousandFragment"
    /**
     * Question number whose red pack is waiting to be claimed, or -1 when none is pending; cleared
     * on close and after each claim, so a pack is claimed at most once.
     */
    private var pendingAnswerIndex = -1
    /**
     * The level_video_switch value for the pending red pack; 1 means opening it first plays a
     * reward video.
     */
    private var redPackVideoSwitch = -1
    /**
     * Cleared while a key placement runs, so a second tap cannot start a placement that would
     * overlap it.
     */
    private var canSelectKey = true
    /**
     * Cleared by closePage so that a back press during shutdown is no longer sent to the
     * answer-back flow.
     */
    private var canGoBack = true
    /**
     * These three flags are true while their cooldown is counting, so the timer resets that
     * control's UI once, on the first tick after the cooldown ends; starting them at true makes
     * the first tick apply the idle state.
     */
    private var adSkipReady = true
    private var lotteryCdActive = true
    private var liveTimerActive = true

    /**
     * Adapters are built lazily on first access through the getters below and then kept for the
     * fragment's life.
     */
    private val levelAdapter = lazy { AnswerLevelAdapter() }

    private val idiomAdapter = lazy { AnswerIdiomAdapter() }

    private val keyAdapter = lazy { AnswerIdiomKeyAdapter() }

    private fun getLevelAdapter(): AnswerLevelAdapter = levelAdapter.value

    private fun getIdiomAdapter(): AnswerIdiomAdapter = idiomAdapter.value

    private fun getKeyAdapter(): AnswerIdiomKeyAdapter = keyAdapter.value

    /**
     * Layout inflated and data-bound by the base fragment.
     */
    override fun layoutId(): Int = R.layout.fragment_answer_idiom_thousand

    /**
     * The first question request; later ones come from refresh, retries and the result handlers.
     */
    override fun initData() {
        loadData()
    }

    /**
     * Binds the views and adapters and wires refresh and clicks; backPressCallback already exists
     * here because onAttach created it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        activity?.let { activity ->
            StatusBarUtils.setTranslucent(activity)
            // Sizes the top spacer to the status bar height so content starts below a translucent
            // status bar.
            ViewHeightUtils.setHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))
        }
        mDatabind.setFragment(this)
        mDatabind.setVm(mViewModel)
        // The lottery page is opened through this launcher, and any result from it reloads the
        // question.
        lotteryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLotteryResult(result)
        }
        // Pull-to-refresh reloads the question; onQuestionUpdated and onLoadError stop the
        // spinner.
        mDatabind.refreshLayout.setOnRefreshListener { loadData() }
        mDatabind.levelRv.adapter = getLevelAdapter()
        mDatabind.idiomRv.adapter = getIdiomAdapter()
        mDatabind.answerLLy.adapter = getKeyAdapter()
        setupClickListeners()
        // Re-enables back handling, which closePage turns off when the page is shutting down.
        backPressCallback?.isEnabled = true
    }

    /**
     * Registers a back handler with this fragment as its lifecycle owner, so the dispatcher drops
     * it when the fragment is destroyed. With canGoBack set, a back press opens the retain dialog
     * during part time and otherwise asks the server for answer-back info, whose result either
     * shows a dialog or closes the page.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canGoBack) {
                    if (isSignedIn) {
                        showPdRetainDialog()
                    } else {
                        mViewModel.requestAnswerBack()
                    }
                } else {
                    OnBackPressedDispatcher()
                }
            }
        }
        backPressCallback?.let { callback ->
            activity?.onBackPressedDispatcher?.addCallback(this, callback)
        }
    }

    /**
     * Routes every view-model LiveData to its handler, observed with the fragment as the lifecycle
     * owner.
     */
    override fun createObserver() {
        mViewModel.exitResult.observe(this, ::onRequestFinished)
        mViewModel.answerBackResult.observe(this, ::onAnswerBack)
        mViewModel.questionResult.observe(this, ::onQuestionUpdated)
        mViewModel.questionFail.observe(this, ::onLoadError)
        mViewModel.addLiveResult.observe(this, ::onLiveAdded)
        mViewModel.addLiveFail.observe(this, ::showErrorMessage)
        mViewModel.redPackResult.observe(this, ::onRedPackEvent)
        mViewModel.redPackFail.observe(this, ::showErrorToast)
        mViewModel.userInfoResult.observe(this, ::onUserInfo)
        mViewModel.answerResult.observe(this, ::onAnswerResult)
        mViewModel.fastPassResult.observe(this, ::onFastPassResult)
        mViewModel.fastPassFail.observe(this, ::onFastPassError)
        mViewModel.signInfoResult.observe(this, ::onSignResult)
        mViewModel.signInResult.observe(this, ::onSignInResult)
        mViewModel.dailyTaskResult.observe(this, ::onDailyTask)
    }

    /**
     * Registered in onCreate and removed in onDestroy, so reward-video completions still reach
     * onContinueEvent while the page is paused behind the ad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * The timer's duration is Long.MAX_VALUE, so cancelling it here is what stops its ticks after
     * the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        EventBus.getDefault().unregister(this)
        BgMusicManager.release()
    }

    /**
     * Paired with onPageStart in onResume, so each visible stretch is reported as one page view.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsHelper.getInstance().onPageEnd(null, "cganswerpage_view")
    }

    override fun onResume() {
        super.onResume()
        // Resumes background music; BgMusicManager is released in onDestroy.
        BgMusicManager.resume()
        AnalyticsHelper.getInstance().onPageStart(null, "cganswerpage_view")
    }

    private fun loadData() {
        mViewModel.requestQuestion()
    }

    /**
     * Sends the current question's id and number with the given type: 1 after an ad pass and 0
     * after the player fills every blank. Nothing is sent while no question is loaded.
     */
    private fun submitAnswer(type: Int) {
        questionBean?.questions?.let { q ->
            mViewModel.submitAnswer(
                q.id.toString(),
                q.question_num.toString(),
                type.toString()
            )
        }
    }

    /**
     * Claims the red pack for the stored question number; the reset to -1 prevents a second claim
     * from a repeated event.
     */
    private fun submitPendingIndex() {
        if (pendingAnswerIndex != -1) {
            mViewModel.receiveRedPack(pendingAnswerIndex.toString())
            pendingAnswerIndex = -1
        }
    }

    /**
     * Any exit result closes the page, whatever the model holds.
     */
    private fun onRequestFinished(model: BaseRequestModel) {
        closePage()
    }

    /**
     * The answer-back dialog appears only when the server sets is_show to 1; a null bean or any
     * other value closes the page at once.
     */
    private fun onAnswerBack(bean: AnswerBackBean?) {
        if (bean != null && bean.outres.is_show() == 1) {
            showAnswerBackDialog(bean.outres)
        } else {
            closePage()
        }
    }

    private fun showErrorMessage(model: RequestFailModel) {
        ToastUtils2.showToast(model.errMsg)
    }

    /**
     * Every answer result also refreshes the daily task. For an ad-pass submission it toasts the
     * progress; for example, distanceGk 10 and question_num 3 give a remaining count of 7 levels
     * before cashMoney.
     */
    private fun onAnswerResult(bean: AnswerResultBean) {
        mViewModel.requestDailyTask()
        if (gqPending) {
            val qb = questionBean
            if (qb != null && qb.cgInfo != null && qb.questions != null) {
                showToastTips(
                    "恭喜闯关进度+${qb.cgInfo.adReward?.gqNum}\n再过${qb.cgInfo.distanceGk - qb.questions.question_num}关即得${qb.cgInfo.cashMoney}元"
                )
            }
        }
        handleAnswerResult(bean)
    }

    /**
     * After a round, this shows at most the withdraw dialog and the luck red-pack dialog, each
     * only when its rate start equals its end and the end is above zero. SpUtils keys stop a
     * repeat for the same value; for example, withdraw_rate_end 3 is stored on the first show, so
     * a later result with 3 skips it. When no dialog opens, the next question loads at once;
     * otherwise the dialog callbacks load it.
     */
    private fun handleAnswerResult(bean: AnswerResultBean) {
        if (isPageDestroyed()) return
        if (bean.isFinishCg()) {
            finishCg()
            return
        }
        var dialogShown = false
        if (bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0 && !isSignedIn &&
            SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) != bean.withdraw_rate_end
        ) {
            SpUtils.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.withdraw_rate_end)
            showTxDialog()
            dialogShown = true
        }
        if (bean.level_rate_start == bean.level_rate_end && !bean.isQuestion_red_record() &&
            bean.level_rate_end > 0 && !isSignedIn
        ) {
            questionBean?.questions?.let { q ->
                val questionNum = q.question_num
                if (SpUtils.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) != questionNum) {
                    // Stores questionNum + 1; updateLevelRate compares the next loaded
                    // question_num with this key, so question 5 stores 6 and a following question
                    // 6 does not show the dialog a second time.
                    SpUtils.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum + 1)
                    showLuckPackDialog(questionNum, bean.level_video_switch)
                    dialogShown = true
                }
            }
        }
        if (!dialogShown) {
            loadData()
        }
    }

    /**
     * Reloads to show the new lives, then shows an interstitial when DateUtils.isShownToday(7) is
     * false and stores today's date under KEY_CP_AD_LIFE.
     */
    private fun onLiveAdded(bean: LiveBean) {
        ToastUtils2.showToast("增加能量值成功!")
        lifecycleScope.launch { loadData() }
        if (!DateUtils.isShownToday(7)) {
            showInterFullAd()
            val date = DateUtils.getCurrentDate()
            SpUtils.putString("KEY_CP_AD_LIFE", date)
        }
    }

    /**
     * Shows the error layout; onClickLoadAgain retries, and a successful load hides the layout
     * again in onQuestionUpdated.
     */
    private fun onLoadError(model: RequestFailModel) {
        mDatabind.refreshLayout.finishRefresh()
        showErrorLayout()
    }

    private fun onQuestionUpdated(bean: QuestionIdiomBean?) {
        mDatabind.errorLayout.visibility = View.GONE
        mDatabind.refreshLayout.finishRefresh()
        onQuestionLoaded(bean)
    }

    /**
     * A response without questions ends the page through finishActivity. questionBean must be
     * assigned before the header, grid, keys and level bar are built, because they all read it;
     * startCountdown returns at once when the timer already exists.
     */
    private fun onQuestionLoaded(bean: QuestionIdiomBean?) {
        if (bean?.questions == null) {
            ToastUtils2.showErrorToast("获取题目失败！")
            finishActivity()
            return
        }
        questionBean = bean
        updateHeader()
        showIdiomView(bean.questions)
        showKeyView(bean.questions)
        updateLevelRate()
        checkWithdrawDialog()
        startCountdown()
    }

    /**
     * Refreshes the lives, the ad-pass count, the sign icon, the level list, the withdraw progress
     * and the fast-pass button from questionBean. Zero lives starts the guide chain at
     * showLiveGuide.
     */
    private fun updateHeader() {
        mViewModel.livesText.value = "${questionBean?.live?.lives ?: 0}"
        if ((questionBean?.live?.lives ?: 0) <= 0) showLiveGuide()
        mDatabind.adPassCountTv.text = "${questionBean?.cgInfo?.adReward?.cgLookSkipDayNum}"
        questionBean?.cgInfo?.let { cgInfo ->
            if (isSignedIn) {
                mDatabind.answerSignIv.gone()
                return@let
            }
            // isSign -1 hides the icon, 0 shows the unsigned icon and any other value shows the
            // signed icon; during part time the icon stays hidden.
            when (cgInfo.isSign()) {
                -1 -> {
                    mDatabind.answerSignIv.gone()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                }

                0 -> {
                    mDatabind.answerSignIv.visible()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                }

                else -> {
                    mDatabind.answerSignIv.visible()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
                }
            }
        }
        showGkList()
        questionBean?.cgInfo?.let { cgInfo ->
            mViewModel.txDesText.value = getString(
                R.string.answer_tx_des,
                cgInfo.distanceGk,
                cgInfo.cashMoney
            )
            // For example, distanceGk 4 and cgNum 6 give a bar of max 10 with progress 6;
            // distanceGk 0 ends the round through finishCg.
            val total = cgInfo.distanceGk + cgInfo.cgNum
            mDatabind.txProgressBar.max = total
            mDatabind.txProgressBar.progress = cgInfo.cgNum
            if (cgInfo.distanceGk == 0) finishCg()
        }
        updateFastPass()
    }

    /**
     * A null gkList leaves the list's visibility as it was; an empty list hides it.
     */
    private fun showGkList() {
        questionBean?.cgInfo?.gkList?.let { levels ->
            if (levels.isNotEmpty()) {
                mDatabind.levelRv.visibility = View.VISIBLE
                getLevelAdapter().setList(levels)
            } else {
                mDatabind.levelRv.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same SpUtils key as handleAnswerResult, so a given withdraw_rate_end opens the
     * withdraw dialog once across both paths. showTxDialog itself returns during part time.
     */
    private fun checkWithdrawDialog() {
        val bean = questionBean ?: return
        if (bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0 &&
            SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0) != bean.withdraw_rate_end
        ) {
            SpUtils.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", bean.withdraw_rate_end)
            showTxDialog()
        }
    }

    private fun onRedPackEvent(bean: RedPackageBean) {
        onRedPackReceived(bean, false)
    }

    /**
     * Both the red-pack claim and the cash packet return without showing anything once the page is
     * destroyed.
     */
    private fun onRedPackReceived(bean: RedPackageBean, isRoyal: Boolean) {
        if (isPageDestroyed()) return
        onCashPacket(bean)
    }

    private fun onCashPacket(bean: RedPackageBean) {
        if (isPageDestroyed()) return
        showCashPacketDialog(bean)
    }

    /**
     * Copies the server's lives and next refill time into the loaded question's live object, so
     * the timer picks up a new refill countdown on its next tick; nothing changes when no question
     * is loaded.
     */
    private fun onUserInfo(bean: AnswerUserInfoBean?) {
        bean?.let { info ->
            questionBean?.live?.let { live ->
                live.lives = info.live.lives
                live.next_live_time = info.live.next_live_time
                updateHeader()
                if (live.lives - info.live.lives == 0) {
                    upKeyAdapter()
                }
            }
        }
    }

    /**
     * Toasts once the withdraw task has a nonzero finish_num equal to need_num and is_tx is false;
     * for example, 5 of 5 triggers it, while 4 of 5 or 0 of 0 does not.
     */
    private fun onDailyTask(result: DailyTaskResultBean.Result?) {
        if (isPageDestroyed() || result == null) return
        val task = result.cgrwtx
        val completed = task?.finish_num ?: 0
        if (completed > 0 && completed == (task?.need_num ?: 0) && task != null && !task.is_tx()) {
            ToastHelper.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false)
        }
    }

    /**
     * A null result, or a destroyed page, shows the failure toast; on success the reload shows the
     * new energy, and the toast reports result.gold.
     */
    private fun onSignInResult(result: SignInResultBean.Result?) {
        if (isPageDestroyed() || result == null) {
            ToastHelper.show("签到失败！")
            return
        }
        loadData()
        showToastTips("恭喜获得能量+${result.gold}")
    }

    /**
     * A finished sign-in cycle shows nothing; otherwise the dialog lists daily_gold, and its
     * callback calls signIn.
     */
    private fun onSignResult(result: AnswerSignInBean.Result?) {
        if (isPageDestroyed() || result == null) return
        if (result.signed_finish == true) {
            return
        }
        showSignDialog(result.daily_gold)
    }

    /**
     * Each string from the dialog maps to one page action; the "txw" action asks the view model
     * for a tip using the date from tip_obj.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerBackDialog(outres: AnswerBackBean.Outres) {
        if (activity == null) return
        val builder = createPopupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPxInt(40))
        builder.asCustom(
            AnswerBackDialog(
                activity!!,
                outres
            ) { type ->
                when (type) {
                    "finish" -> closePage()
                    "ksp" -> clickAdPass()
                    "qcj" -> clickLottery()
                    "qqd" -> clickSign()
                    "txw" -> requestKeyword(outres.tip_obj.date)
                }
            }
        ).show()
    }

    private fun requestKeyword(date: String) {
        mViewModel.requestWithdrawTip(date)
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch; its first callback clears
     * part-time state and closes the page, and the second does nothing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog() {
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        builder.asCustom(
            AnswerLotteryPdRetainDialog(
                context!!,
                1,
                {
                    isSignedIn = false
                    closePage()
                },
                {}
            )
        ).show()
    }

    /**
     * Stores the question number and video switch before showing, because the shared listener
     * reads them when tapped. Closing drops the pending claim, reloads and alternates ads: closes
     * one, two and three give interstitial, full screen and interstitial. Opening resets that
     * count; with switch 1 the claim waits for the reward video's ContinueEvent, otherwise it is
     * sent at once.
     */
    private fun showLuckPackDialog(questionNum: Int, videoSwitch: Int) {
        if (isPageDestroyed()) return
        if (isSignedIn) return
        pendingAnswerIndex = questionNum
        redPackVideoSwitch = videoSwitch
        if (redPackDialog == null) {
            redPackDialog = RandomRedPackDialogFragment.newInstance()
            redPackDialog?.setListener(object : RandomRedPackDialogFragment.RedPackListener {
                override fun onClose() {
                    pendingAnswerIndex = -1
                    loadData()
                    AnalyticsHelper.getInstance().onEvent(
                        activity,
                        "1000answer_closeredbag_click"
                    )
                    redPackCount++
                    if (redPackCount == 1) {
                        showInterFullAd()
                    } else {
                        showFullScreenAd()
                        redPackCount = 0
                    }
                }

                override fun onOpen() {
                    redPackCount = 0
                    if (redPackVideoSwitch == 1) {
                        loadRewardVideo(LoginConstants.TYPE_RED_PACK)
                    } else {
                        submitPendingIndex()
                    }
                    AnalyticsHelper.getInstance().onEvent(
                        activity,
                        "1000answer_openredbag_click"
                    )
                }
            })
        }
        val dialog = redPackDialog
        // A dialog already on screen is not shown a second time.
        if (dialog != null && !dialog.isShowing()) {
            dialog.showDialog(childFragmentManager, TAG, "闯关红包", videoSwitch == 1)
        }
    }

    /**
     * The dialog's callback passes the chosen type and day to signIn; the result comes back in
     * onSignInResult.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignDialog(list: List<AnswerSignInBean.Result.Daily_gold>) {
        if (activity == null) return
        val builder = createPopupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPxInt(40))
        builder.asCustom(
            AnswerQYSignInDialog(
                activity!!,
                list
            ) { type, day ->
                mViewModel.signIn(type, day)
                AnalyticsHelper.getInstance().onEvent(
                    activity,
                    "signpopup_getting_click"
                )
            }
        ).show()
    }

    private fun startCountdown() {
        if (timer != null) return
        // One timer drives every per-second countdown on the page. Long.MAX_VALUE keeps it from
        // ever finishing, so onDestroy must cancel it; a round that runs out cancels it too, and the
        // next load starts a new one. The guard above keeps it to a single instance. Each tick
        // reads questionBean afresh, so a reload swaps in new counters without restarting the timer.
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isPageDestroyed()) return
                val qb = questionBean ?: return
                val cgInfo = qb.cgInfo ?: return
                // For example, remainingTime 3 shows 3, 2 and 1 on three ticks; the next tick
                // finds 0, stops the timer and ends the round.
                if (cgInfo.remainingTime > 0) {
                    mViewModel.countdownText.value =
                        "倒计时:${CountdownTextUtils.format(cgInfo.remainingTime)}"
                    cgInfo.remainingTime--
                } else {
                    cancel()
                    timer = null
                    finishCg()
                    return
                }
                // While partTime counts down, the page is in part-time mode, with its own progress
                // bar in place of the level bar; the first tick at zero restores the normal state
                // through resetSignState.
                if (cgInfo.partTime > 0) {
                    isSignedIn = true
                    backPressCallback?.isEnabled = true
                    mViewModel.partTimeVisible.value = true
                    mViewModel.levelRateVisible.value = false
                    mDatabind.partTimeProgressBar.max = cgInfo.partTimeMax
                    mDatabind.partTimeProgressBar.progress = cgInfo.partTime
                    cgInfo.partTime--
                } else {
                    resetSignState()
                }
                // While skips remain and the cooldown is above zero, the ad-pass button is
                // disabled and shows the seconds left. The first tick after the cooldown enables
                // the button if skips remain and clears the text, and adSkipReady keeps that reset
                // to a single tick.
                cgInfo.adReward?.let { adReward ->
                    if (adReward.cgLookSkipDayNum > 0 && adReward.cgLookSkipCd > 0) {
                        adSkipReady = true
                        mDatabind.adPassView.isEnabled = false
                        mViewModel.adPassCdText.value =
                            SecondsFormatUtils.format(adReward.cgLookSkipCd)
                        adReward.cgLookSkipCd--
                    } else if (adSkipReady) {
                        adSkipReady = false
                        mDatabind.adPassView.isEnabled = adReward.cgLookSkipDayNum > 0
                        mViewModel.adPassCdText.value = ""
                    }
                }
                // The lottery button follows the same cooldown pattern as ad pass, driven by
                // cj_surplus_count and cj_cd_time.
                if (cgInfo.cj_surplus_count > 0 && cgInfo.cj_cd_time > 0) {
                    lotteryCdActive = true
                    mDatabind.lotteryView.isEnabled = false
                    mViewModel.lotteryCdText.value =
                        SecondsFormatUtils.format(cgInfo.cj_cd_time)
                    cgInfo.cj_cd_time--
                } else if (lotteryCdActive) {
                    lotteryCdActive = false
                    mDatabind.lotteryView.isEnabled = cgInfo.cj_surplus_count > 0
                    mViewModel.lotteryCdText.value = ""
                }
                // Counts from 1 to 19 are shown as a number, 20 or more as fixed text, and zero as
                // used up.
                mViewModel.lotteryCountText.value = if (cgInfo.cj_surplus_count > 0) {
                    if (cgInfo.cj_surplus_count < 20) {
                        "剩余${cgInfo.cj_surplus_count}次"
                    } else {
                        "能量拿不停"
                    }
                } else {
                    "次数已用完"
                }
                // During a boost, which lasts while sjjsb_time > 0, the refill drops by 2 per
                // tick, and a tick whose sjjsb_time is a multiple of 8 shows a label in place of
                // the time. For example, next_live_time 10 with sjjsb_time 3 shows 10, 8 and 6,
                // then counts 4, 3, 2 normally. The drop of 2 can step below zero, which the > 0
                // check treats as ended.
                qb.live?.let { live ->
                    if (live.next_live_time > 0) {
                        liveTimerActive = true
                        pendingRefresh = true
                        if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                            mDatabind.lavTimeAcceleration.cancelAnimation()
                            mDatabind.lavTimeAcceleration.gone()
                        }
                        mViewModel.liveTimerVisible.value = true
                        if (cgInfo.sjjsb_time > 0) {
                            if (cgInfo.sjjsb_time % 8 == 0)
                                mViewModel.liveTimerText.value = "加速中"
                            else
                                mViewModel.liveTimerText.value =
                                    SecondsFormatUtils.format(live.next_live_time)
                            live.next_live_time -= 2
                            cgInfo.sjjsb_time--
                        } else {
                            mViewModel.liveTimerText.value =
                                SecondsFormatUtils.format(live.next_live_time)
                            live.next_live_time--
                        }
                    } else if (liveTimerActive) {
                        if (cgInfo.sjjsb_time > 0) {
                            liveTimerActive = true
                            if (!mDatabind.lavTimeAcceleration.isAnimating) {
                                mDatabind.lavTimeAcceleration.playAnimation()
                                mDatabind.lavTimeAcceleration.visible()
                            }
                            cgInfo.sjjsb_time--
                        } else {
                            if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                                mDatabind.lavTimeAcceleration.cancelAnimation()
                                mDatabind.lavTimeAcceleration.gone()
                            }
                            liveTimerActive = false
                        }
                        mViewModel.liveTimerVisible.value = false
                        checkPendingRefresh()
                    }
                }
            }

            override fun onFinish() {
            }
        }.start()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showTxLevelDialog() {
        // Today's date is stored before the level list is checked, so it is written even when no
        // dialog can be shown.
        SpUtils.putString("KEY_SHOW_ANSWER_LEVEL", DateUtils.getCurrentDate())
        val gkList = questionBean?.cgInfo?.gkList ?: return
        // The dialog uses the first level that has a withdraw message, tagged with the number of
        // the first level whose gkStatus is 2. Its close callback calls showKeyGuide again.
        val msgLevels = gkList.filter { !it.withdraMsg.isNullOrEmpty() }
        val currentLevels = gkList.filter { it.gkStatus == 2 }
        if (msgLevels.isNotEmpty() && currentLevels.isNotEmpty()) {
            msgLevels[0].currentGk = currentLevels[0].gkNum
            if (activity == null) return
            val builder = createPopupBuilder()
            builder.maxWidth(ScreenUtils.getScreenWidth(activity))
            builder.asCustom(
                AnswerTxLevelDialog(
                    activity!!,
                    msgLevels[0]
                ) {
                    showKeyGuide()
                }
            ).show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(idiom: QuestionsBean) {
        val answerStr = idiom.answer_str
        if (answerStr.isNullOrEmpty()) return
        // Each character of answer_str becomes one key. The keys are made off the main thread; the
        // list is filled and handed to the adapter on it.
        canSelectKey = true
        lifecycleScope.launch {
            val keys = withContext(Dispatchers.IO) {
                answerStr.map { AnswerKeyBean(it) }
            }
            // The list is filled on the main thread after the IO step returns, so the adapter
            // never sees a half-built list.
            keyList.clear()
            keyList.addAll(keys)
            // Posting defers the adapter update and the guide to a later main-loop pass;
            // showKeyGuide walks answerLLy's children and returns early when there are none.
            mDatabind.answerLLy.post {
                getKeyAdapter().setList(keyList)
                showKeyGuide()
            }
        }
    }

    private fun showIdiomView(idiom: QuestionsBean) {
        idiomList = idiom.idiom
        // An empty or null idiom list returns early, and the previous grid stays on screen.
        if (idiomList.isNullOrEmpty()) return
        lifecycleScope.launch {
            val grids = withContext(Dispatchers.IO) {
                // Idioms share crossing cells, so each cell id is listed once
                val list = mutableListOf<IdiomCharsBean.GridsBean>()
                idiomList?.forEach { item ->
                    item.grids.forEach { grid ->
                        if (list.none { it.id == grid.id }) list.add(grid)
                    }
                }
                list
            }
            gridList.clear()
            gridList.addAll(grids)
            // A shown question's first empty cell is the target of a fast pass
            targetChar = gridList.firstOrNull { it.isSpace() && !it.isComplete() }?.word ?: ""
            // The adapter shows the same object list, so later changes to these cells only need a
            // notify.
            getIdiomAdapter().setList(gridList)
        }
    }

    /**
     * Recomputes the key hide flags off the main thread, then rebinds the key list; it does
     * nothing before keys exist.
     */
    private fun upKeyAdapter() {
        if (keyList.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                syncKeyHideState()
            }
            getKeyAdapter().setList(keyList)
        }
    }

    // A key stays hidden while its character is placed in a blank cell
    private fun syncKeyHideState() {
        // Each filled blank removes one matching entry, so duplicates are counted: with two cells
        // holding A and three A keys, the first two keys are hidden and the third is shown. A key
        // whose word is not found is unhidden, which returns the key of a cleared cell.
        val placed = gridList
            .filter { it.isSpace() && !TextUtils.isEmpty(it.idiom) }
            .map { it.idiom }
            .toMutableList()
        for (key in keyList) {
            key.setHide(placed.remove(key.word))
        }
    }

    /**
     * A crossing cell exists once per idiom in idiomList, so the typed character is written to
     * every grid with the same id; checkIdiomComplete reads completion from idiomList.
     */
    private fun updateIdiomGrid(bean: IdiomCharsBean.GridsBean) {
        if (idiomList.isNullOrEmpty()) return
        idiomList?.forEach { item ->
            item.grids.forEach { grid ->
                if (grid.id == bean.id) {
                    grid.idiom = bean.idiom
                }
            }
        }
    }

    /**
     * Exactly one cell, the one with the given id, ends up selected; every cell is marked to
     * animate on its next bind.
     */
    private fun selectGrid(id: Int) {
        for (grid in gridList) {
            grid.setShowAnim(true)
            grid.setSelect(grid.id == id)
        }
    }

    /**
     * The level bar is hidden when either rate is negative or both are zero. Otherwise the bar is
     * scaled by 100 so updateProgressBar can add fractions; for example, start 2 and end 5 give
     * progress 200 of max 500. When start equals end and no red record exists, the luck dialog
     * opens once for this question number.
     */
    private fun updateLevelRate() {
        questionBean?.let { data ->
            if (data.level_rate_start < 0 || data.level_rate_end < 0 ||
                (data.level_rate_start == 0 && data.level_rate_end == 0)
            ) {
                mViewModel.levelRateVisible.value = false
                return
            }
            if (data.level_rate_end > 0) {
                if (!isSignedIn) {
                    mViewModel.levelRateVisible.value = true
                }
                mDatabind.levelProgressBar.max = data.level_rate_end * 100
                mDatabind.levelProgressBar.progress = (data.level_rate_start * 100)
                if (data.level_rate_start == data.level_rate_end && !data.isQuestion_red_record()) {
                    data.questions?.let { q ->
                        val curIndex = q.question_num
                        if (SpUtils.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) != curIndex) {
                            SpUtils.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", curIndex)
                            showLuckPackDialog(curIndex, data.level_video_switch)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the finished share of this question to the level start: start 2 with one of four idioms
     * done gives 2.25, shown as progress 225.
     */
    private fun updateProgressBar(status: Int) {
        if (isPageDestroyed()) return
        if (idiomList.isNullOrEmpty()) return
        val levelRate = status + (currentIndex.toFloat() / idiomList!!.size)
        mDatabind.levelProgressBar.progress = (levelRate * 100).toInt()
    }

    /**
     * Zero or fewer fast passes hides the button. The show event is logged only when the visible
     * value is currently false, so a null value at first load logs nothing; the fast-pass guide is
     * tried 500 ms later.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun updateFastPass() {
        val cgInfo = questionBean?.cgInfo ?: return
        if (cgInfo.fastNum <= 0) {
            mViewModel.fastPassVisible.value = false
        } else {
            if (mViewModel.fastPassVisible.value == false && activity != null) {
                AnalyticsHelper.getInstance().onEvent(
                    activity!!,
                    "1000answer_quicklypass_show"
                )
            }
            mViewModel.fastPassVisible.value = true
            mViewModel.fastPassNumText.value = cgInfo.fastNum.toString()
            lifecycleScope.launch {
                delay(500)
                showFastPassGuide()
            }
        }
    }

    /**
     * Tapping toggles the tip, and a tip made visible hides itself after 1.5 seconds unless the
     * page is destroyed.
     */
    fun clickLuckPacket() {
        val view = mDatabind.luckPacketTipIv
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(1500)
                if (isPageDestroyed()) return@launch
                view.visibility = View.GONE
            }
        }
    }

    /**
     * With no lottery draws left, only a toast appears; otherwise the lottery page opens through
     * lotteryLauncher, and its return triggers a reload in onLotteryResult.
     */
    fun clickLottery() {
        val count = questionBean?.cgInfo?.cj_surplus_count ?: 0
        if (count <= 0) {
            ToastUtils2.showTipToast("今日抽奖次数已用完")
            return
        }
        lotteryLauncher?.launch(
            BaseReplaceFragmentActivity.buildIntent(
                AnswerLotteryFragment(),
                activity
            )
        )
        AnalyticsHelper.getInstance().onEvent(
            activity,
            "1000answer_lotterybutton_click"
        )
    }

    private fun onLotteryResult(result: ActivityResult) {
        loadData()
    }

    /**
     * The dialog's callback reloads the question after the packet is handled.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCashPacketDialog(bean: RedPackageBean) {
        if (activity == null) return
        val builder = createPopupBuilder()
        builder.maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPxInt(40))
        builder.asCustom(
            AnswerCashPacketDialog(
                activity!!,
                bean
            ) {
                loadData()
            }
        ).show()
    }

    /**
     * Repeated taps within one second are ignored.
     */
    fun onClickLoadAgain() {
        if (ClickThrottle.canClick("clickLoadAgain", 1000)) {
            loadData()
        }
    }

    /**
     * Tapping a completed or non-blank cell does nothing. Tapping an empty blank selects it.
     * Tapping a filled blank selects it, clears its character, copies the clear into idiomList and
     * re-syncs the keys, so the freed key reappears.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupClickListeners() {
        val idiomAdapter = getIdiomAdapter()
        idiomAdapter.setOnItemClickListener { adapter, _, position ->
            BgMusicManager.playClickSound()
            val grid = idiomAdapter.data[position]
            if (!grid.isComplete() && grid.isSpace()) {
                if (TextUtils.isEmpty(grid.idiom)) {
                    selectGrid(grid.id)
                    adapter.notifyDataSetChanged()
                } else {
                    selectGrid(grid.id)
                    grid.idiom = ""
                    adapter.notifyDataSetChanged()
                    updateIdiomGrid(grid)
                    if (keyList.isNotEmpty()) {
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                syncKeyHideState()
                            }
                            getKeyAdapter().setList(keyList)
                        }
                    }
                }
            }
        }
        val keyAdapter = getKeyAdapter()
        keyAdapter.setOnItemClickListener { _, _, position ->
            onKeyItemClick(keyAdapter, position)
        }
    }

    /**
     * The target cell is the selected unfinished blank, even if it already holds a character, or
     * else the first empty unfinished blank. The tapped key is hidden, then syncKeyHideState
     * recomputes all keys, so a character replaced in the selected cell gets its key back.
     * idiomList is updated before checkIdiomComplete because that check reads it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onKeyItemClick(keyAdapter: AnswerIdiomKeyAdapter, position: Int) {
        BgMusicManager.playClickSound()
        selectedKey = keyAdapter.data[position]
        if (gridList.isEmpty() || !canSelectKey) return
        val key = selectedKey
        if (key != null && !key.isHide()) {
            canSelectKey = false
            lifecycleScope.launch {
                // No cell is found when every blank is complete, or when none is selected and all
                // hold characters; the key then stays visible.
                val grid = gridList.firstOrNull { it.isSelect() && it.isSpace() && !it.isComplete() }
                    ?: gridList.firstOrNull { it.isSpace() && !it.isComplete() && TextUtils.isEmpty(it.idiom) }
                if (grid != null) {
                    grid.idiom = key.word
                    updateIdiomGrid(grid)
                    key.setHide(true)
                    syncKeyHideState()
                    keyAdapter.notifyDataSetChanged()
                    getIdiomAdapter().notifyDataSetChanged()
                    checkIdiomComplete()
                }
                canSelectKey = true
            }
        }
    }

    /**
     * When DateUtils.isShownToday(52) is false, this opens the level dialog instead, and that
     * dialog calls back here. Otherwise it looks for the key showing targetChar. A match at index
     * 0 is swapped to index 2, or to index 1 with only two keys, so the highlighted key is not the
     * first one. A later match replaces an earlier one. Dismissing the guide stores its flag and
     * clicks the key, which places it.
     */
    fun showKeyGuide() {
        if (!DateUtils.isShownToday(52)) {
            showTxLevelDialog()
            return
        }
        if (SpUtils.getBoolean("KEY_ANSWER_GUIDE_2", false) || isPageDestroyed() ||
            mDatabind.answerLLy.childCount <= 0
        ) return
        var guidyTv: View? = null
        var guidyAnchor: View? = null
        val childCount = mDatabind.answerLLy.childCount
        for (i in 0 until childCount) {
            if (i < mDatabind.answerLLy.childCount) {
                val view = mDatabind.answerLLy.getChildAt(i)
                val wordTv = view.findViewById<TextView>(R.id.idiomKeyTv)
                if (wordTv != null && TextUtils.equals(targetChar, wordTv.text)) {
                    if (i == 0 && mDatabind.answerLLy.childCount > 2) {
                        Collections.swap(keyList, 0, 2)
                        getKeyAdapter().setList(keyList)
                        guidyAnchor = mDatabind.answerLLy.getChildAt(2)
                        guidyTv = guidyAnchor.findViewById<TextView>(R.id.idiomKeyTv)
                        break
                    }
                    if (i == 0 && mDatabind.answerLLy.childCount > 1) {
                        Collections.swap(keyList, 0, 1)
                        getKeyAdapter().setList(keyList)
                        guidyAnchor = mDatabind.answerLLy.getChildAt(1)
                        guidyTv = guidyAnchor.findViewById<TextView>(R.id.idiomKeyTv)
                        break
                    }
                    guidyAnchor = view
                    guidyTv = wordTv
                }
            }
        }
        val anchor = guidyAnchor
        if (!guideShown && anchor != null && guidyTv != null) {
            guideShown = true
            GuideBuilder().apply {
                setTargetView(guidyTv)
                setAlpha(180)
                setHighTargetCorner(DensityUtils.dpToPxRound(10f))
                setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                    }

                    override fun onDismiss() {
                        guideShown = false
                        SpUtils.putBoolean("KEY_ANSWER_GUIDE_2", true)
                        anchor.performClick()
                    }
                })
                addComponent(KeyGuideComponent())
            }.createGuide().show(activity)
        }
    }

    /**
     * Throttled to one reload per second.
     */
    fun clickAgainAnswer() {
        if (ClickThrottle.canClick("clickAgainAnswer", 1000)) {
            loadData()
        }
    }

    /**
     * The how-to dialog is created once and reused for each tap.
     */
    fun showHowAnswer() {
        if (ClickThrottle.canClick("clickHowAnswer", 1000)) {
            if (guideDialog == null) {
                guideDialog = IdiomGuideDialogFragment.newInstance()
            }
            guideDialog?.show(childFragmentManager, TAG)
        }
    }

    /**
     * The sign info request leads to onSignResult, which opens the sign dialog unless the cycle is
     * finished.
     */
    fun clickSign() {
        if (!ClickThrottle.canClick("showSignDialog", 1000)) return
        mViewModel.requestSignInfo()
        AnalyticsHelper.getInstance().onEvent(
            activity,
            "1000answer_signbutton_click"
        )
    }

    /**
     * Throttled to one request per five seconds. The video's completion comes back as TYPE_AD_PASS
     * in onContinueEvent, which submits the question with type 1.
     */
    fun clickAdPass() {
        val count = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
        if (count <= 0) {
            ToastUtils2.showTipToast("今日机会已用完")
            return
        }
        if (ClickThrottle.canClick("clickAdPass", 5000)) {
            loadRewardVideo(LoginConstants.TYPE_AD_PASS)
            AnalyticsHelper.getInstance().onEvent(
                activity,
                "1000answer_adbutton_click"
            )
        }
    }

    /**
     * Posts the app-wide finish event before leaving the page.
     */
    private fun finishCg() {
        appViewModel.finishCgEvent.setValue(true)
        finishActivity()
    }

    /**
     * The callback is disabled before finish, so nothing reroutes a back press while the activity
     * closes.
     */
    private fun closePage() {
        canGoBack = false
        backPressCallback?.isEnabled = false
        activity?.finish()
    }

    /**
     * onBackPressed goes through the activity's back dispatcher, so while backPressCallback is
     * enabled this runs handleOnBackPressed instead of finishing directly.
     */
    fun finishActivity() {
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The last step of the guide chain: it highlights the lottery button once its flag is unset,
     * and hides the count label while the overlay is up.
     */
    private fun showPageGuide3() {
        if (guideShown) return
        if (isPageDestroyed() || SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_3", false)) return
        guideShown = true
        SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
        GuideBuilder().apply {
            setTargetView(mDatabind.lotteryView)
            setAlpha(180)
            setHighTargetCorner(DensityUtils.dpToPx(10).toInt())
            setHighTargetPaddingLeft(DensityUtils.dpToPx(8).toInt())
            setHighTargetPaddingRight(DensityUtils.dpToPx(8).toInt())
            setHighTargetPaddingTop(DensityUtils.dpToPx(3).toInt())
            setHighTargetPaddingBottom(DensityUtils.dpToPx(3).toInt())
            setOverlayTarget(true)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    mDatabind.lotteryCountTv.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    guideShown = false
                    mDatabind.lotteryCountTv.visibility = View.VISIBLE
                }
            })
            addComponent(LotteryGuideComponent())
        }.createGuide().show(activity)
    }

    /**
     * Shown once, 500 ms after the fast-pass button appears; dismissing it clicks the button, so a
     * fast pass is requested right away.
     */
    private fun showFastPassGuide() {
        if (guideShown) return
        if (isPageDestroyed()) return
        if (SpUtils.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) return
        guideShown = true
        SpUtils.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
        GuideBuilder().apply {
            setTargetView(mDatabind.fastPassView)
            setAlpha(180)
            setHighTargetCorner(DensityUtils.dpToPx(15).toInt())
            setHighTargetPaddingLeft(DensityUtils.dpToPx(12).toInt())
            setHighTargetPaddingRight(DensityUtils.dpToPx(9).toInt())
            setHighTargetPaddingTop(DensityUtils.dpToPx(8).toInt())
            setHighTargetPaddingBottom(DensityUtils.dpToPx(8).toInt())
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    mDatabind.fastPassView.performClick()
                    guideShown = false
                }
            })
            addComponent(FastPassGuideComponent())
        }.createGuide().show(activity)
    }

    /**
     * Second step of the chain: it highlights ad pass when skips remain and its flag is unset.
     * Otherwise it falls through to the lottery guide; while another guide is up it returns
     * without falling through.
     */
    private fun showAdGuide() {
        if (guideShown) return
        if (!isPageDestroyed() && !SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_2", false)) {
            val i = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
            if (i > 0) {
                guideShown = true
                SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
                GuideBuilder().apply {
                    setTargetView(mDatabind.adPassView)
                    setAlpha(180)
                    setHighTargetCorner(DensityUtils.dpToPx(10).toInt())
                    setHighTargetPaddingLeft(DensityUtils.dpToPx(9).toInt())
                    setHighTargetPaddingRight(DensityUtils.dpToPx(9).toInt())
                    setHighTargetPaddingTop(DensityUtils.dpToPx(3).toInt())
                    setHighTargetPaddingBottom(DensityUtils.dpToPx(3).toInt())
                    setOverlayTarget(true)
                    setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {
                            mDatabind.adPassCountTv.visibility = View.INVISIBLE
                        }

                        override fun onDismiss() {
                            guideShown = false
                            mDatabind.adPassCountTv.visibility = View.VISIBLE
                        }
                    })
                    addComponent(AdPassGuideComponent())
                }.createGuide().show(activity)
                return
            }
        }
        showPageGuide3()
    }

    /**
     * First step of the chain, called when lives reach zero: it highlights the sign icon the first
     * time, and on later calls passes on to showAdGuide.
     */
    private fun showLiveGuide() {
        if (guideShown) return
        if (isPageDestroyed() || SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
            showAdGuide()
            return
        }
        guideShown = true
        SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
        GuideBuilder().apply {
            setTargetView(mDatabind.answerSignIv)
            setAlpha(180)
            setHighTargetCorner(DensityUtils.dpToPx(10).toInt())
            setHighTargetPaddingLeft(DensityUtils.dpToPx(9).toInt())
            setHighTargetPaddingRight(DensityUtils.dpToPx(9).toInt())
            setHighTargetPaddingTop(DensityUtils.dpToPx(5).toInt())
            setHighTargetPaddingBottom(DensityUtils.dpToPx(5).toInt())
            setOverlayTarget(true)
            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    guideShown = false
                }
            })
            addComponent(LiveGuideComponent())
        }.createGuide().show(activity)
    }

    /**
     * Skipped during part time and throttled to once a second. The callback is set on each call
     * and reloads the question, and a dialog already on screen is not shown again.
     */
    private fun showTxDialog() {
        if (isPageDestroyed() || isSignedIn) return
        if (!ClickThrottle.canClick("showWithdrawPack", 1000)) return
        if (txTaskDialog == null) txTaskDialog = PassTxTaskDialogFragment.newInstance()
        txTaskDialog?.run {
            setCallback {
                loadData()
            }
            if (!isShowing()) this.showDialog(
                this@AnswerIdiomThousandFragment.childFragmentManager,
                "TxTaskDialog",
                true
            )
        }
    }

    /**
     * Called on the ticks after a refill ends; only the first such call sends the request, which
     * brings fresh lives into onUserInfo.
     */
    private fun checkPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false
            mViewModel.requestUserInfo()
        }
    }

    /**
     * Acts only on the change out of part time, so later ticks with partTime at zero leave the
     * LiveData alone.
     */
    private fun resetSignState() {
        if (isSignedIn) {
            isSignedIn = false
            mViewModel.partTimeVisible.value = false
            mViewModel.levelRateVisible.value = true
        }
    }

    /**
     * Records the reward type on the shared presenter, which the ContinueEvent handled by
     * onContinueEvent carries back as its rewardType.
     */
    private fun loadRewardVideo(type: Int) {
        AdPresenter.getInstance(activity)?.let { presenter ->
            presenter.setRewardInfo(type, "", "")
            presenter.setCallback(null)
            presenter.loadVideo(5000, activity)
        }
    }

    /**
     * Delivered on the main thread. Only events of type 5000 are handled, and each reward type
     * continues the action that started its video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(eventMessage: ContinueEvent?) {
        if (isPageDestroyed()) return
        if (eventMessage != null && eventMessage.type == 5000) {
            when (eventMessage.rewardType) {
                LoginConstants.TYPE_ADD_LIVE -> {
                    mViewModel.requestAddLive()
                }

                LoginConstants.TYPE_RED_PACK -> {
                    submitPendingIndex()
                }

                LoginConstants.TYPE_AD_PASS -> {
                    gqPending = true
                    submitAnswer(1)
                }
            }
        }
    }

    /**
     * Both ad helpers return when the fragment has no activity.
     */
    private fun showFullScreenAd() {
        val activity = activity ?: return
        FullScreenPresenter.getInstance(activity).showAd(1015, null, activity)
    }

    private fun showInterFullAd() {
        val activity = activity ?: return
        InterFullSinglePresenter.getInstance(activity).showAd(1004, activity)
    }

    /**
     * On the main thread this resets the count and the animation list, and on IO it counts each
     * idiom whose blanks all hold their word. Newly finished blank cells are marked complete and
     * their positions collected; for example, three idioms with two finished give currentIndex 2.
     * Once no unfinished blank is left, it waits 500 ms and submits with type 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        lifecycleScope.launch {
            currentIndex = 0
            animPositions.clear()
            withContext(Dispatchers.IO) {
                // Count finished idioms and collect the cells to animate
                idiomList?.forEach { item ->
                    if (item.grids.all { !it.isSpace() || it.idiom == it.word }) {
                        currentIndex++
                        item.grids.filter { it.isSpace() }.forEach { grid ->
                            val position = gridList.indexOfFirst { it.id == grid.id }
                            if (position >= 0 && !gridList[position].isComplete()) {
                                gridList[position].setComplete(true)
                                animPositions.add(position)
                            }
                        }
                    }
                }
                // The next target is recomputed after marking, so fast pass and the key guide move
                // on to the first cell that is still open.
                targetChar = gridList.firstOrNull { it.isSpace() && !it.isComplete() }?.word ?: ""
                withContext(Dispatchers.Main) {
                    luckyAnimStarted = false
                    getIdiomAdapter().notifyDataSetChanged()
                    playCompleteAnim()
                }
            }
            val one = async(Dispatchers.IO) {
                gridList.none { it.isSpace() && !it.isComplete() }
            }
            if (!one.await()) return@launch
            delay(500)
            if (isPageDestroyed()) return@launch
            gqPending = false
            submitAnswer(0)
        }
    }

    /**
     * Skipped when the level bar is hidden, as in part time. It iterates over a copy of the
     * positions and flies an icon from each visible cell, 80 ms apart; cells scrolled off screen
     * have no holder and are skipped.
     */
    private fun playCompleteAnim() {
        if (animPositions.isEmpty()) return
        if (isPageDestroyed()) return
        if (mViewModel.levelRateVisible.value == false) return
        lifecycleScope.launch {
            for (index in CopyOnWriteArrayList(animPositions)) {
                try {
                    val holder = mDatabind.idiomRv.findViewHolderForAdapterPosition(index) as BaseViewHolder?
                    if (holder != null) {
                        FlyAnimUtils.startFlyAnim(
                            holder.getView<ImageView>(R.id.animIv),
                            mDatabind.luckyPackIv,
                            activity,
                            mDatabind.animContainer,
                            1
                        )
                        startLuckyPackAnim()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(80)
            }
        }
    }

    /**
     * level_rate_start is read before the delays. After 750 ms the icon pulses and a sound plays,
     * and 100 ms later the progress bar moves.
     */
    private fun startLuckyPackAnim() {
        if (luckyAnimStarted) return
        luckyAnimStarted = true
        lifecycleScope.launch {
            val status = questionBean?.level_rate_start ?: 0
            delay(750)
            if (!isPageDestroyed()) {
                DebugLog.d(
                    "AnswerIdiomView",
                    "---showLuckyPackAnim---"
                )
                startScaleAnim(mDatabind.luckyPackIv)
                BgMusicManager.playRewardSound()
            }
            delay(100)
            updateProgressBar(status)
        }
    }

    /**
     * CycleInterpolator(1) runs one sine wave, so the scale swings between 0.9 and 1.1 around the
     * centre; three repeats make four 200 ms runs, 800 ms in all.
     */
    fun startScaleAnim(view: View) {
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                1f, 1.1f,
                1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnimation?.run {
            interpolator = CycleInterpolator(1f)
            repeatCount = 3
            duration = 200L
            view.startAnimation(this)
        }
    }

    /**
     * The message goes into a custom toast layout, shown by ToastUtils2.
     */
    private fun showToastTips(s: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        view.findViewById<TextView>(R.id.textView).text = s
        ToastUtils2.showCustomToast(activity, view)
    }

    private fun showErrorToast(model: RequestFailModel) {
        ToastUtils2.showToast(model.errMsg)
    }

    /**
     * Clearing the busy flag lets the player try fast pass again after a failed request.
     */
    private fun onFastPassError(model: RequestFailModel) {
        fastPassBusy = false
        ToastHelper.show(model.errMsg)
    }

    /**
     * Decrements the local fast-pass count and refreshes the button, which hides at zero. It then
     * writes the correct character into the first open cell whose word is targetChar, so the next
     * key sync hides a matching key, and runs the completion check.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onFastPassResult(model: BaseRequestModel) {
        if (isPageDestroyed()) return
        questionBean?.cgInfo?.let { cgInfo ->
            cgInfo.fastNum--
            updateFastPass()
        }
        fastPassBusy = false
        if (keyList.isEmpty() || targetChar.isEmpty()) return
        lifecycleScope.launch {
            val grid = gridList.firstOrNull { it.isSpace() && !it.isComplete() && it.word == targetChar }
                ?: return@launch
            grid.idiom = targetChar
            updateIdiomGrid(grid)
            withContext(Dispatchers.IO) {
                syncKeyHideState()
            }
            getIdiomAdapter().notifyDataSetChanged()
            getKeyAdapter().setList(keyList)
            checkIdiomComplete()
        }
    }

    /**
     * Needs at least one blank cell and no request already running. With zero lives outside part
     * time it only toasts; with no live data nothing is requested, though the click is still
     * logged.
     */
    fun onClickQuickPass() {
        val spaceGrids = gridList.filter { it.isSpace() }
        if (fastPassBusy || spaceGrids.isEmpty()) return
        questionBean?.live?.let { live ->
            if (live.lives <= 0 && !isSignedIn) {
                fastPassBusy = false
                ToastUtils2.showTipToast("能量值不足!")
            } else {
                fastPassBusy = true
                mViewModel.requestFastPass()
            }
        }
        AnalyticsHelper.getInstance().onEvent(
            activity,
            "1000answer_quicklypass_click"
        )
    }

    /**
     * onQuestionUpdated hides this layout again after the next successful load.
     */
    private fun showErrorLayout() {
        mDatabind.errorLayout.visibility = View.VISIBLE
    }

}
