package core

import streaming.SocketLogger

/** Named loggers of the decoders ("JsonParser"): a leveled Logcat logger under the name as its tag. */
object LoggerFactory {
    fun getLogger(tag: String): SocketLogger = SocketLogger(tag)
}
