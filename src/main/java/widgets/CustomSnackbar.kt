package widgets

import com.google.android.material.snackbar.Snackbar

/** A snackbar with a close button: the button (ViewClickRouter's default kind) dismisses it with [b]. */
class CustomSnackbar(private val snackbar: Snackbar) {

    /** How the bar was last dismissed (a Snackbar.Callback DISMISS_EVENT_* code), -1 while shown. */
    var dismissEvent: Int = -1
        private set

    /** Dismisses the bar for [event] (3: the user closed it). */
    fun b(event: Int) {
        dismissEvent = event
        snackbar.dismiss()
    }
}
