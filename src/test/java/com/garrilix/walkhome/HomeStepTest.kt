package com.garrilix.walkhome

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.server.HomeApi
import com.garrilix.walk.R
import com.garrilix.walk.ServerRule
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.idleUntil
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpUtils
import unnamed.UserManager

/** Job W1 and the rules it rests on: the walk home tab (HomeActivity tab 19) loads its list and reloads after a failure. */
@RunWith(RobolectricTestRunner::class)
class HomeStepTest {
    @get:Rule
    val rule = ServerRule()
    private val home: HomeApi get() = HomeApi.of(rule.server)

    @Before
    fun login() {
        ClickThrottle.reset()
        UserManager.getInstance().login(rule.state.ensureUid(), rule.state.login())
    }

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun w1_theHomeTabListsTheUserAndTheTasks() {
        rule.state.gold = 120
        val page = openHome()
        val items = page.items()
        assertEquals(120, (items[0] as NewHomeMainUserInfo).data?.gold)
        assertEquals(listOf("read", "walk", "share"), items.filterIsInstance<HomeTask.DataBean.ListBean>().map { it.id })
        idleUntil { (items[0] as NewHomeMainUserInfo).headTaskLoaded }
        assertEquals("signed", (items[0] as NewHomeMainUserInfo).taskBeanList?.get(0)?.type)
        assertEquals("我的金币：120", page.requireView().findViewById<TextView>(R.id.home_header_gold).text.toString())
    }
}

/** Opens the app at its launcher and returns the walk home tab once its list came. */
fun openHome(): NewHomeStepFragment {
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    idleUntil { activity.supportFragmentManager.fragments.any { it is NewHomeStepFragment && it.view != null } }
    val page = activity.supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().first()
    idleUntil { page.items().isNotEmpty() }
    return page
}

fun NewHomeStepFragment.items(): List<Any> =
    (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter).items.toList() as List<Any>

fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
