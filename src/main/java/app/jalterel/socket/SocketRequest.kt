package app.jalterel.socket

/** A subscription request of the quick-trade socket: subscribe to [path], or unsubscribe when [subscribe] is false. */
data class SocketRequest(val path: String, val subscribe: Boolean)
