package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The "extra" endpoints of the stand-in, all with Bearer (app.extra.api.ExtraApi):
 * - `GET /api/v1/extra/trade-fee?pair=X`: the futures maker/taker fee rates (percent) of a pair that has a
 *   price; 404 for an unknown pair;
 * - `GET /api/v1/extra/brave/connected`: whether the user's Brave wallet is connected ([braveConnected],
 *   per user; false at first);
 * - `GET /api/v1/extra/coach-marks`: the coach marks in [coachMarks] (type, url, title, description), each
 *   under the place ("external", "internal", "buySell") that shows it.
 */
object ExtraRoutes : ExchangeStandIn.AreaRoutes {

    const val MAKER_FEE = 0.02
    const val TAKER_FEE = 0.05

    val braveConnected = ConcurrentHashMap<String, Boolean>()

    /** One coach mark and the place that shows it. */
    data class CoachMark(val place: String, val type: String, val url: String, val title: String, val description: String)

    val coachMarks = CopyOnWriteArrayList(
        listOf(
            CoachMark("external", "image", "https://app.example/coach/futures.png", "Futures", "Trade with leverage"),
            CoachMark("buySell", "video", "https://app.example/coach/order.mp4", "Placing an order", "Pick a side, set the amount"),
        )
    )

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "GET" || request.path !in ROUTES) return false
        server.authed(request.exchange, request.authorization) { session ->
            when (request.path) {
                "/api/v1/extra/trade-fee" -> {
                    val pair = request.exchange.requestURI.query.orEmpty().split('&')
                        .firstOrNull { it.startsWith("pair=") }?.removePrefix("pair=").orEmpty()
                    if (pair.isEmpty() || server.state.price(pair) == null) {
                        server.reply(request.exchange, 404, server.status(404, "No records found"))
                    } else {
                        server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                            addProperty("makerFee", MAKER_FEE)
                            addProperty("takerFee", TAKER_FEE)
                        }))
                    }
                }
                "/api/v1/extra/brave/connected" -> server.reply(request.exchange, 200, JsonObject().apply {
                    addProperty("statusCode", 200)
                    addProperty("data", braveConnected[session.userId] ?: false)
                })
                else -> server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                    for (place in listOf("external", "internal", "buySell")) {
                        add(place, JsonArray().apply {
                            coachMarks.filter { it.place == place }.forEach { mark ->
                                add(JsonObject().apply {
                                    addProperty("type", mark.type)
                                    addProperty("url", mark.url)
                                    addProperty("title", mark.title)
                                    addProperty("description", mark.description)
                                })
                            }
                        })
                    }
                }))
            }
        }
        return true
    }

    private val ROUTES = setOf("/api/v1/extra/trade-fee", "/api/v1/extra/brave/connected", "/api/v1/extra/coach-marks")
}
