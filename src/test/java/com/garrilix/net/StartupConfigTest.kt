/*
 * Checks what the Application's start-up requests leave behind once they finish. The companion's
 * BeforeClass starts the server and seeds gold and config switches before any test runs, so the
 * config the app loads reflects them. AfterClass stops that server. The single test waits for both
 * start-up results, then reads them from UserManager, SpUtil, AppConstants, ConfigHolder and
 * AppConfig.
 */
package com.garrilix.net

import com.garrilix.common.ConfigHolder
import com.garrilix.common.app.AppConstants
import com.garrilix.common.model.AppConfigModel
import com.garrilix.server.ConfigApi
import com.garrilix.server.WalkServer
import com.garrilix.walk.idleUntil
import com.garrilix.walk.startServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AdIdConfigCache
import unnamed.AppConfig
import unnamed.SpUtil
import unnamed.UserManager

/** The Application's start-up config (app config, then ad id config) against a server started before the app. */
@RunWith(RobolectricTestRunner::class)
class StartupConfigTest {
    companion object {
        private lateinit var server: WalkServer

        @BeforeClass
        @JvmStatic
        fun up() {
            server = startServer()
            // Seeded as a number; it is read back below as the string "1250" under KEY_USER_GOLD.
            server.state.gold = 1250
            ConfigApi.of(server).config["toolSwitch"] = 1
            ConfigApi.of(server).config["adSwitch"] = 1
            ConfigApi.of(server).config["xxl_jlsp_cp_switch"] = false
        }

        @AfterClass
        @JvmStatic
        fun down() = server.stop()
    }

    @Test
    fun startStoresTheConfigTheServerSent() {
        // Waiting on both results covers each start-up request. Waiting on the app config alone
        // could read the ad id cache before it is filled.
        idleUntil { AppConfigModel.mAppConfigBean.isNewConfig && AdIdConfigCache.getRewardVideoId().isNotEmpty() }
        assertEquals(server.state.uid, UserManager.getInstance().uid)
        assertEquals("1250", SpUtil.getString("KEY_USER_GOLD", ""))
        assertEquals(1, SpUtil.getInt("KEY_TO_MAIN_ACTIVITY", -1))
        assertTrue(AppConstants.app.toolSwitch)
        // adSwitch was seeded as 1 yet is expected to be false, so the server value is not copied
        // as-is into AppConstants.app.
        assertFalse(AppConstants.app.adSwitch)
        assertEquals(server.baseUrl() + "/page/kf", ConfigHolder.kfUrl)
        assertEquals("walk-yidun", com.garrilix.common.AppConfig.YIDUN_BUSINESS_ID)
        // With the xxl switch off, the reward gold ad is forced on and the other ads off.
        assertEquals(1, AppConfig.config.reward_gold_ad_switch)
        assertEquals(0, AppConfig.config.adCqpSwitch)
        // The user loaded at start-up is expected to be new, not old.
        assertFalse(AppConfig.getUserData()!!.isOld)
    }
}
