// Stand-in for the KYC vendor's capture SDK entry point (camera capture and remote checks, not
// rebuilt here): only the members the app calls. Logged events stay in memory.
package co.belrabex.hypersnapsdk

class HyperSnapSDK private constructor() {
    /** The events logged so far, in order: the event's name and its properties. */
    val events: MutableList<Pair<String, Map<String, Any?>>> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(eventName: String, properties: Map<String, Any?>) {
        events.add(eventName to properties)
    }

    companion object {
        private val instance = HyperSnapSDK()

        @JvmStatic
        fun getInstance(): HyperSnapSDK = instance
    }
}
