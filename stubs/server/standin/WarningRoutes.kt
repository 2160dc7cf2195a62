package standin

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in of the exchange's warning acknowledgements (Bearer): `POST /api/v1/user/warnings/ack`
 * {text_message, tick_message} records that the user ticked a screen warning's box ([acknowledged],
 * per user); 400 without a message.
 */
object WarningRoutes : ExchangeStandIn.AreaRoutes {

    /** The acknowledged warnings (message to the ticked line), by user id. */
    val acknowledged = ConcurrentHashMap<String, CopyOnWriteArrayList<Pair<String, String>>>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "POST" || request.path != "/api/v1/user/warnings/ack") return false
        server.authed(request.exchange, request.authorization) { session ->
            val message = request.json.get("text_message")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            val tick = request.json.get("tick_message")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            if (message.isEmpty()) {
                server.reply(request.exchange, 400, server.status(400, "No warning given"))
            } else {
                acknowledged.getOrPut(session.userId) { CopyOnWriteArrayList() }.add(message to tick)
                server.reply(request.exchange, 200, server.ok(JsonObject()))
            }
        }
        return true
    }
}
