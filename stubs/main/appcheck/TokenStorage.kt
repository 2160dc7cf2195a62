// Stand-in for Firebase App Check's StorageHelper (not served here): the SharedPreferences the App
// Check token is kept in, on the device.
package appcheck

import android.content.Context
import android.content.SharedPreferences
import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** The App Check token store of one Firebase app, opened on first use. */
class TokenStorage(context: Context, persistenceKey: String) {
    /** The preferences, opened when first read. */
    val prefs: Supplier<SharedPreferences> = Suppliers.memoize {
        context.applicationContext.getSharedPreferences("com.google.firebase.appcheck.store.$persistenceKey", Context.MODE_PRIVATE)
    }

    /** How a stored token was serialised. */
    enum class AppCheckTokenType { DEFAULT_APP_CHECK_TOKEN, UNKNOWN_APP_CHECK_TOKEN }

    /** A log tag. */
    class LogTag(val tag: String)

    companion object {
        @JvmField
        val logger = LogTag("StorageHelper")
    }
}
