package stream

import events.EventChannel

/** A source of text events: on subscription it hands what it has to the [EventChannel.Emitter]. */
fun interface EmissionSource {
    fun subscribe(emitter: EventChannel.Emitter)
}
