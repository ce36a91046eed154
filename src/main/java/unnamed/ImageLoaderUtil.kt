/*
 * Loads a URL into an ImageView through ImageLoader with no placeholder; the context argument is
 * not used.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

/** Another name of [ImageLoader]. */
object ImageLoaderUtil {
    @JvmStatic fun loadImage(context: Context?, url: String?, view: ImageView) = ImageLoader.loadImage(view, url, null)
}
