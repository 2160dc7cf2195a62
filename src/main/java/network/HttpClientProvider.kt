package network

import android.util.Log
import io.ktor.client.plugins.logging.Logger

/**
 * Logging settings of the app's Ktor clients: [isDebug] turns full request/response logging on
 * (app.log.CallbackDispatcher 3 configures the Logging plugin from it).
 */
class HttpClientProvider(val isDebug: Boolean) {

    /** Ktor's log lines to logcat, tag "HttpClient". */
    class HttpLogger(private val provider: HttpClientProvider) : Logger {
        override fun log(message: String) {
            if (provider.isDebug) Log.d(TAG, message)
        }
    }

    private companion object {
        const val TAG = "HttpClient"
    }
}
