// Stand-in for an SDK's task completion listeners (not served here): a failed task reports to its
// failure listener.
package handlers

import androidx.media3.common.PlaybackException


class TaskCompletionHandler {
    /** What a failed task reports to. */
    interface Listener {
        fun handleError(exception: Exception)
        fun handleFailure(error: PlaybackException)
    }

    /** Hands a task's failure to [listener]. */
    class TaskFailureHandler(val listener: Listener)
}
