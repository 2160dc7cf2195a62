package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet

/**
 * media3's PlayerControlView under its shrunk name. [a] is the click step of its full-screen buttons
 * (PlayerControlView.onFullscreenButtonClicked, private in media3 1.5.1): it flips the full-screen state.
 */
open class c_2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerControlView(context, attrs, defStyleAttr) {

    /** The full-screen state last set through [updateIsFullscreen] (media3 keeps its own copy private). */
    private var fullscreen = false

    override fun updateIsFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
        super.updateIsFullscreen(isFullscreen)
    }

    companion object {
        /** Turns full screen on when it is off and off when it is on. */
        @JvmStatic
        fun a(view: c_2) = view.updateIsFullscreen(!view.fullscreen)
    }
}
