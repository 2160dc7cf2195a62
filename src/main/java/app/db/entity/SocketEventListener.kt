/*
 * Logs each emitted event through the owner, then forwards its arguments to the callback as a list
 * of strings.
 */
package app.db.entity

import collectionutils.ArrayFormatting
import socket.EventEmitter
import ui.callbacks.SocketBuilder as FormUiState

class SocketEventListener(
    val owner: FormUiState,
    val eventName: String,
    val callback: Function1<Any?, Any?>
) : EventEmitter.Listener {
    override fun call(os: Array<Any?>) {
        owner.log("Received ${eventName} : ${ArrayFormatting.format(os)}")
        // A null argument throws at the !! check, so the callback is not reached for that event.
        callback.invoke(os.map { it!!.toString() })
    }
}
