/*
 * Shows the status snackbar for an AppSnackbar.Style by building it in the INFO style, then
 * repainting its background in that style's colour.
 */
package ralrevik.application.utils

import android.app.Activity
import android.view.View
import logging.ErrorLogger
import notifications.AppSnackbar
import ralrevik.application.data.remote.apimanager.ApiStatus

/** The status snackbar (title line above the message) in an [AppSnackbar.Style]'s colour. */
fun showSnackbar(activity: Activity, title: String, message: String?, style: AppSnackbar.Style) {
    if (activity.isFinishing || activity.isDestroyed) return
    // A null or empty message leaves the title alone; title "Saved" with message "Done" gives
    // "Saved\nDone".
    val text = if (message.isNullOrEmpty()) title else "$title\n$message"
    if (text.isEmpty()) return
    try {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        // INFO only sets the starting look; setBackgroundTint then replaces its colour with
        // style.background.
        ApiStatus.make(root, text, null, ApiStatus.NotificationStyle.INFO).setBackgroundTint(style.background).show()
    } catch (e: Exception) {
        // Failures are logged here and not rethrown to the caller.
        ErrorLogger.logError(e, "AppSnackbarSnackbar", "showSnackbar")
    }
}
