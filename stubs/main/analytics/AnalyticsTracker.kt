// Stand-in for the Facebook SDK's app-events logger (renamed package; not served here): only the
// members the app calls. Events are kept on the device; a flush empties the queue and sends nothing.
package analytics

class AnalyticsTracker {
    private val queued = ArrayList<String>()

    /** Empties the queue of events waiting to be sent; returns how many there were. */
    fun flushEvents(): Int = synchronized(queued) {
        val count = queued.size
        queued.clear()
        count
    }
}
