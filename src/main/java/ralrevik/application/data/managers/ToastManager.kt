package ralrevik.application.data.managers

import android.widget.Toast
import prefs.PreferenceStore

/** Short toasts shown from anywhere, on the running application's context. */
object ToastManager {
    /** Shows [message] briefly; does nothing before the application exists. */
    @JvmStatic
    fun show(message: String) {
        val app = PreferenceStore.currentApplication() ?: return
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
    }
}
