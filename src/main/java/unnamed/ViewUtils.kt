package unnamed

import android.view.View

/** Another name of [ViewHeightUtils]. */
object ViewUtils {
    @JvmStatic fun setHeight(view: View, height: Int) = ViewHeightUtils.setHeight(view, height)
}
