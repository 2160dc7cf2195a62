// Stand-in for Firebase App Check's entry point, under the app's renamed package (not served here): its token
// storage and the token it holds; nothing leaves the machine.
package appcheck

import android.content.Context

class AppCheckManager(context: Context, persistenceKey: String) {
    val storage = TokenStorage(context, persistenceKey)

    /** The token read from storage or obtained last, if any. */
    @Volatile
    var cachedToken: StoredToken? = null
}
