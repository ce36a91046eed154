package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image URL into an ImageView with Glide; [loadImage] (with an optional placeholder, shown while
 * loading and for a missing or failed image) is the one operation. A load into a finished page does nothing.
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        val context = view.context
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder).into(view)
    }

    @JvmStatic fun loadImage(context: Context?, url: String?, view: ImageView) = loadImage(view, url, null)
    @JvmStatic fun load(context: Context?, url: String?, view: ImageView) = loadImage(view, url, null)
}
