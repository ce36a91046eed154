package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps (weakly) the activity that was resumed last. */
object ActivityHelper {
    private var resumed: WeakReference<Activity>? = null

    @JvmStatic
    fun onActivityResume(activity: Activity?) {
        resumed = activity?.let { WeakReference(it) }
    }
}
