package ralrevik.application.data.managers

import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider

/**
 * The account screens' analytics entry: each call sends one CleverTap event through
 * [AnalyticsTracker.pushEvent] (an event built by the caller, or one named by a tag).
 */
object EventManager {

    @JvmStatic
    fun pushEvent(event: RalreVikEvent) {
        AnalyticsTracker.pushEvent(event)
    }

    /** Sends [event] as [pushEvent] does (AccountActivity calls it by this name). */
    @JvmStatic
    fun logEvent(event: RalreVikEvent) {
        pushEvent(event)
    }

    /** Sends the event named [tag] with no properties (the support actions' tags). */
    @JvmStatic
    fun trackEvent(tag: String) {
        pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, tag))
    }

    /** Sends the event [name] with no properties (the legal links' events). */
    @JvmStatic
    fun trackSimpleEvent(name: String) {
        trackEvent(name)
    }
}
