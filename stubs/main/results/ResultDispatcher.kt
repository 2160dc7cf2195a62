// Stand-in for an SDK's result dispatcher (not served here): a pending result is handed to the receiver.
package results

/** Hands each result to [receiver]. */
class ResultDispatcher(private val receiver: (Any?, Any?) -> Unit) {
    /** A result waiting for delivery: its key and value. */
    class Pending(val first: Any?, val second: Any?)

    fun deliver(first: Any?, second: Any?) = receiver(first, second)
}
