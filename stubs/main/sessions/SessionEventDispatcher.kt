// Stand-in for an SDK's session listener list (not served here).
package sessions

class SessionEventDispatcher {
    /** Told when a session fails. */
    interface Listener {
        fun onSessionError(exception: Exception)
    }

    /** One registered [listener]. */
    class Entry(val listener: Listener)
}
