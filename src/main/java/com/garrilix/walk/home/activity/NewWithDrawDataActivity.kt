/*
 * Shows the current user's withdrawal records as a paged list, loaded through WithdrawModel into a
 * ScollListView that asks for more rows as the user scrolls, with a back button and a rule link
 * that opens a web page. onCreate does not build the screen itself; it passes a join point down a
 * chain of companion functions, and the three report functions in it may first send day-bucketed
 * click counters kept in SpUtils to analytics. The last link, initActivity, calls super.onCreate,
 * inflates the layout, wires the views and starts the first page load. pageNum, withdrawList and
 * adapter are shared by that first load and every later load-more request.
 */
package com.garrilix.walk.home.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.base.BaseActivity
import com.garrilix.common.bean.walk.WithdrawBeanList
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.webview.WebActivity
import com.garrilix.common.widget.CustomProgressdialog
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.WithdrawAdapter
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.widget.ScollListView
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AnalyticsHelper
import unnamed.AspectBeforeArgs
import unnamed.AspectCreateArgs
import unnamed.AspectTaskArgs
import unnamed.JoinPointFactory
import unnamed.ResultCallback
import unnamed.SpUtils
import unnamed.UserManager

/**
 * Registered with ARouter under this path, so other modules can open it by route instead of by
 * class.
 */
