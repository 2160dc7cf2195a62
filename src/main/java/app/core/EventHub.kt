package app.core

import events.NetworkEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow

object EventHub {
    /**
     * Replay and extra buffer are both zero. Emit suspends for slow collectors, and events emitted
     * with no collectors are dropped.
     */
    val events: MutableSharedFlow<AppEvent> = MutableSharedFlow()
    suspend fun emitEvent(event: AppEvent) {
        events.emit(event)
    }

    /** The API clients' network events (see [NetworkEvent]); same buffering as [events]. */
    val networkEvents: MutableSharedFlow<NetworkEvent> = MutableSharedFlow()

    /**
     * Emits a network event from lowered coroutine code, which passes its own continuation:
     * returns COROUTINE_SUSPENDED while a collector is slow, and resumes [continuation] later.
     */
    fun emit(event: NetworkEvent, continuation: Continuation<Any?>): Any? {
        val emit: suspend (NetworkEvent) -> Unit = { networkEvents.emit(it) }
        return emit.startCoroutineUninterceptedOrReturn(event, continuation)
    }
}
