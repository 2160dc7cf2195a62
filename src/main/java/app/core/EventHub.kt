package app.core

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
}