@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : BaseActivity() {
    private var userId: String? = null
    /**
     * A response holding exactly this many records counts as a full page, which means more pages
     * may exist.
     */
    private var pageSize = 20
    /**
     * Next page number for load-more requests; it goes up by one only after a full page arrives.
     */
    private var pageNum = 1
    private lateinit var adapter: WithdrawAdapter
    private lateinit var listView: ScollListView
    private var progressDialog: CustomProgressdialog?=null
    /**
     * Set to the activity itself in initActivity, before the first call to loadWithdrawRecords,
     * which needs it for the dialog and the adapters.
     */
    private lateinit var context: Context
    /**
     * Taken from the "ruleLink" intent extra, so it may be null until openRulePage replaces an
     * empty or null value.
     */
    private var ruleLink: String? = ""
    /**
     * Backing list shared with the adapter built on a head load, so rows appended in place appear
     * after notifyDataSetChanged.
     */
    private val withdrawList: MutableList<WithdrawBeanList.WithdrawInfo?> =
        ArrayList<WithdrawBeanList.WithdrawInfo?>()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs the woven advice chain, which ends in the actual onCreate body
        val joinPoint = JoinPointFactory.makeJoinPoint(onCreateJoinPoint, this, this, savedInstanceState)
        // Control goes reportEarnMoneyClicks, reportRedStartClicks, reportRedTaskClicks, then
        // initActivity, so the real setup runs last.
        reportEarnMoneyClicks(this, savedInstanceState, joinPoint, AspectCreateArgs.create(), joinPoint as ProceedingJoinPoint)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Must run after setContentView, because every findViewById here reads the inflated layout;
     * listView is assigned here before any response handler touches it.
     */
    private fun initViews() {
        val tv_back = this.findViewById<ImageView>(R.id.telephone_back)
        val tv_rule = this.findViewById<TextView>(R.id.tv_rule)
        tv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@NewWithDrawDataActivity.finish()
            }
        })
        listView = this.findViewById<ScollListView>(R.id.tx_result_lv)
        // Scrolling to the end requests the next page as an append, using the stored userId rather
        // than a fresh lookup.
        listView.setOnLoadMoreListener(object : ScollListView.OnLoadMoreListener {
            override fun onLoadMore() {
                loadWithdrawRecords(this@NewWithDrawDataActivity.userId, false)
            }

        })
        tv_rule.setOnClickListener { view: View -> this.openRulePage(view) }
    }

    /**
     * All settings are collected on one ImmersionBar builder and take effect only at init(), so
     * init() must stay last.
     */
    private fun initStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor("#FFFFFF")
        immersionBar.fitsSystemWindows(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.navigationBarColor("#ffffff")
        immersionBar.barColor("#ffffff")
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()
    }

    /**
     * A null or empty link is turned into an empty string, so WebActivity.start always receives a
     * non-null URL.
     */
    private fun openRulePage(view: View) {
        if (TextUtils.isEmpty(ruleLink
        )) {
            ruleLink = ""
        }
        WebActivity.start(this, ruleLink, "提现规则")
    }

    /**
     * Creates a new progress dialog for every request, then builds a model whose callback merges
     * the response into withdrawList. Example: a head load returning 20 records replaces the list
     * and raises pageNum to 2, so the next load-more asks for "2"; a later reply of 7 records is
     * appended and finishLoadMore(false) is called.
     */
    fun loadWithdrawRecords(userId: String?, isHead: Boolean) {
        progressDialog = CustomProgressdialog(
            context,
            "正在获取记录...", true, true
        )
        val withdrawModel = WithdrawModel(object : ResultCallback<MutableList<WithdrawBeanList.WithdrawInfo>> {
            override fun onFailure(message: String?, code: Int) {
                // Skips UI work once the activity is finishing or destroyed, since the callback
                // may arrive after the user has left.
                if (isFinishing || isDestroyed || progressDialog == null) return
                progressDialog!!.dismiss()
                ToastUtils2.show("数据加载失败，请重试...")
            }

            override fun onSuccess(responseStr: MutableList<WithdrawBeanList.WithdrawInfo>?, code: Int) {
                if (isFinishing || isDestroyed || withdrawList == null) return
                progressDialog!!.dismiss()
                // Shown only when nothing is loaded yet and the reply is null or empty; the
                // adapter is then built on the reply itself, not on withdrawList.
                if (withdrawList.isEmpty() && (responseStr == null || responseStr.isEmpty())) {
                    ToastUtils2.show("没有提现记录")
                    adapter =
                        WithdrawAdapter(context, responseStr)
                    listView.setAdapter(adapter)
                    adapter.notifyDataSetChanged()
                } else if (responseStr != null) {
                    // Tells the list whether more data may exist. Example: 20 of 20 records passes
                    // true; 0 to 19 records passes false and leaves pageNum unchanged.
                    if (responseStr.size == pageSize) {
                        pageNum++
                        listView.finishLoadMore(true, "")
                    } else {
                        listView.finishLoadMore(false, "")
                    }
                    Log.d(
                        "TAG",
                        ("---------- responseStr" + " isHead =" + isHead)
                    )
                    // A head load rebuilds the adapter over the shared list, so the earlier page
                    // state is dropped. The append branch below relies on an adapter already set
                    // by an earlier reply.
                    if (isHead) {
                        withdrawList.clear()
                        withdrawList.addAll(responseStr)
                        adapter = WithdrawAdapter(
                            context,
                            withdrawList
                        )
                        listView.setAdapter(adapter)
                    } else {
                        withdrawList.addAll(responseStr)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Head loads always ask for page "1"; other loads send the current pageNum as text, for
        // example "3".
        withdrawModel.requestRecords(userId, if (isHead) "1" else "" + pageNum)
    }

    companion object {
        /**
         * Static description of this class's onCreate execution; it is filled once by the
         * companion init before any instance calls onCreate.
         */
        private lateinit var onCreateJoinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        /**
         * Final link of the chain and the real screen setup. super.onCreate must come before
         * setContentView, and context, userId and the views must all be set before the first
         * loadWithdrawRecords call with isHead true.
         */
        @JvmStatic
        private fun initActivity(
            outerThis: NewWithDrawDataActivity,
            savedInstanceState: Bundle?,
            outerJoinPoint: JoinPoint
        ) {
            // A companion function cannot call super on another object, so the private member
            // helper makes that call.
            outerThis.callSuperOnCreate(savedInstanceState)
            outerThis.setContentView(R.layout.new_withdrawjl_layout)
            outerThis.initStatusBar()
            if (outerThis.getIntent() != null) {
                outerThis.ruleLink = outerThis.intent.getStringExtra("ruleLink")
            }
            outerThis.context = outerThis
            outerThis.userId = UserManager.getInstance().userId
            outerThis.initViews()
            outerThis.loadWithdrawRecords(outerThis.userId, true)
        }

        /**
         * Forwarding step that supplies the argument object the red-start report expects.
         */
        @JvmStatic
        private fun aspectReportRedStart(outerThis: NewWithDrawDataActivity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            reportRedStartClicks(outerThis, savedInstanceState, joinPoint, AspectBeforeArgs.create(), joinPoint as ProceedingJoinPoint
            )
        }

        /**
         * Forwarding step that supplies the argument object the red-task report expects.
         */
        @JvmStatic
        private fun aspectReportRedTask(outerThis: NewWithDrawDataActivity, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            reportRedTaskClicks(outerThis, savedInstanceState, joinPoint, AspectTaskArgs.create(), joinPoint as ProceedingJoinPoint
            )
        }

        // Reports the stored click count once per new date, then resets it
        @JvmStatic
        private fun reportRedStartClicks(
            outerThis: NewWithDrawDataActivity,
            savedInstanceState: Bundle?,
            outerJoinPoint: JoinPoint,
            x: AspectBeforeArgs,
            joinPoint: ProceedingJoinPoint
        ) {
            // Counters are reported and reset only when the joined object's simple class name is
            // "HomeActivity"; otherwise this step just forwards.
            if (joinPoint.getThis().javaClass.getSimpleName() == "HomeActivity") {
                // A missing stored date defaults to today, so a first run finds equal dates and
                // reports nothing.
                var redClickDate: String? =
                    SpUtils.getString("red_start_cur_date", DateUtils.getCurrentDate())
                var currentDate = DateUtils.getCurrentDate()
                // Only a new calendar day triggers the report. Counts 1 to 4 each get their own
                // label, and 5 or more share the last one, so a count of 7 sends the last label.
                if (!TextUtils.isEmpty(currentDate) && currentDate != redClickDate) {
                    val startCount = SpUtils.getInt("red_start_click_count", 0)
                    if (startCount > 0) {
                        AnalyticsHelper.onEvent(
                            AnalyticsPages.page,
                            "redpacketrain-homepage",
                            "redpacketrain-play-click",
                            if (startCount == 1)
                                "1次"
                            else if (startCount == 2)
                                "2次"
                            else if (startCount == 3)
                                "3次"
                            else if (startCount == 4)
                                "4次"
                            else
                                "5次及以上"
                        )
                    }
                    SpUtils.putInt("red_start_click_count", 0)
                }
                // Today's date is written whether or not a report was sent, so the report fires at
                // most once per day.
                currentDate = DateUtils.getCurrentDate()
                SpUtils.putString("red_start_cur_date", currentDate)
            }
            // Continues the chain toward reportRedTaskClicks and, after that, initActivity.
            aspectReportRedTask(outerThis, savedInstanceState, joinPoint)
        }

        /**
         * First link of the chain. It handles the earn-money and video click counters in the same
         * day-change pattern as the other two report functions.
         */
        @JvmStatic
        private fun reportEarnMoneyClicks(outerThis: NewWithDrawDataActivity, savedInstanceState: Bundle?, outerJoinPoint: JoinPoint, x: AspectCreateArgs, joinPoint: ProceedingJoinPoint) {
            if (joinPoint.getThis().javaClass.getSimpleName() == "HomeActivity") {
                var clickDate: String? =
                    SpUtils.getString("withdraw_cur_date", DateUtils.getCurrentDate())
                var currentDate = DateUtils.getCurrentDate()
                // Example: with a stored date from the day before and earn_money_click_count at 2,
                // the "2" label is sent and the count is reset to 0. An empty current date skips
                // reporting, but the date is still overwritten below.
                if (!TextUtils.isEmpty(currentDate) && currentDate != clickDate) {

                    val earnMoneyClickCount = SpUtils.getInt("earn_money_click_count", 0)
                    if (earnMoneyClickCount > 0) {
                        AnalyticsHelper.onEvent(
                            AnalyticsPages.page,
                            "earnmoney-click",
                            "earnmoney-click-count",
                            if (earnMoneyClickCount == 1) "1" else if (earnMoneyClickCount == 2) "2" else "3次及以上"
                        )
                    }
                    SpUtils.putInt("earn_money_click_count", 0)

                    // The video counter is checked and reset in the same day-change pass, with its
                    // own event names but the same 1, 2, "3 or more" labels.
                    val videoClickCount = SpUtils.getInt("extra_click_count", 0)
                    if (videoClickCount > 0) {
                        AnalyticsHelper.onEvent(
                            AnalyticsPages.page,
                            "cashoutpage-vedio-click",
                            "count-vedio-click",
                            if (videoClickCount == 1) "1" else if (videoClickCount == 2) "2" else "3次及以上"
                        )
                    }
                    SpUtils.putInt("extra_click_count", 0)
                }
                currentDate = DateUtils.getCurrentDate()
                SpUtils.putString("withdraw_cur_date", currentDate)
            }
            // Continues the chain toward reportRedStartClicks.
            aspectReportRedStart(outerThis, savedInstanceState, joinPoint)
        }

        /**
         * Builds the static join point once per class load; onCreate passes it to
         * JoinPointFactory.makeJoinPoint.
         */
        private fun initJoinPoints() {
            val factory = JoinPointFactory(
                "NewWithDrawDataActivity.java",
                NewWithDrawDataActivity::class.java
            )
            // Describes the join point as a method execution of onCreate, taking one Bundle named
            // savedInstanceState and returning void.
            onCreateJoinPoint = factory.makeJoinPointStaticPart(
                "method-execution", factory.makeMethodSig(
                    "4", "onCreate",
                    "com.garrilix.walk.home.activity.NewWithDrawDataActivity", "android.os.Bundle",
                    "savedInstanceState", "", "void"
                ), 52
            )
        }

        /**
         * Third report link. It reads four task-list counters on a new day and sends one event for
         * each counter above zero, each labelled with 1, 2 or "3 or more" clicks.
         */
        @JvmStatic
        private fun reportRedTaskClicks(
            outerThis: NewWithDrawDataActivity,
            savedInstanceState: Bundle?,
            outerJoinPoint: JoinPoint,
            x: AspectTaskArgs,
            joinPoint: ProceedingJoinPoint
        ) {

            if (joinPoint.getThis().javaClass.getSimpleName() == "HomeActivity") {
                var redClickDate: String? =
                    SpUtils.getString("red_task_cur_date", DateUtils.getCurrentDate())
                var currentDate = DateUtils.getCurrentDate()
                if (!TextUtils.isEmpty(currentDate) && currentDate != redClickDate) {
                    // Each counter is read with a default of 0, so counters that were never stored
                    // send no event.
                    val idiomClickCount = SpUtils.getInt("red_task_idiom_click_count", 0)
                    if (idiomClickCount > 0) {
                        AnalyticsHelper.onEvent(
                            AnalyticsPages.page,
                            "redpacketrain-tasklist",
                            "tasklist-sign-click",
                            if (idiomClickCount == 1) "点击去完成1次" else if (idiomClickCount == 2)
                                "点击去完成2次" else "点击去完成3次及以上"
                        )
                    }

                    val luckClickCount = SpUtils.getInt("red_task_lucky_click_count", 0)
                    if (luckClickCount > 0) {
                        AnalyticsHelper.onEvent(
                            AnalyticsPages.page,
                            "redpacketrain-tasklist",
                            "tasklist-5sad-click",
                            if (luckClickCount == 1) "点击去完成1次" else if (luckClickCount == 2)
                                "点击去完成2次" else "点击去完成3次及以上"
                        )
                    }

                    val taskWalkCount = SpUtils.getInt("red_task_group_click_count", 0)
                    if (taskWalkCount > 0) {
                        AnalyticsHelper.onEvent(
                            AnalyticsPages.page,
                            "redpacketrain-tasklist",
                            "tasklist-30sad5-click",
                            if (taskWalkCount == 1) "点击去完成1次" else if (taskWalkCount == 2)
                                "点击去完成2次" else "点击去完成3次及以上"
                        )
                    }

                    val taskVideoCount = SpUtils.getInt("red_task_video_click_count", 0)
                    if (taskVideoCount > 0) {
                        AnalyticsHelper.onEvent(
                            AnalyticsPages.page,
                            "redpacketrain-tasklist",
                            "tasklist-30sad10-click",
                            if (taskVideoCount == 1) "点击去完成1次" else if (taskVideoCount == 2)
                                "点击去完成2次" else "点击去完成3次及以上"
                        )
                    }
                    SpUtils.putInt("red_start_click_count", 0)

                }
                // Stores today's date whether or not the dates differed, as the other two report
                // functions do.
                currentDate = DateUtils.getCurrentDate()
                SpUtils.putString("red_task_cur_date", currentDate)
            }
            // Hands control to initActivity, which performs the activity setup the chain was
            // wrapping.
            initActivity(outerThis, savedInstanceState, joinPoint)
        }


    }

    /**
     * Exposes the superclass onCreate to the companion function initActivity, which has no super
     * access of its own.
     */
    private fun callSuperOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
