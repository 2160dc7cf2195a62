// Stand-in for Firebase App Check's token storage, under the app's renamed package (not served here): the
// stored token lives in the app's SharedPreferences on the device.
package appcheck

import android.content.Context
import android.content.SharedPreferences
import com.google.common.base.Supplier
import com.google.common.base.Suppliers

class TokenStorage(context: Context, persistenceKey: String) {
    /** The preferences, opened on first use. */
    val prefs: Supplier<SharedPreferences> = Suppliers.memoize {
        context.getSharedPreferences("com.google.firebase.appcheck.store.$persistenceKey", Context.MODE_PRIVATE)
    }

    enum class AppCheckTokenType { DEFAULT_APP_CHECK_TOKEN, UNKNOWN_APP_CHECK_TOKEN }

    /** A log tag. */
    class LogTag(val tag: String)

    companion object {
        @JvmField
        val logger = LogTag("StorageHelper")
    }
}
