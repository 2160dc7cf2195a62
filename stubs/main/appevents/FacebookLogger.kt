// Stand-in for the Facebook SDK's InternalAppEventsLogger (not served here): events are kept in memory
// on the device; nothing leaves the machine.
package appevents

import android.os.Bundle

/** Logs app events. */
class FacebookLogger {
    /** The events logged, oldest first: name and parameters. */
    val events = mutableListOf<Pair<String, Bundle?>>()

    @Synchronized
    fun logEvent(eventName: String, parameters: Bundle?) {
        events.add(eventName to parameters?.let { Bundle(it) })
    }
}
