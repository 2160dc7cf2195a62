package ralrevik.application.data.remote.apimanager

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * The "statusCode" of the newer API replies ([responses.NewApiServerResponse],
 * [responses.Response]). Distinct from every [ResponseCode].
 *
 * The stand-in server (stubs/server) must answer with exactly these codes.
 */
enum class ApiStatus(val value: Int) {
    Success(200),
    NoRecordsFound(404);

    /** How a status message is shown: an error in red, information in blue. */
    enum class NotificationStyle(val background: Int) {
        ERROR(Color.rgb(0xE5, 0x48, 0x4D)),
        INFO(Color.rgb(0x2F, 0x80, 0xED)),
    }

    companion object {
        /** A snackbar with message on view, coloured by style; actionText, when given, dismisses it. */
        @JvmStatic
        fun make(view: View, message: String, actionText: String?, style: NotificationStyle): Snackbar =
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
                setBackgroundTint(style.background)
                setTextColor(Color.WHITE)
                if (!actionText.isNullOrEmpty()) {
                    setActionTextColor(Color.WHITE)
                    setAction(actionText) { dismiss() }
                }
            }
    }
}
