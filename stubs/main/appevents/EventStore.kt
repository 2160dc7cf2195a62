// Stand-in for the Facebook SDK's AppEventStore, under the app's renamed package (not served here): keeps the
// persisted events in memory; nothing leaves the machine.
package appevents

import org.json.JSONObject

object EventStore {
    /** The events persisted so far, by app id and token. */
    val persisted: MutableMap<AccessTokenAppId, MutableList<JSONObject>> = mutableMapOf()

    @JvmStatic
    @Synchronized
    fun persist(id: AccessTokenAppId, events: SessionEvents) {
        persisted.getOrPut(id) { mutableListOf() }.addAll(events.events)
    }
}
