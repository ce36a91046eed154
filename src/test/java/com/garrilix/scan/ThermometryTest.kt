package com.garrilix.scan

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.dw.ToolThermometryFragment
import com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Thermometry: the page locates the device (location stand-in) and opens the weather there. */
@RunWith(RobolectricTestRunner::class)
class ThermometryTest {
    @get:Rule
    val server = ServerRule()

    @After
    fun done() = closePages()

    @Test
    fun thermometryLocatesTheDeviceAndShowsTheWeatherThere() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis()
        })

        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { opened += it }.setup().get()
        BaseReplaceFragmentActivity.start(ToolThermometryFragment.newInstance(MyList(aiType = 301, ad_type = 0)), host)
        val page = openStarted(host)
        // The first visit starts measuring by itself; the result page opens once the fix arrives.
        idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val weather = (openStarted(page) as BaseReplaceFragmentActivity).page as ToolWeatherResultFragment
        val rows = weather.mDatabind.recyclerView
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        // No address for the fix: the title is the place the server names for the coordinates sent.
        assertEquals("116.40,39.90", weather.mDatabind.titleBar.titleBarView.title.toString())
        // The first row (temperature) is shown at once: the weather the server derived for 116.4,39.9.
        val first = weather.mViewModel.rsListLiveData.value!![0]
        assertEquals(1, first.id)
        assertEquals(first.t1, weather.mViewModel.tipTextLiveData.value)
    }
}
