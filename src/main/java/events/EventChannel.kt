package events

/** A channel of text events. */
interface EventChannel {
    /** What a source hands its events to, one at a time. */
    fun interface Emitter {
        fun emit(message: String)
    }
}
