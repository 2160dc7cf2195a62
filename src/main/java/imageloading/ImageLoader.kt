package imageloading

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The receive screen's image loading, in the shrunk call names of its Glide chain:
 * `ImageLoader.with(context).s(url).e().M(imageView).l()` is with, load, fitCenter, into the view,
 * and start.
 */
class ImageLoader private constructor(private val context: Context) {

    private var model: Any? = null
    private var fit = false
    private var target: ImageView? = null

    /** The image to load (a URL or a resource). */
    fun s(model: Any?): ImageLoader = apply { this.model = model }

    /** Scales the image to fit inside the view. */
    fun e(): ImageLoader = apply { fit = true }

    /** The view that shows the image. */
    fun M(view: ImageView): ImageLoader = apply { target = view }

    /** Starts loading into the view. */
    fun l() {
        val view = target ?: return
        val request = Glide.with(context).load(model)
        (if (fit) request.fitCenter() else request).into(view)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context)
    }
}
