package ralrevik.application.utils

import android.app.Activity
import android.view.View
import logging.ErrorLogger
import ralrevik.application.data.remote.apimanager.ApiStatus

/**
 * The status snackbar with a title line above the message ([ApiStatus.make], coloured by [status]) on the
 * activity's content. A finishing or destroyed activity shows nothing; an empty message leaves the title alone.
 */
fun showSnackbar(activity: Activity, title: String, message: String?, status: ApiStatus.NotificationStyle) {
    if (activity.isFinishing || activity.isDestroyed) return
    val text = if (message.isNullOrEmpty()) title else "$title\n$message"
    if (text.isEmpty()) return
    try {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        ApiStatus.make(root, text, null, status).show()
    } catch (e: Exception) {
        // Failures are logged here and never reach the caller, as with showSnackbar(context, ...).
        ErrorLogger.logError(e, "StatusSnackbar", "showSnackbar")
    }
}

/** The status snackbar in the style of a favourite toggle's outcome (an error, or plain information). */
fun showSnackbar(activity: Activity, title: String, message: String?, status: favourites.FavouriteUpdate.Status) =
    showSnackbar(
        activity, title, message,
        if (status == favourites.FavouriteUpdate.Status.ERROR) ApiStatus.NotificationStyle.ERROR else ApiStatus.NotificationStyle.INFO,
    )

/** The status snackbar in the style of a message bar type. */
fun showSnackbar(activity: Activity, title: String, message: String?, type: snackbar.MessageBar.Type) =
    showSnackbar(activity, title, message, type.style)
