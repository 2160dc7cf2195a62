package app.socket.model

/**
 * The envelope of a socket message as [app.socket.SocketManager] reads it with Gson: only the
 * event name ("PONG" for heartbeat replies, otherwise the stream's event) is looked at.
 */
class SocketResponse {
    var event: String? = null
}
