package app.callbacks

import co.touchlab.kermit.Logger
import java.util.concurrent.CopyOnWriteArrayList
import socket.SocketCallbacks

/**
 * The futures socket's event hub: the screens listening to it ([listeners]) and the log its
 * connection events go to ([logger]). The socket's callbacks (ActionDispatcher, CallbackDispatcher)
 * log each event and pass it to every listener.
 */
class SocketCallbacksImpl(val logger: Logger = Logger.withTag("Socket")) {
    val listeners = CopyOnWriteArrayList<SocketCallbacks>()
}
