// Stand-in for the Facebook SDK's app events payload builder, under the app's renamed package (not served
// here): builds the JSON body of an install event; nothing leaves the machine.
package payloads

import android.content.Context
import attribution.AttributionIdentifiers
import org.json.JSONObject

object InstallPayload {
    enum class EventType(val eventName: String) { MOBILE_INSTALL_EVENT("MOBILE_APP_INSTALL") }

    /** The event's body: its name, the attribution and anonymous ids, and whether tracking is allowed. */
    @JvmStatic
    fun build(
        type: EventType,
        attributionIds: AttributionIdentifiers?,
        anonymousId: String?,
        limitEventUsage: Boolean,
        context: Context
    ): JSONObject {
        val json = JSONObject()
        json.put("event", type.eventName)
        attributionIds?.attributionId?.let { json.put("attribution", it) }
        json.put("anon_id", anonymousId)
        json.put("application_tracking_enabled", !limitEventUsage)
        json.put("application_package_name", context.packageName)
        return json
    }
}
