package ralrevik.application.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import ralrevik.application.data.remote.apimanager.MessageType

/**
 * Converts a ViewModel to a [MessageEventFlow] scoped to its lifecycle.
 */
fun ViewModel.asMessageEventFlow(): MessageEventFlow =
    MessageEventFlow(viewModelScope)

/**
 * Waits for the first event of the given [MessageType] on a [MessageEventFlow].
 */
suspend fun MessageEventFlow.firstOfType(typeProvider: MessageType) {
    // Suspends until a matching event arrives and then discards it; the flow keeps no replay, so
    // earlier events never count.
    this.first { it.type == typeProvider.value }
}
