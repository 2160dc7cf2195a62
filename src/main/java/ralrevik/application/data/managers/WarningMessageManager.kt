package ralrevik.application.data.managers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import com.google.gson.JsonParser
import prefs.PreferenceStore

/**
 * The warnings the app's remote settings attach to screens (kept as JSON under "prefScreenWarnings":
 * {screenName: {"title": ..., "message": ...}}): [showWarning] shows a screen's warning in a dialog,
 * one at a time ([currentDialog] while it is open).
 */
class WarningMessageManager private constructor() {

    /** The warning on screen, or null. */
    var currentDialog: Dialog? = null

    /** Shows the warning of [screenName] on [activity], unless the screen has none or one is already open. */
    fun showWarning(activity: Activity?, screenName: String) {
        if (activity == null || activity.isFinishing || currentDialog?.isShowing == true) return
        val warning = runCatching {
            JsonParser.parseString(PreferenceStore.getString("prefScreenWarnings")).asJsonObject.getAsJsonObject(screenName)
        }.getOrNull() ?: return
        val message = warning.get("message")?.asString.orEmpty()
        if (message.isEmpty()) return
        currentDialog = AlertDialog.Builder(activity)
            .setTitle(warning.get("title")?.asString.orEmpty())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { currentDialog = null }
            .show()
    }

    companion object {
        private val instance = WarningMessageManager()

        @JvmStatic
        fun getInstance(): WarningMessageManager = instance
    }
}
