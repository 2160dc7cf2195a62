package app.images

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable

/**
 * The coin menu's image loads (the first commit's builder over Glide): [with] a context, [load] a
 * URL, a [placeholder] while it loads, [resizedDimen] to fit it inside the target, then [start]
 * into the [target] view.
 */
class ImageLoader private constructor(private val context: Context) {
    private var url: String? = null
    private var placeholderId: Int = 0
    private var fitInside = false
    private var view: ImageView? = null

    fun load(url: String?) = apply { this.url = url }

    fun placeholder(drawableId: Int) = apply { placeholderId = drawableId }

    /** Scales the image to fit inside the target's bounds (its ratio kept). */
    fun resizedDimen() = apply { fitInside = true }

    fun target(view: ImageView) = apply { this.view = view }

    /** Starts the load into the target; without a target nothing is loaded. */
    fun start() {
        val target = view ?: return
        var request: RequestBuilder<Drawable> = Glide.with(context).load(url)
        if (placeholderId != 0) request = request.placeholder(placeholderId).error(placeholderId)
        if (fitInside) request = request.fitCenter()
        request.into(target)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageLoader(context)
    }
}
