package network

import io.ktor.client.plugins.logging.Logger
import services.LogWriter

/**
 * The settings of an API Ktor client: [options] say whether its requests and responses are logged
 * (ClickLambda kind 1 configures the client's Logging plugin from them).
 */
class ApiHttpClient(val options: Options) {

    /** [loggingEnabled] logs every request and response in full; otherwise nothing is logged. */
    class Options(val loggingEnabled: Boolean)

    /** Ktor's log lines to the app's [LogWriter], tag "ApiHttpClient". */
    class HttpLogger(private val log: LogWriter) : Logger {
        override fun log(message: String) = log.write("ApiHttpClient", message)
    }
}
