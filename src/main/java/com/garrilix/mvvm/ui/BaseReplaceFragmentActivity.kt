package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.walk.R
import me.hgj.jetpackmvvm.base.appContext

/**
 * A page that shows one fragment, the one it was started with. The fragment instance is handed over
 * in a process-wide holder, keyed by the Intent extra [EXTRA_FRAGMENT_KEY].
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.base_replace_fragment_container }
        setContentView(container)
        val fragment = pendingFragments.remove(intent.getStringExtra(EXTRA_FRAGMENT_KEY))
        // After a re-creation the fragment manager restores the fragment by itself.
        if (savedInstanceState == null && fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.base_replace_fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        const val EXTRA_FRAGMENT_KEY = "base_replace_fragment_key"

        private val pendingFragments = HashMap<String, Fragment>()
        private var nextKey = 0

        /** The Intent that opens a page showing [fragment]; hand it to startActivity or a launcher. */
        @JvmStatic
        fun buildIntent(fragment: Fragment, activity: Activity?): Intent {
            val key = "fragment-${nextKey++}"
            pendingFragments[key] = fragment
            return Intent(activity ?: appContext, BaseReplaceFragmentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT_KEY, key)
        }

        /** Opens a page showing [fragment] from [activity]; returns the Intent it started. */
        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?): Intent =
            buildIntent(fragment, activity).also { activity?.startActivity(it) }

        /** Opens a page showing [fragment] through [launcher], so that its result comes back. */
        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) =
            launcher.launch(buildIntent(fragment, activity))

        /** As [start] with a launcher; [bundle] goes into the page's Intent extras. */
        @JvmStatic
        fun startForResult(fragment: Fragment, activity: Activity?, bundle: Bundle, launcher: ActivityResultLauncher<Intent>) =
            launcher.launch(buildIntent(fragment, activity).putExtras(bundle))

        @JvmStatic
        fun startFragment(fragment: Fragment, activity: Activity?) = start(fragment, activity)

        @JvmStatic
        fun replaceFragment(fragment: Fragment, activity: Activity?) = start(fragment, activity)

        @JvmStatic
        fun replaceFragmentObj(fragment: Fragment, activity: Activity?) = start(fragment, activity)

        @JvmStatic
        fun startReplaceFragment(fragment: Fragment, activity: Activity?) = start(fragment, activity)
    }
}
