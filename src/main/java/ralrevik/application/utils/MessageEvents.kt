package ralrevik.application.utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.remote.apimanager.MessageType

/**
 * The app's [EventBus] messages as a flow for a view model: each collection registers on the bus
 * when it starts (so a reply to a request posted just before is not missed) and unregisters when
 * it ends.
 */
@Suppress("UnusedReceiverParameter")
fun ViewModel.messageEvents(): Flow<MessageEvent> = callbackFlow {
    val subscriber = BusSubscriber { trySend(it) }
    EventBus.getDefault().register(subscriber)
    awaitClose { EventBus.getDefault().unregister(subscriber) }
}

/** The messages of [type] only. */
fun Flow<MessageEvent>.filterEvent(type: MessageType): Flow<MessageEvent> = filter { it.type == type.value }

/** Waits for the next message of [type] and returns it. */
suspend fun Flow<MessageEvent>.awaitEvent(type: MessageType): MessageEvent = first { it.type == type.value }

/** The bus registration of one [messageEvents] collection. */
class BusSubscriber(private val deliver: (MessageEvent) -> Unit) {
    @Subscribe
    fun onEvent(event: MessageEvent) = deliver(event)
}
