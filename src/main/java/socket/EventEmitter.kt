package socket

/** A source of named socket events; its [Listener]s are called with each event's arguments. */
interface EventEmitter {
    fun interface Listener {
        fun call(os: Array<Any?>)
    }
}
