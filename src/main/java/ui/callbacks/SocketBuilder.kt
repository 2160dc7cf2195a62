package ui.callbacks

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLSocketFactory
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import android.util.Log
import app.db.entity.SocketEventListener
import socket.EventEmitter

/**
 * One feed socket at [url] (the public market feed, or a user's private stream), opened on first
 * use. [send] asks the feed for a topic ({"method":"SUBSCRIBE","params":[topic]}; sent once the
 * socket is open), [subscribe] passes each message whose event ("event" or "e") is the given one to
 * a listener (as a one-element list of its text, through a [SocketEventListener] that logs it),
 * [disconnect] closes the socket.
 */
class SocketBuilder(val url: String) {

    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<EventEmitter.Listener>>()
    private val outbox = ConcurrentLinkedQueue<String>()

    @Volatile
    private var client: WebSocketClient? = null

    /** Sends [action] ("subscribe" or "unsubscribe") for [topic]. */
    fun send(action: String, topic: String) {
        val params = JsonArray().apply { add(topic) }
        outbox += JsonObject().apply {
            addProperty("method", action.uppercase())
            add("params", params)
        }.toString()
        open().let { if (it.readyState == ReadyState.OPEN) flush(it) }
    }

    /** Passes every message of [event] to [listener] from now on. */
    fun subscribe(event: String, listener: (List<String>) -> Any?) {
        @Suppress("UNCHECKED_CAST")
        listeners.getOrPut(event) { CopyOnWriteArrayList() } += SocketEventListener(this, event, listener as (Any?) -> Any?)
        open()
    }

    /** Closes the socket; the next [send] or [subscribe] opens it again. */
    fun disconnect() {
        client?.close()
        client = null
    }

    @Synchronized
    private fun open(): WebSocketClient {
        client?.let { if (it.readyState == ReadyState.OPEN || it.readyState == ReadyState.NOT_YET_CONNECTED) return it }
        val uri = URI(url)
        val socket = object : WebSocketClient(uri) {
            override fun onOpen(handshakedata: ServerHandshake?) = flush(this)

            override fun onMessage(message: String?) {
                if (message != null) dispatch(message)
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {}

            override fun onError(ex: Exception?) {}
        }
        if (uri.scheme.equals("wss", true)) socket.setSocketFactory(SSLSocketFactory.getDefault() as SSLSocketFactory)
        client = socket
        socket.connect()
        return socket
    }

    private fun flush(socket: WebSocketClient) {
        while (socket.readyState == ReadyState.OPEN) {
            val text = outbox.poll() ?: return
            socket.send(text)
        }
    }

    private fun dispatch(message: String) {
        val json = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
        val event = (json.get("event") ?: json.get("e"))?.takeIf { it.isJsonPrimitive }?.asString ?: return
        listeners[event]?.forEach { it.call(arrayOf<Any?>(message)) }
    }

    /** Writes a line about this socket's traffic to the log. */
    fun log(message: String) {
        Log.d("SocketBuilder", "$url: $message")
    }
}
