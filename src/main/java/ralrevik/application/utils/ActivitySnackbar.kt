package ralrevik.application.utils

import android.app.Activity
import ralrevik.application.data.remote.apimanager.ApiStatus

/** Shows the status snackbar with [title] and [message] on this activity (see showSnackbar(activity, ...)). */
fun Activity.showSnackbar(title: String, message: String?, status: ApiStatus.NotificationStyle) =
    showSnackbar(this, title, message, status)
