package snackbar

import android.app.Activity

/** Dismisses the status banners of one activity ([from]). */
class SnackbarManager private constructor(private val activity: Activity) {

    /** Takes [bar] off the screen if it belongs to this activity. */
    fun dismiss(bar: StatusSnackbar) {
        if (bar.activity === activity) bar.remove()
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): SnackbarManager = SnackbarManager(activity)
    }
}
