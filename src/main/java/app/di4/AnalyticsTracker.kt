package app.di4

import android.util.Log

/**
 * The analytics publisher that screens get from Koin: each call names an event and passes a
 * lambda that fills an [AnalyticsEventBuilder] (properties and destinations), or returns its
 * properties as a map. The filled event is
 * recorded for each destination its flags select; the analytics SDKs are stand-ins here, so
 * nothing leaves the process: the events stay in [sent] (the latest [HISTORY_SIZE]) and go to
 * Logcat.
 *
 * track, trackEvent, publish and trackScreen are the callers' names for the same call.
 */
open class AnalyticsTracker {

    /** One event as it was sent to one destination (1, 2 or 3). */
    class SentEvent(val destination: Int, val name: String, val properties: Map<String, Any?>)

    private val history = ArrayDeque<SentEvent>()

    /** The events sent so far, oldest first. */
    val sent: List<SentEvent> get() = synchronized(history) { history.toList() }

    open fun track(channel: String, params: AnalyticsEventBuilder.() -> Any?) {
        val event = AnalyticsEventBuilder(channel)
        // A lambda may give its properties as the map it returns (BuySellButton's events).
        (event.params() as? Map<*, *>)?.let { event.putAll(it) }
        val properties = event.properties
        if (event.primary) record(SentEvent(1, channel, properties))
        if (event.secondary) record(SentEvent(2, channel, properties))
        if (event.tertiary) record(SentEvent(3, channel, properties))
    }

    fun trackEvent(channel: String, params: AnalyticsEventBuilder.() -> Any?) = track(channel, params)

    fun publish(channel: String, params: AnalyticsEventBuilder.() -> Any?) = track(channel, params)

    fun trackScreen(channel: String, params: AnalyticsEventBuilder.() -> Any?) = track(channel, params)

    private fun record(event: SentEvent) {
        synchronized(history) {
            history.addLast(event)
            while (history.size > HISTORY_SIZE) history.removeFirst()
        }
        Log.d(TAG, "destination ${event.destination}: ${event.name} ${event.properties}")
    }

    companion object {
        private const val TAG = "AnalyticsTracker"
        const val HISTORY_SIZE = 200
    }
}
