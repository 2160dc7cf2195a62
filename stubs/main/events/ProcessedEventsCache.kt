// Stand-in for the Facebook SDK's Conversions API gateway request state (not served here): the
// events waiting to be sent and the response codes that accept or retry a batch.
package events

object ProcessedEventsCache {
    /** Codes that accept a batch. */
    @JvmField
    val ignoredCodes: Set<Int> = setOf(200, 202)

    /** Codes after which a batch is sent again. */
    @JvmField
    val retryCodes: Set<Int> = setOf(503, 504, 429)

    /** Retries of the current batch so far. */
    @JvmStatic
    var retryCount = 0

    private val pending = mutableListOf<Any?>()

    /** The events waiting to be sent, oldest first. */
    @JvmStatic
    fun pendingEvents(): MutableList<Any?> = pending
}
