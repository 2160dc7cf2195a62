package ralrevik.application.utils

import android.util.Log
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider

/**
 * The static reporting helpers of the web and list screens: [trackEvent] sends a named app event
 * with one value (a web page's button taps through the JavaScript bridge) to the analytics
 * tracker; [log] writes a debug line.
 */
object ApiClient {

    /** Sends the event [name] with its [value] (under "value") to the CleverTap tracker. */
    @JvmStatic
    fun trackEvent(name: String, value: String?) {
        val properties = HashMap<String, Any>()
        if (value != null) properties["value"] = value
        AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, name, properties))
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
