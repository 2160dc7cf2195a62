// Stand-in for Firebase App Check's StorageHelper (not served here): the SharedPreferences the App
// Check token is kept in, on the device.
package appcheck

import android.content.Context
import android.content.SharedPreferences
import java.util.function.Supplier

/** The App Check token store of one Firebase app, opened on first use. */
class TokenStorage(context: Context, persistenceKey: String) {
    private val prefs by lazy {
        context.applicationContext.getSharedPreferences(
            "com.google.firebase.appcheck.store.$persistenceKey", Context.MODE_PRIVATE
        )
    }

    /** The preferences, opened when first read. */
    val preferences: Supplier<SharedPreferences> = Supplier { prefs }

    /** How a stored token was serialised. */
    enum class TokenType { DEFAULT_APP_CHECK_TOKEN, UNKNOWN_APP_CHECK_TOKEN }
}
