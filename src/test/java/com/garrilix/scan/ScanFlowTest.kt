/*
 * Robolectric tests, with native graphics, of the scan page and the result pages it opens. Each
 * test opens ToolScanFragment in a BaseReplaceFragmentActivity for one kind made by kind. It feeds
 * a bitmap through CameraStandIn.setFrame or the album callback, then taps the buttons found by
 * content description and builds the result activity the page started. Order matters: the frame
 * must be set before the shutter tap, and 识别 is tapped only after resultState turns true. After
 * each test the frame is cleared and every opened page is closed, so the next test starts with
 * none.
 */
package com.garrilix.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.jxjb.ui.activity.ScanRecordActivity
import com.garrilix.jxjb.ui.fragment.ScanRecordFragment
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.device.CameraStandIn
import com.garrilix.smzs.ui.fragment.ImageSelectCallback
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment
import com.garrilix.smzs.ui.fragment.ToolCarInfoResultFragment
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment
import com.garrilix.smzs.ui.fragment.ToolMoneyScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.smzs.ui.fragment.ToolTextResultFragment
import com.garrilix.tool.scan.R
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SpUtils

/** The scan page and the result pages it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanFlowTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Grants the camera permission before any scan page opens.
     */
    @Before
    fun ready() = scanPagesReady()

    @After
    fun done() {
        CameraStandIn.setFrame(null)
        closePages()
    }

    /**
     * locked fills both is_tan_ad_unlock and ad_type, so kind(104, locked = 1) gives a kind with
     * both flags at 1. The default 0 leaves the kind unlocked. topText is "k" followed by the
     * type.
     */
    private fun kind(type: Int, locked: Int = 0) = MyList(aiType = type, topText = "k$type", is_tan_ad_unlock = locked, ad_type = locked)

    /** Opens the scan page for [item] the way the home grid does. */
    private fun openScan(item: MyList): Pair<BaseReplaceFragmentActivity, ToolScanFragment> {
        // A plain FragmentActivity acts as the opener. Adding its controller to opened lets
        // closePages destroy it with the rest.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).also { opened += it }.setup().get()
        BaseReplaceFragmentActivity.start(ToolScanFragment.newInstance(item.aiType, item, Type(listOf(item))), host)
        val page = openStarted(host) as BaseReplaceFragmentActivity
        // page.page is the first fragment in the host's manager, here the ToolScanFragment passed
        // to start.
        return page to page.page as ToolScanFragment
    }

    /** Taps the scan page's button described as [label]: 拍照 (the shutter) or 识别 (recognise the crop). */
    private fun ToolScanFragment.tap(label: String) = arrayListOf<View>().also {
        // single() fails the test if no view, or more than one view, carries the label.
        requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.single().performClick()

    /** Takes a picture of [picture] and recognises it; returns the result page opened. */
    private fun capture(page: BaseReplaceFragmentActivity, scan: ToolScanFragment, picture: Bitmap): BaseReplaceFragmentActivity {
        CameraStandIn.setFrame(picture)
        scan.tap("拍照")
        // The 识别 tap waits until resultState is true, so it always comes after the picture was
        // taken.
        idleUntil { scan.mViewModel.resultState.value == true }
        scan.tap("识别")
        // Recognition ends asynchronously, so the test waits until the host has recorded a started
        // activity before building it.
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        return openStarted(page) as BaseReplaceFragmentActivity
    }

    @Test
    fun aQrCodePictureIsCroppedRecognisedAndItsContentShown() {
        val (page, scan) = openScan(kind(102))
        val result = capture(page, scan, qrPicture("https://example.org/扫码"))
        val qr = result.page as ToolQRCodeResultFragment
        assertEquals("https://example.org/扫码", qr.mDatabind.resultText.text.toString())
    }

    @Test
    fun anAlbumPictureIsRecognisedLikeATakenOne() {
        val (page, scan) = openScan(kind(102))
        val file = java.io.File(scan.requireContext().cacheDir, "album.png")
        file.outputStream().use { qrPicture("相册里的码").compress(Bitmap.CompressFormat.PNG, 100, it) }
        // What the picture selector hands back for one picked image.
        ImageSelectCallback(scan).onResult(arrayListOf(LocalMedia.create().apply {
            path = file.absolutePath
            mimeType = "image/png"
        }))
        idleUntil { scan.mViewModel.resultState.value == true }
        scan.tap("识别")
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val qr = (openStarted(page) as BaseReplaceFragmentActivity).page as ToolQRCodeResultFragment
        assertEquals("相册里的码", qr.mDatabind.resultText.text.toString())
    }

    @Test
    fun aTextResultIsSavedAndThenListedAsARecord() {
        val (page, scan) = openScan(kind(101))
        val result = capture(page, scan, qrPicture("纸上的字"))
        assertEquals(ToolTextResultFragment::class.java, result.page.javaClass)
        // Right after recognition the server has saved nothing. Only the tvSave tap below saves a
        // record.
        assertEquals(listOf<Any>(), com.garrilix.server.ScanApi.current.savedIds())
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tvSave) != null } }
        // last picks the most recently shown dialog that has a tvSave view, since earlier dialogs
        // stay in the shown list.
        ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.tvSave) != null }.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { com.garrilix.server.ScanApi.current.savedIds().size == 1 }
        // The records page lists it.
        val records = Robolectric.buildActivity(ScanRecordActivity::class.java).also { opened += it }.setup().get()
            .fragment<ScanRecordFragment>().mDatabind.recyclerView
        idleUntil { records.adapter!!.itemCount == 1 }
        records.clickRow(0)
        // The clicked record row holds a nested rvRecords list. It is expected to have one entry,
        // named 文字识别.
        val row = records.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(com.garrilix.walk.R.id.rvRecords)
        assertEquals(listOf("文字识别"), (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(com.garrilix.walk.R.id.tvName).text.toString() })
    }

    @Test
    fun countingMarksAndCountsEachItemInThePicture() {
        val (page, scan) = openScan(kind(201))
        // A wide picture: with no crop ratio set, the crop keeps the picture's edges.
        val result = capture(page, scan, dotsPicture(9, 360, 120))
        val count = result.page as ToolLocationResultFragment
        // The count of nine dots must come back as the text "9颗".
        idleUntil { count.mViewModel.contentLiveData.value == "9颗" }
    }

    @Test
    fun aNonQrPictureGivesAnErrorAndNoResultPage() {
        val (page, scan) = openScan(kind(102))
        // A uniformly gray frame contains no QR code.
        CameraStandIn.setFrame(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        scan.tap("拍照")
        idleUntil { scan.mViewModel.resultState.value == true }
        scan.tap("识别")
        idleUntil { ShadowToast.getTextOfLatestToast() == "未识别到二维码" }
        // The toast is the only outcome: no result activity was started.
        assertNull(shadowOf(page).peekNextStartedActivity())
    }

    @Test
    fun aLockedKindWithoutFreeUsesAsksForTheUnlockVideoInsteadOfRecognising() {
        // Setting new_free_num to 0 leaves no free uses before the locked kind is opened.
        SpUtils.putInt("new_free_num", 0)
        val (page, scan) = openScan(kind(104, locked = 1))
        CameraStandIn.setFrame(dotsPicture(3))
        scan.tap("拍照")
        idleUntil { scan.mViewModel.resultState.value == true }
        scan.tap("识别")
        // A fixed wait instead of idleUntil, because the test checks that nothing happens. No
        // loading stays shown, no page is started and no record reaches the server.
        idle(1000)
        assertEquals(false, scan.mViewModel.loadingState.value)
        assertNull(shadowOf(page).peekNextStartedActivity())
        assertEquals(0, com.garrilix.server.ScanApi.current.recordCount())
    }

    @Test
    fun eachKindOpensItsOwnResultPage() {
        // Maps each kind to the result fragment class it must open. 106 and 107 share one class,
        // and so do 105 and 201.
        val pages = mapOf(
            101 to ToolTextResultFragment::class, 102 to ToolQRCodeResultFragment::class, 104 to ToolFoodResultFragment::class,
            105 to ToolLocationResultFragment::class, 106 to ToolAnimalResultFragment::class, 107 to ToolAnimalResultFragment::class,
            108 to ToolAllScanResultFragment::class, 113 to ToolMoneyScanResultFragment::class, 201 to ToolLocationResultFragment::class,
            206 to ToolCarInfoResultFragment::class, 207 to ToolCarScanResultFragment::class)
        for ((type, fragment) in pages) {
            val (page, scan) = openScan(kind(type))
            // The same QR picture serves every kind, and only the page class is compared. The
            // message names the kind that failed.
            assertEquals("kind $type", fragment.java, capture(page, scan, qrPicture("t")).page.javaClass)
            // Closing inside the loop keeps each kind's opener, host and result page from staying
            // open into the next kind.
            closePages()
        }
    }
}
