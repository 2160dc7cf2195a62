package ralrevik.application.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ralrevik.application.data.models.MessageEvent

/**
 * A lifecycle-scoped [MutableSharedFlow] that registers with [EventBus] to receive
 * [MessageEvent]s emitted from anywhere in the app, then dispatches them into the flow.
 *
 * Automatically unregisters from [EventBus] when the scope is cancelled.
 */
class MessageEventFlow(private val viewModelScope: CoroutineScope) : MutableSharedFlow<MessageEvent> {

    /**
     * No replay and no buffer: an event reaches only collectors active at that moment and is
     * otherwise dropped.
     */
    private val flow: MutableSharedFlow<MessageEvent> = MutableSharedFlow()

    init {
        viewModelScope.launch {
            // Registration happens inside the launched coroutine, so events posted before the
            // scope runs it are not received.
            EventBus.getDefault().register(this@MessageEventFlow)
            // Park the coroutine until the lifecycle scope is cancelled, then clean up.
            suspendCancellableCoroutine<Unit> { cont ->
                cont.invokeOnCancellation {
                    // Unregistering when the scope ends stops EventBus from holding this object
                    // and launching into a cancelled scope.
                    EventBus.getDefault().unregister(this@MessageEventFlow)
                }
            }
        }
    }

    // --- MutableSharedFlow delegation ---

    override val replayCache: List<MessageEvent>
        get() = flow.replayCache

    override val subscriptionCount: StateFlow<Int>
        get() = flow.subscriptionCount

    override suspend fun collect(collector: FlowCollector<MessageEvent>): Nothing =
        flow.collect(collector)

    override suspend fun emit(value: MessageEvent) =
        flow.emit(value)

    override fun tryEmit(value: MessageEvent): Boolean =
        flow.tryEmit(value)

    override fun resetReplayCache() =
        flow.resetReplayCache()

    /**
     * Receives events from [EventBus] and dispatches them into the flow on the lifecycle scope.
     */
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        // emit can suspend until every collector takes the event, so it runs on the scope instead
        // of blocking the EventBus posting thread.
        viewModelScope.launch {
            flow.emit(messageEvent)
        }
    }
}
