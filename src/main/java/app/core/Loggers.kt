package app.core

import co.touchlab.kermit.Logger

/** A Kermit logger under [tag] (Logcat). */
fun logger(tag: String): Logger = Logger.withTag(tag)
