package ralrevik.application.utils

import android.app.Activity
import snackbar.MessageBar

/** Shows a message bar (snackbar) on an activity: [message], an optional dismiss [action] text, in the [type]'s style. */
object MessageBars {
    @JvmStatic
    fun showMessage(activity: Activity, message: String?, action: String?, type: MessageBar.Type) {
        showSnackbar(context = activity, msg = message ?: "", actionText = action, errorLevel = type.style)
    }
}
