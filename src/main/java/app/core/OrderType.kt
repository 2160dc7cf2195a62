package app.core

import co.touchlab.kermit.Logger

/**
 * The Kermit logger factory that tryOrNull reports through.
 */
object OrderType {
    fun logger(tag: String): Logger = Logger.withTag(tag)
}
