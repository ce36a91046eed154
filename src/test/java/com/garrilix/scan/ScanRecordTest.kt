/*
 * Drives the scan-records screen against the per-test server that ServerRule starts. Records are
 * saved first, then openRecords builds the activity. Each test waits with idleUntil until the view
 * model's recordsLiveData holds the expected groups, then acts through row clicks, the manage
 * toggle or loadRecords. It checks the outcome against the started activity, the server's saved
 * ids or the model's hasMore flag.
 */
package com.garrilix.scan

import com.garrilix.common.bean.smzs.ScanRecordBean
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.jxjb.ui.fragment.ScanRecordFragment
import com.garrilix.jxjb.viewmodel.ScanRecordModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.server.ScanApi
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The scan records page: list by date, open a record, delete the checked ones, paging. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanRecordTest {
    @get:Rule
    val server = ServerRule()

    @After
    fun done() = closePages()

    private fun openRecords(): Pair<ScanRecordActivity, ScanRecordFragment> {
        // The controller is added to opened before setup runs, so it is listed even when setup
        // throws.
        val activity = Robolectric.buildActivity(ScanRecordActivity::class.java).also { opened += it }.setup().get()
        return activity to activity.fragment()
    }

    /**
     * Reaches through the live data's nested reply to the date groups. A missing value, data or
     * list gives an empty list, so the idleUntil conditions keep polling instead of throwing.
     */
    private fun ScanRecordModel.groups(): List<ScanRecordBean.DateBean> = recordsLiveData.value?.data?.list ?: listOf()

    @Test
    fun recordsAreListedByDateAndOpenTheirResultPage() {
        savedRecord(201)
        savedRecord(105)
        val (activity, records) = openRecords()
        // Summing across groups counts records however they are split by date.
        idleUntil { records.mViewModel.groups().sumOf { it.list.size } == 2 }
        records.mDatabind.recyclerView.clickRow(0)
        // The outer list has one row per date group. Each group row holds its own rvRecords list
        // of records, and a click on an inner row is what opens the result page.
        val group = records.mDatabind.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        group.findViewById<androidx.recyclerview.widget.RecyclerView>(com.garrilix.walk.R.id.rvRecords).clickRow(0)
        val page = openStarted(activity) as BaseReplaceFragmentActivity
        assertTrue(page.page is ToolLocationResultFragment)
    }

    @Test
    fun deletingRemovesExactlyTheCheckedRecords() {
        val ids = listOf(savedRecord(101), savedRecord(104), savedRecord(108))
        val (_, records) = openRecords()
        idleUntil { records.mViewModel.groups().sumOf { it.list.size } == 3 }
        // The first tap switches the list into checking mode. The second tap below, with records
        // checked, carries out the delete.
        records.mDatabind.tvManage.performClick()
        val shown = records.mViewModel.groups().flatMap { it.list }
        // Ids are compared as strings because savedRecord's result is matched against the bean
        // id's toString. Every record but the second saved one is checked.
        shown.filter { it.id.toString() != ids[1] }.forEach { it.isChecked = true }
        records.mDatabind.tvManage.performClick()
        idleUntil { records.mViewModel.groups().sumOf { it.list.size } == 1 }
        // Only the unchecked record is left on the server, so the delete sent exactly the checked
        // ids.
        assertEquals(listOf(ids[1]), ScanApi.current.savedIds())
    }

    @Test
    fun pagingLoadsTenDaysAPageAndStopsAtTheLast() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        val start = System.currentTimeMillis() - 30 * day
        for (i in 0 until 12) {
            // Each lambda captures its own i, so record i is stamped start + i days. The 12
            // records therefore fall on 12 separate dates and form 12 groups.
            ScanApi.current.clock = java.util.function.LongSupplier { start + i * day }
            savedRecord(101)
        }
        val (_, records) = openRecords()
        // The first page holds 10 of the 12 date groups, which leaves hasMore set.
        idleUntil { records.mViewModel.groups().size == 10 }
        assertTrue(records.mViewModel.hasMore)
        // The next page adds the remaining 2 groups (10 + 2 = 12), and since no days remain
        // hasMore ends false.
        records.loadRecords(true)
        idleUntil { records.mViewModel.groups().size == 12 }
        assertFalse(records.mViewModel.hasMore)
    }
}
