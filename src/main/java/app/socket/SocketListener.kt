package app.socket

/**
 * What [SocketManager] tells its listeners: the connection opened or closed, and each message
 * (the raw JSON text; "PONG" heartbeat replies are not passed on).
 */
interface SocketListener {
    fun onConnected()
    fun onDisconnected()
    fun onMessage(message: String?)
}
