package app.json

import co.touchlab.kermit.Logger

/**
 * Loggers of the JSON decoding code: [forTag] gives the Kermit logger writing under that tag
 * (e.g. "JsonParser" for the socket-event decoders that log a payload they could not read).
 */
object JsonLoggers {
    @JvmStatic
    fun forTag(tag: String): Logger = Logger.withTag(tag)
}
