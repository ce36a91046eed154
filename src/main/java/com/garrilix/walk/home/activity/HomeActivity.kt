package com.garrilix.walk.home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.event.SwitchTabEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.network.ApiRequest
import com.garrilix.walk.R
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.UserManager

/**
 * The launcher: hosts the app's top-level fragments as tabs, one per [TabBean] of the tab config, and switches tabs on
 * SwitchTabEvent, TabSwitchEvent and HomeViewPageEvent.
 */
class HomeActivity : AppCompatActivity() {

    companion object {
        /** The tab the home shows when it opens. */
        @JvmStatic
        var mainTab = 0

        /** The tabs of the home, as the tab config from the server lists them. */
        @JvmStatic
        var tabConfig: List<TabBean> = emptyList()

        /** The top-level fragment of a tab id; a tab whose fragment the app lacks is not shown. */
        @JvmStatic
        fun tabFragment(tab: TabBean): Fragment? = when (tab.id) {
            19 -> com.garrilix.walk.home.fragment.NewHomeStepFragment()
            21 -> com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment()
            22 -> com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment()
            23 -> com.garrilix.aismjl.ui.fragment.ToolAIMainFragment()
            24 -> com.garrilix.aismjl.ui.fragment.ToolAICalculateFragment()
            25 -> com.garrilix.aismjl.ui.fragment.ToolAIUserFragment()
            20 -> com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment()
            else -> null
        }
    }

    private lateinit var tabBar: LinearLayout
    var tabs: List<TabBean> = emptyList()
        private set
    private var pages: List<Fragment> = emptyList()

    /** The position of the tab shown (-1 before one is). */
    var currentItem = -1
        private set

    /** The login screen opened first (see onCreate): the home builds its tabs when it is left. */
    private val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        loginOpen = false
        start()
    }

    /** Whether the home waits for the login's result; kept in the saved state, as a recreated home still waits. */
    private var loginOpen = false

    /** Whether the home has built its tabs; kept in the saved state, as a recreated home builds them again at once. */
    private var started = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabBar = findViewById(R.id.home_tabs)
        EventBus.getDefault().register(this)
        // The start-up config decides first: where it asks for the login screen, that comes first and the tabs wait.
        loginOpen = savedInstanceState?.getBoolean("loginOpen") == true
        if (savedInstanceState?.getBoolean("started") == true) start()
        else if (!loginOpen) (application as App).whenConfigured {
            if (isDestroyed) return@whenConfigured
            if (!WeChatSignInActivity.isNeeded()) start()
            else { loginOpen = true; login.launch(Intent(this, WeChatSignInActivity::class.java)) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("loginOpen", loginOpen)
        outState.putBoolean("started", started)
    }

    private fun start() {
        started = true
        showTabs(tabConfig)
        loadTabConfig()
    }

    private val tabRequest = ApiRequest()

    /** Asks the server for the tab config and shows its tabs. */
    fun loadTabConfig() {
        tabRequest.request("home_tab", ApiRequest.params("uid", UserManager.getInstance().uid),
            object : TypeToken<List<TabBean>>() {}.type, object : ApiRequest.Callback<List<TabBean>> {
                override fun onSuccess(response: List<TabBean>?, status: Int, msg: String?) {
                    if (response == null || isFinishing || isDestroyed) return
                    // The same tabs as shown (a refresh, or the config kept from before): the tabs stay as they are.
                    val same = response.map { it.id to it.name } == tabConfig.map { it.id to it.name }
                    tabConfig = response
                    if (!same) showTabs(response)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    Log.w("HomeActivity", "tab config: $errCode $errMsg")
                }
            })
    }

    override fun onDestroy() {
        tabRequest.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun showTabs(config: List<TabBean>) {
        val shown = config.mapNotNull { tab -> tabFragment(tab)?.let { tab to it } }
        tabs = shown.map { it.first }
        // The pages of the tabs shown before go: the new tabs get their own pages.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab:") == true }.takeIf { it.isNotEmpty() }?.let { old ->
            supportFragmentManager.beginTransaction().apply { old.forEach { remove(it) } }.commitNowAllowingStateLoss()
        }
        pages = shown.map { it.second }
        tabBar.removeAllViews()
        shown.forEachIndexed { index, (tab, _) ->
            tabBar.addView(TextView(this).apply {
                text = tab.name
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { select(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        currentItem = -1
        select(mainTab.coerceIn(0, maxOf(0, shown.size - 1)))
    }

    /**
     * Shows the page of the tab at [position]. A page is added when its tab is first shown (so it loads, shows its
     * popups and takes events only then) and is shown or hidden after that, keeping its view; each page is told
     * whether the user sees it (setUserVisibleHint), as the pages expect.
     */
    private fun select(position: Int) {
        if (position == currentItem || position !in pages.indices) return
        val page = pages[position]
        supportFragmentManager.beginTransaction().apply {
            pages.filter { it.isAdded && it !== page }.forEach { hide(it) }
            if (page.isAdded) show(page) else add(R.id.home_pager, page, "tab:${tabs[position].id}")
        }.commitNowAllowingStateLoss()
        pages.forEach { val shown = it === page; if (it.isAdded && it.userVisibleHint != shown) it.userVisibleHint = shown }
        currentItem = position
        markSelected(position)
    }

    private fun markSelected(position: Int) {
        for (i in 0 until tabBar.childCount) {
            (tabBar.getChildAt(i) as TextView).setTextColor(if (i == position) Color.parseColor("#FF3D3D") else Color.DKGRAY)
        }
    }

    /** Shows the tab with this id, if the home has it. */
    fun selectTab(id: Int) {
        val index = tabs.indexOfFirst { it.id == id }
        if (index >= 0) select(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabConfigEvent(event: TabConfigEvent) = loadTabConfig()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTabEvent(event: SwitchTabEvent) = selectTab(event.toTab.id)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSwitchEvent(event: TabSwitchEvent) = selectTab(event.tab.id)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        select(event.page)
    }
}
