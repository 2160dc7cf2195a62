/*
 * Null-to-default helpers, decimal rounding and a catch-and-log wrapper. parseTimestampOrNow
 * relies on tryOrNull to turn a null or unparsable ISO-8601 string into the current time in epoch
 * milliseconds.
 */
package app.core

import co.touchlab.kermit.Severity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.round

fun Boolean?.toBooleanOrFalse(): Boolean = this ?: false

fun Double?.toDoubleOrZero(): Double = this ?: 0.0

fun Int?.toIntOrZero(): Int = this ?: 0

fun Long?.toLongOrZero(): Long = this ?: 0

fun String?.parseTimestampOrNow(): Long = tryOrNull {
    Instant.parse(this!!).toEpochMilliseconds()
} ?: Clock.System.now().toEpochMilliseconds()

/**
 * A null receiver returns 0.0 before decimalPlaces is checked. Example: 1.234 at 2 places scales
 * to 123.4, which rounds to 123 (1.23) or, with roundUp, ceils to 124 (1.24).
 */
fun Double?.roundToDecimals(decimalPlaces: Int = 2, roundUp: Boolean = false): Double {
    if (this == null) return 0.0
    require(decimalPlaces >= 0) { "Decimal places must be non-negative" }

    val factor = 10.0.pow(decimalPlaces)
    return if (roundUp) {
        ceil(this * factor) / factor
    } else {
        round(this * factor) / factor
    }
}

/**
 * Only Exception subclasses are caught and logged at Error severity, and Errors still propagate.
 */
fun <R> tryOrNull(scope: () -> R): R? {
    return try {
        scope()
    } catch (e: Exception) {
        val logger = OrderType.logger("tryOrNull")
        if (logger.config.minSeverity <= Severity.Error) {
            logger.processLog(Severity.Error, logger.tag, e, "Exception")
        }
        null
    }
}
