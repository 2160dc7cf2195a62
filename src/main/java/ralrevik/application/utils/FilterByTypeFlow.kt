package ralrevik.application.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.remote.apimanager.MessageType

/**
 * Filters a [MessageEventFlow] by the event [MessageType].
 * Emits only events whose [MessageEvent.type] matches the given [MessageType.value].
 */
class FilterByTypeFlow(private val upstream: MessageEventFlow, private val typeProvider: MessageType) : Flow<MessageEvent> {
    /**
     * Each collection starts a fresh collection of the upstream shared flow, so events emitted
     * before collecting begins are never seen.
     */
    override suspend fun collect(collector: FlowCollector<MessageEvent>) {
        upstream.collect { event ->
            if (event.type == typeProvider.value) collector.emit(event)
        }
    }
}
