package app.callbacks

import app.socket.SocketListener
import future.report.ResponseCallback
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The futures private stream's listener: each socket message {"event": name, "data": {...}} is
 * decoded by the parser that [EventRegistry] holds for its name, and the resulting [FutureEvent]
 * goes to every registered [ResponseCallback]. Messages of other names (subscription replies,
 * market streams) are skipped; a payload that does not decode is dropped and counted in [failed].
 */
class FutureEventDispatcher : SocketListener {
    private val callbacks = CopyOnWriteArrayList<ResponseCallback>()

    /** Whether the stream is open now. */
    @Volatile var connected: Boolean = false
        private set

    /** How many events had a registered name but a payload that did not decode. */
    @Volatile var failed: Int = 0
        private set

    fun addCallback(callback: ResponseCallback) {
        callbacks += callback
    }

    fun removeCallback(callback: ResponseCallback) {
        callbacks -= callback
    }

    override fun onConnected() {
        connected = true
    }

    override fun onDisconnected() {
        connected = false
    }

    override fun onMessage(message: String?) {
        val json = runCatching { Json.parseToJsonElement(message ?: return) as? JsonObject }.getOrNull() ?: return
        val name = runCatching { json["event"]?.jsonPrimitive?.content }.getOrNull() ?: return
        val data = json["data"] ?: return
        // The first parser registered under the name wins, as the registry's order says.
        val parser = EventRegistry.eventParsers.firstOrNull { it.first == name }?.second ?: return
        val event = try {
            parser(data.toString())
        } catch (e: IllegalArgumentException) {
            failed++
            return
        }
        callbacks.forEach { it.handle(event) }
    }
}
