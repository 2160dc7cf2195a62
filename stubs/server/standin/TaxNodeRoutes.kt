package standin

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The Tax Node (BeldeNor) endpoints of the stand-in, all with Bearer (app.api.BeldeNorApi):
 * - `GET /api/v1/taxnode/supported`: whether the service is offered ([supported], per user; true
 *   unless a test says otherwise);
 * - `GET /api/v1/taxnode/status`: the user's service status {"value": code} (BeldeNorStatus codes:
 *   1 connected, 2 disconnected; 2 at first); [statusReads] counts these calls;
 * - `POST /api/v1/taxnode/status` {"service": code}: changes it (codes 1..6) and answers the new one.
 */
object TaxNodeRoutes : ExchangeStandIn.AreaRoutes {

    val supported = ConcurrentHashMap<String, Boolean>()
    val statuses = ConcurrentHashMap<String, Int>()
    val statusReads = AtomicInteger()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val route = request.method + " " + request.path
        if (route !in ROUTES) return false
        server.authed(request.exchange, request.authorization) { session ->
            val user = session.userId
            when (route) {
                "GET /api/v1/taxnode/supported" -> server.reply(request.exchange, 200, JsonObject().apply {
                    addProperty("statusCode", 200)
                    addProperty("data", supported[user] ?: true)
                })
                "GET /api/v1/taxnode/status" -> {
                    statusReads.incrementAndGet()
                    server.reply(request.exchange, 200, server.ok(JsonObject().apply { addProperty("value", statuses[user] ?: 2) }))
                }
                else -> {
                    val code = request.json.get("service")?.takeIf { it.isJsonPrimitive }?.asInt
                    if (code == null || code !in 1..6 || supported[user] == false) {
                        server.reply(request.exchange, 400, server.status(400, "This service is not available."))
                    } else {
                        statuses[user] = code
                        server.reply(request.exchange, 200, server.ok(JsonObject().apply { addProperty("value", code) }))
                    }
                }
            }
        }
        return true
    }

    private val ROUTES = setOf("GET /api/v1/taxnode/supported", "GET /api/v1/taxnode/status", "POST /api/v1/taxnode/status")
}
