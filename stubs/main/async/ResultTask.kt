// Stand-in for a background task's result callback of an SDK (not served here): the callable's result
// or failure is handed to the task's listener.
package async

/** A task that runs a callable and reports to a listener. */
class ResultTask {
    /** What a task reports to. */
    interface Callback

    /** The task's listener. */
    interface Listener {
        fun onSuccess(result: Any?)
        fun onFailure(e: Exception)
    }

    /** A callback that reports to [outer]. */
    class ResultCallback(val outer: Listener) : Callback
}
