// Stand-in for the push SDK's token registration (renamed Jb; not served here): keeps the app's push token in
// memory. Nothing leaves the machine.
package Jb

import android.content.Context

/** The push token the SDK sends to, per application. */
class NotificationRegistrar private constructor() {
    private val tokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** Keeps [token] for [context]'s application. */
    fun saveToken(context: Context, token: String) {
        tokens[context.applicationContext.packageName] = token
    }

    companion object {
        private val instance = NotificationRegistrar()

        @JvmStatic
        fun getInstance(): NotificationRegistrar = instance
    }
}
