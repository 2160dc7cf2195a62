package snackbar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A status banner (online / offline) across the top of [activity]'s content: [view] is the banner,
 * [duration] how long it shows in ms (-1 keeps it until SnackbarManager dismisses it), [animate] fades it in.
 */
class StatusSnackbar(val activity: Activity) {
    var view: View? = null
    var duration: Int = -1
    var animate: Boolean = false

    private var params: FrameLayout.LayoutParams? = null
    private val autoDismiss = Runnable { SnackbarManager.from(activity).dismiss(this) }

    /** Lays the banner out at the top of the content, full width. */
    fun prepare() {
        params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
        )
    }

    /** Adds the banner to the content (nothing while it shows or the activity finishes) and times its dismissal. */
    fun show() {
        val banner = view ?: return
        if (isShowing() || activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (params == null) prepare()
        content.addView(banner, params)
        if (animate) {
            banner.alpha = 0f
            banner.animate().alpha(1f).setDuration(FADE_MS).start()
        }
        if (duration > 0) banner.postDelayed(autoDismiss, duration.toLong())
    }

    fun isShowing(): Boolean = view?.parent != null

    /** Takes the banner off the screen and cancels its timed dismissal. */
    internal fun remove() {
        val banner = view ?: return
        banner.removeCallbacks(autoDismiss)
        (banner.parent as? ViewGroup)?.removeView(banner)
    }

    private companion object {
        const val FADE_MS = 250L
    }
}
