package unnamed

import android.view.View

/** Another name of [ViewHeightUtils]. */
object ViewLayoutUtils {
    @JvmStatic fun setHeight(view: View, height: Int) = ViewHeightUtils.setHeight(view, height)
}
