package com.garrilix.walk.home.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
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
 * The launcher: hosts the app's top-level fragments as tabs, one per [TabBean] of the tab config, in a pager that
 * calls setUserVisibleHint, and switches tabs on SwitchTabEvent, TabSwitchEvent and HomeViewPageEvent.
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

    lateinit var pager: ViewPager
    private lateinit var tabBar: LinearLayout
    var tabs: List<TabBean> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        pager = findViewById(R.id.home_pager)
        tabBar = findViewById(R.id.home_tabs)
        showTabs(tabConfig)
        EventBus.getDefault().register(this)
        loadTabConfig()
    }

    private val tabRequest = ApiRequest()

    /** Asks the server for the tab config and shows its tabs. */
    fun loadTabConfig() {
        tabRequest.request("home_tab", ApiRequest.params("uid", UserManager.getInstance().uid),
            object : TypeToken<List<TabBean>>() {}.type, object : ApiRequest.Callback<List<TabBean>> {
                override fun onSuccess(response: List<TabBean>?, status: Int, msg: String?) {
                    if (response == null || isFinishing || isDestroyed) return
                    // The same tabs as shown (a refresh, or the config kept from before): the pager stays as it is.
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
        supportFragmentManager.fragments.filter { it.tag?.startsWith("android:switcher:") == true }.takeIf { it.isNotEmpty() }?.let { old ->
            supportFragmentManager.beginTransaction().apply { old.forEach { remove(it) } }.commitNowAllowingStateLoss()
        }
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount() = shown.size
            override fun getItem(position: Int) = shown[position].second
            override fun getItemId(position: Int) = shown[position].first.id.toLong()

            // A page once started keeps its view (and the observers its view made) when the pager moves away.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}
        }
        tabBar.removeAllViews()
        shown.forEachIndexed { index, (tab, _) ->
            tabBar.addView(TextView(this).apply {
                text = tab.name
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { pager.currentItem = index }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = markSelected(position)
        })
        pager.currentItem = mainTab.coerceIn(0, maxOf(0, shown.size - 1))
        markSelected(pager.currentItem)
    }

    private fun markSelected(position: Int) {
        for (i in 0 until tabBar.childCount) {
            (tabBar.getChildAt(i) as TextView).setTextColor(if (i == position) Color.parseColor("#FF3D3D") else Color.DKGRAY)
        }
    }

    /** Shows the tab with this id, if the home has it. */
    fun selectTab(id: Int) {
        val index = tabs.indexOfFirst { it.id == id }
        if (index >= 0) pager.currentItem = index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabConfigEvent(event: TabConfigEvent) = loadTabConfig()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTabEvent(event: SwitchTabEvent) = selectTab(event.toTab.id)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSwitchEvent(event: TabSwitchEvent) = selectTab(event.tab.id)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        if (event.page < tabs.size) pager.currentItem = event.page
    }
}
