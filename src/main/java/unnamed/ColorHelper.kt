/*
 * Resolves colour resource ids to colour ints against the app-wide context, through one shared
 * instance made when the class loads.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garrilix.common.app.AppContext

/** Reads colour resources of the app. */
class ColorHelper private constructor() {
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppContext.context, id)

    companion object {
        @JvmStatic
        val instance = ColorHelper()
    }
}
