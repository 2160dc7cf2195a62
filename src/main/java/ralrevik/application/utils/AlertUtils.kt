package ralrevik.application.utils

import android.app.Activity
import ralrevik.application.data.remote.apimanager.ApiStatus

/** The status snackbar (StatusSnackbar.kt) under the name the callbacks call it by. */
object AlertUtils {
    /** Shows [title] above [message] on [activity], coloured by [style]. */
    @JvmStatic
    fun showAlert(activity: Activity, title: String, message: String?, style: ApiStatus.NotificationStyle) =
        showSnackbar(activity, title, message, style)
}
