// Stand-in for the Facebook SDK's SessionEventsState, under the app's renamed package (not served here).
package appevents

import org.json.JSONObject

/** The app events of one session not yet sent. */
class SessionEvents {
    val events: MutableList<JSONObject> = mutableListOf()
}
