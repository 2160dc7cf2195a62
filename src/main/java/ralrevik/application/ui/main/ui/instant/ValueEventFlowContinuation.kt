package ralrevik.application.ui.main.ui.instant

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A top-level extension function that emits the value events of this source as a flow.
 */
fun com.google.firebase.database.DatabaseReference.valueEventFlow(): Flow<SnapshotEvent> = callbackFlow {
    // callbackFlow needs awaitClose. Without it the producer finishes at once and throws
    // IllegalStateException.
    val valueEventListener = SnapshotObserver(this)
    // registers the listener
    c(valueEventListener)
    awaitClose { removeEventListener(valueEventListener) }
}

/**
 * Forwards the listener callbacks to the producer.
 */
private class SnapshotObserver(
    private val producerScope: ProducerScope<SnapshotEvent>
) : com.google.firebase.database.ValueEventListener {

    // data changed
    override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
        // This blocks the callback thread until the buffer has room. The send result is ignored,
        // so values sent after close are dropped.
        producerScope.trySendBlocking(SnapshotEvent.Changed(snapshot))
    }

    // listening cancelled
    override fun onCancelled(error: com.google.firebase.database.DatabaseError) {
        // The cancellation is sent as a value and the flow stays open. Collectors must stop on
        // their own.
        producerScope.trySendBlocking(SnapshotEvent.Cancelled(error))
    }
}
