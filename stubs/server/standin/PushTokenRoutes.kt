package standin

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in of the exchange's push registration (Bearer): `POST /api/v1/user/pushToken` {token} keeps the device's
 * push token for the user ([tokens]); 400 without a token.
 */
object PushTokenRoutes : ExchangeStandIn.AreaRoutes {

    /** The registered push token, by user id. */
    val tokens = ConcurrentHashMap<String, String>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "POST" || request.path != "/api/v1/user/pushToken") return false
        server.authed(request.exchange, request.authorization) { session ->
            val token = request.json.get("token")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            if (token.isEmpty()) {
                server.reply(request.exchange, 400, server.status(400, "No token given"))
            } else {
                tokens[session.userId] = token
                server.reply(request.exchange, 200, server.ok(JsonObject()))
            }
        }
        return true
    }
}
