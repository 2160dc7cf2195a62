package ralrevik.application.utils

import android.app.Activity
import android.view.View
import alerts.AlertBanner
import com.google.android.material.snackbar.Snackbar

/** Shows short alerts at the bottom of a screen. */
object SnackbarUtils {
    /**
     * Shows [title] over [message] in a snackbar on [activity]'s content, coloured by [style]; returns
     * the snackbar shown.
     */
    @JvmStatic
    fun showSnackbar(activity: Activity, title: String, message: String, style: AlertBanner.Style): Snackbar {
        val content = activity.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(content, "$title\n$message", Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(style.color)
        snackbar.show()
        return snackbar
    }
}
