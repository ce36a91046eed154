/*
 * Robolectric tests for the two MVVM page bases: a BaseVmDbFragment started through
 * BaseReplaceFragmentActivity.start, and a BaseVmDbDialogFragment used both as an embedded
 * fragment and as a shown dialog. The first test takes the intent that start returns, builds the
 * activity from it and idles the main looper so the fragment transaction runs. It then checks the
 * fragment's view model, binding and activity fields, and that login events stop reaching the
 * fragment once its activity is destroyed. The second test adds one dialog fragment to the content
 * view with commitNow, shows another with bottom gravity, and closes it through its binding.
 */
package com.garrilix.mvvm

import android.app.Activity
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.os.Looper
import com.garrilix.common.databinding.DialogBindPayBinding
import com.garrilix.common.network.LoginStateListener
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class BasePagesTest {
    /** A page on the base: BaseViewModel itself as VM, the binding inflated from DB (no layoutId). */
    class ProbeFragment : BaseVmDbFragment<BaseViewModel, DialogBindPayBinding>(), LoginStateListener {
        /**
         * Set only by initView, so the test can tell that the base ran its view set-up hook.
         */
        var viewInitialized = false
        /**
         * Counts onLoginSuccess calls: 1 after the first login, and still 1 after the host is
         * destroyed and a second login happens.
         */
        var logins = 0
        override fun onLoginSuccess() {
            logins++
        }
        override fun initView(savedInstanceState: Bundle?) {
            viewInitialized = true
        }
    }

    @Test
    fun startedPageShowsTheGivenFragmentWithItsViewModelAndBinding() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        val fragment = ProbeFragment()

        // start both launches from opener (seen below as the shadow's next started activity) and
        // returns the intent. Robolectric only records the launch, so the test builds the page
        // from this intent itself.
        val intent = BaseReplaceFragmentActivity.start(fragment, opener)
        val started = shadowOf(opener).nextStartedActivity
        assertEquals(BaseReplaceFragmentActivity::class.java.name, started.component?.className)

        val controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
        val page = controller.get()
        // Runs posted work so the fragment is attached and its view created before the asserts
        // read it.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(fragment, page.supportFragmentManager.findFragmentById(R.id.base_replace_fragment_container))
        assertTrue(fragment.viewInitialized)
        assertNotNull(fragment.getMViewModel())
        assertSame(fragment.view, fragment.mDatabind.root)
        assertNotNull(fragment.mDatabind.confirmBtn)
        assertSame(page, fragment.lifecycleActivity)
        assertSame(page, fragment.mActivity)

        // A page implementing LoginStateListener hears logins while it exists, and not after.
        UserManager.getInstance().login("u1", "t1")
        assertEquals(1, fragment.logins)
        // The test expects destroying the host to end the fragment's login subscription, so the
        // second login must leave the count at 1.
        controller.destroy()
        UserManager.getInstance().login("u1", "t2")
        assertEquals(1, fragment.logins)
    }

    class ProbeDialog : BaseVmDbDialogFragment<BaseViewModel, DialogBindPayBinding>() {
        override fun initView(savedInstanceState: Bundle?) {
            mDatabind.closeBtn.setOnClickListener { close() }
        }
    }

    @Test
    fun dialogPageIsHostedInAnActivityOrShownAsABottomDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val hosted = ProbeDialog()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hosted).commitNow()
        // Added as a plain fragment rather than shown, the dialog fragment has no Dialog, and its
        // binding root sits directly inside the content view.
        assertNull(hosted.dialog)
        assertSame(activity.findViewById<android.view.ViewGroup>(android.R.id.content), hosted.mDatabind.root.parent)

        val shown = ProbeDialog().apply { setGravity(Gravity.BOTTOM) }
        shown.show(activity.supportFragmentManager, "probe")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.dialog!!.isShowing)
        assertEquals(Gravity.BOTTOM, shown.dialog!!.window!!.attributes.gravity)

        // The click reaches close() through the listener set in initView. After idling, the
        // fragment must no longer be added.
        shown.mDatabind.closeBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown.isAdded)
    }
}
