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
 * Each user's account features ([features], all off for a new user; tests turn them on) go out with
 * the user's details (KycRoutes) as [featuresJson], the header's connection being the user's status.
 */
object TaxNodeRoutes : ExchangeStandIn.AreaRoutes {

    val supported = ConcurrentHashMap<String, Boolean>()
    val statuses = ConcurrentHashMap<String, Int>()
    val statusReads = AtomicInteger()

    /** The tax features the exchange turns on for one user: the tax report banner, the tax opt-in and the Tax Node section. */
    data class Features(val taxReport: Boolean = false, val tax: Boolean = false, val beldeNor: Boolean = false)

    val features = ConcurrentHashMap<String, Features>()

    /** The user's features as the app's AppFeatures reads them; connected while the Tax Node is on and connected. */
    fun featuresJson(user: String) = JsonObject().apply {
        val on = features[user] ?: Features()
        addProperty("connectedEnabled", on.beldeNor && statuses[user] == 1)
        addProperty("taxReportEnabled", on.taxReport)
        addProperty("taxEnabled", on.tax)
        addProperty("beldeNorEnabled", on.beldeNor)
    }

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
