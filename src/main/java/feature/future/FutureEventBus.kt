/*
 * Carries position-update events from emitters to any collectors through one process-wide shared
 * flow.
 */
package feature.future

import kotlinx.coroutines.flow.MutableSharedFlow

object FutureEventBus {
    /**
     * Built with default settings, so there is no replay: emit suspends until every current
     * collector takes the event, and an event sent with no collector is dropped.
     */
    val updatePositionsFlow = MutableSharedFlow<FutureEvent.UpdatePositions>()

    suspend fun emitUpdatePositions(event: FutureEvent.UpdatePositions) {
        updatePositionsFlow.emit(event)
    }
}
