package com.garrilix.walk

import android.os.Looper
import com.garrilix.common.app.App
import com.garrilix.common.app.AppContext
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun appStartsAtTheLauncher() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity.application as App, AppContext.context)
    }
}
