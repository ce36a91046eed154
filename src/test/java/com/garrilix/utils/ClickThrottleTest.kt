/*
 * Checks ClickThrottle's interval rule under Robolectric's controllable clock. The test expects
 * the various check methods to pass a key at most once per interval, with keys kept apart and
 * reset clearing everything.
 */
package com.garrilix.utils

import com.garrilix.common.utils.ClickThrottle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickThrottleTest {
    /**
     * Clearing before each test keeps keys passed in another test from blocking this one.
     */
    @Before
    fun clear() = ClickThrottle.reset()

    @Test
    fun aKeyPassesOncePerIntervalAndKeysAreIndependent() {
        assertTrue(ClickThrottle.check("goToScanPage", 800))
        // 799 ms after the pass, the 800 ms interval has not yet elapsed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(799))
        assertFalse(ClickThrottle.isClickable("goToScanPage", 800))
        // A different key is not held back by goToScanPage's pass.
        assertTrue(ClickThrottle.canClick("showCP", 400))
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        // At exactly 800 ms the key passes again. That pass restarts its interval, so the
        // immediate next check is refused.
        assertTrue(ClickThrottle.isAllowed("goToScanPage", 800))
        assertFalse(ClickThrottle.canClick("goToScanPage", 800))
    }

    @Test
    fun resetLetsTheNextActionThrough() {
        assertTrue(ClickThrottle.canWithdraw())
        assertFalse(ClickThrottle.canWithdraw())
        ClickThrottle.reset()
        assertTrue(ClickThrottle.canWithdraw())
    }
}
