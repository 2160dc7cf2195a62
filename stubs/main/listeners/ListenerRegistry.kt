// Stand-in for an SDK's listener registry (not served here): events go to every registered listener.
package listeners

import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry {
    val listeners = CopyOnWriteArrayList<(ListenerEvent) -> Unit>()

    /** Hands [event] to each listener, in registration order. */
    fun dispatch(event: ListenerEvent) {
        for (listener in listeners) listener(event)
    }
}
