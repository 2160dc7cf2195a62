package scheduling

/**
 * Coalesces update requests: [pending] is set while one is queued, and running it
 * (androidx.activity.k_2, kind 7) clears the flag and dispatches to [callback].
 */
class UpdateScheduler(@JvmField val callback: Callback) {
    @JvmField
    var pending = false

    fun interface Callback {
        fun dispatch()
    }
}
