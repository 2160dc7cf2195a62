package streaming

import app.callbacks.FSRequest
import app.callbacks.StreamChannel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The requests the futures screens make of the public socket ([SocketManager.emit]): start
 * listening to an event channel, and (un)subscribe a pair's market (mark price and 24h ticker)
 * or order book (depth and trades) streams. [requestId] numbers the request (0: none given).
 */
sealed class SocketAction {
    /** The text sent on the socket, or null when the action is handled without sending. */
    abstract fun body(): String?
}

/** Listen to the events of [channel] on [socket]: they are parsed and passed to the listeners. */
class EventListenAction(val requestId: Int, val channel: StreamChannel, val socket: SocketManager) : SocketAction() {
    override fun body(): String? = null
}

/** Subscribe [pairId]'s order book at [depth] levels and its trades. */
class SubscribeOrderBookAction(val requestId: Int, val pairId: String, val depth: String) : SocketAction() {
    override fun body(): String = FSRequest.depthStreams(pairId, depth)
}

/** Stop [pairId]'s order book and trades. */
class UnsubscribeOrderBookAction(val requestId: Int, val pairId: String, val depth: String) : SocketAction() {
    override fun body(): String = unsubscribe(FSRequest.depthStreams(pairId, depth))
}

/** Subscribe [pairId]'s mark price and 24h ticker. */
class SubscribeMarketAction(val pairId: String, val requestId: Int) : SocketAction() {
    override fun body(): String = FSRequest.tickerStreams(pairId)
}

/** Stop [pairId]'s mark price and 24h ticker. */
class UnsubscribeMarketAction(val pairId: String, val requestId: Int) : SocketAction() {
    override fun body(): String = unsubscribe(FSRequest.tickerStreams(pairId))
}

/** The same streams as a subscribe request, with "method":"UNSUBSCRIBE". */
private fun unsubscribe(subscribe: String): String {
    val params = JsonParser.parseString(subscribe).asJsonObject.getAsJsonArray("params") ?: JsonArray()
    return JsonObject().apply {
        addProperty("method", "UNSUBSCRIBE")
        add("params", params)
    }.toString()
}
