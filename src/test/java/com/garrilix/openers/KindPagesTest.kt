/*
 * Robolectric tests that tapping a kind in the scan tab's grid opens that kind's own page. tapKind
 * opens the home, waits for the grid adapter to fill, clicks the row whose aiType matches, and
 * builds whatever activity the home started. ClickThrottle is reset before each test, and every
 * opened page is closed after it. The thermometry page is hosted in BaseReplaceFragmentActivity.
 * The measuring host is checked through its measure_data extra, parsed as JSON into HomeItemBean.
 */
package com.garrilix.openers

import com.garrilix.aismjl.ui.adapter.ToolMainScanAdapter
import com.garrilix.aismjl.ui.fragment.ToolAIMainFragment
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.jxjb.home.fragment.MeasureDistanceFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.scan.clickRow
import com.garrilix.scan.closePages
import com.garrilix.scan.fragment
import com.garrilix.scan.openHome
import com.garrilix.scan.openStarted
import com.garrilix.scan.page
import com.garrilix.smzs.dw.ToolThermometryFragment
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.JsonUtils

/** The scan tab's thermometry and measuring kinds open their own pages. */
@RunWith(RobolectricTestRunner::class)
class KindPagesTest {
    @get:Rule
    val server = ServerRule()

    @Before
    fun setUp() = ClickThrottle.reset()

    @After
    fun done() = closePages()

    /** Opens the scan tab and taps the grid cell of kind [aiType]; returns the page it started. */
    private fun tapKind(aiType: Int) = openHome().let { home ->
        val grid = home.fragment<ToolAIMainFragment>().mDatabind.rvScan
        idleUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        // If no kind matches, indexOfFirst gives -1. clickRow then finds no view holder for -1 and
        // fails on its not-null assertion.
        grid.clickRow((grid.adapter as ToolMainScanAdapter).data.indexOfFirst { it.aiType == aiType })
        openStarted(home)
    }

    @Test
    fun thermometryKindOpensTheThermometryPage() {
        val page = (tapKind(MyList.THERMOMETRY) as BaseReplaceFragmentActivity).page
        assertEquals(ToolThermometryFragment::class.java, page.javaClass)
        // The thermometry page's view model must hold the tapped kind as its current item.
        assertEquals(MyList.THERMOMETRY, (page as ToolThermometryFragment).mViewModel.getCurrentItem()!!.aiType)
    }

    @Test
    fun measuringKindOpensTheMeasuringPageConfiguredByTheKind() {
        val host = tapKind(MyList.MEASURE)
        // Used only to wait until a MeasureDistanceFragment with a view exists in the host; the
        // returned fragment is not needed.
        host.fragment<MeasureDistanceFragment>()
        val item = JsonUtils.fromJson(host.intent.getStringExtra("measure_data"), HomeItemBean::class.java)!!
        assertEquals(MyList.MEASURE, item.ai_type)
        // Both flags come through the extra as 1 for the measuring kind.
        assertEquals(1, item.is_tan_ad_unlock)
        assertEquals(1, item.ad_type)
    }
}
