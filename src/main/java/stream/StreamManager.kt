package stream

import app.core.EnvironmentConfig
import app.core.ServerSetting
import app.socket.SocketListener
import app.socket.SocketManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The quick trade price feed on the public socket ([SocketManager], at the environment's socket
 * URL): channels are subscribed with {"method":"SUBSCRIBE","params":[channel]} (again after each
 * reconnect) and each message of a channel goes to that channel's handlers.
 */
class StreamManager private constructor() : SocketListener {

    private val handlers = ConcurrentHashMap<String, CopyOnWriteArrayList<(JsonObject) -> Unit>>()

    /** Opens the socket (once) and listens to it. */
    @Synchronized
    fun connect() {
        val socket = SocketManager.getInstance()
        if (this !in socket.listeners) socket.listeners.add(this)
        // Rebased now, not only when EnvironmentConfig was first read: the server setting may have
        // been set after that (a test's stand-in).
        if (socket.url.isEmpty()) socket.url = ServerSetting.rebase(EnvironmentConfig.ProductionConfig.socketUrl)
        socket.ensureConnected()
    }

    /** Sends each message of [channel] to [handler] until [unsubscribe]. */
    fun subscribe(channel: String, handler: (JsonObject) -> Unit) {
        val key = channel.lowercase()
        val list = handlers.getOrPut(key) { CopyOnWriteArrayList() }
        list.add(handler)
        connect()
        if (list.size == 1) send("SUBSCRIBE", key)
    }

    fun unsubscribe(channel: String, handler: (JsonObject) -> Unit) {
        val key = channel.lowercase()
        val list = handlers[key] ?: return
        list.remove(handler)
        if (list.isEmpty()) {
            handlers.remove(key)
            send("UNSUBSCRIBE", key)
        }
    }

    private fun send(method: String, channel: String) {
        SocketManager.getInstance().send("""{"method":"$method","params":["$channel"]}""")
    }

    override fun onConnected() {
        handlers.keys.forEach { send("SUBSCRIBE", it) }
    }

    override fun onDisconnected() {}

    override fun onMessage(message: String?) {
        val json = runCatching { JsonParser.parseString(message ?: return).asJsonObject }.getOrNull() ?: return
        val channel = json.get("stream")?.takeIf { it.isJsonPrimitive }?.asString?.lowercase() ?: return
        handlers[channel]?.forEach { it(json) }
    }

    companion object {
        private val instance = StreamManager()

        @JvmStatic
        fun getInstance(): StreamManager = instance
    }
}
