package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The take-profit / stop-loss orders of the user's futures positions (Bearer):
 * - `POST /api/v1/futures/tpsl` {positionId, takeProfit?, tpQuantity, stopLoss?, slQuantity}: checks
 *   the position, the quantities (above zero, at most the position's) and the prices against the
 *   current price (a long's take-profit above it and stop-loss below it, a short's the other way
 *   round); replies the position's open TP/SL orders;
 * - `GET /api/v1/futures/tpsl?pair=`: the user's open TP/SL orders (of the pair when given);
 * - `POST /api/v1/futures/tpsl/{id}/cancel`: cancels one; replies the rest of its position's.
 * Each tick ([trigger]) a TP/SL whose price the pair's price has reached closes its quantity at
 * market (an opposite fill, as the order route does); one whose position is gone is cancelled.
 */
object FuturesTpslRoutes : ExchangeStandIn.AreaRoutes {

    class Tpsl(
        val id: String, val userId: String, val pair: String, val positionId: String, val type: String,
        val triggerPrice: Double, val quantity: Double, @Volatile var status: String, val time: Long,
    )

    val orders = CopyOnWriteArrayList<Tpsl>()

    fun trigger(server: ExchangeStandIn) {
        for (tpsl in orders.filter { it.status == "NEW" }) {
            val position = server.state.positions.values.firstOrNull { it.positionId == tpsl.positionId && it.quantity > 0 }
            if (position == null) {
                tpsl.status = "CANCELLED"
                continue
            }
            val price = server.state.price(tpsl.pair) ?: continue
            val long = position.side == "BUY"
            val reached = when (tpsl.type) {
                "TAKE_PROFIT" -> if (long) price >= tpsl.triggerPrice else price <= tpsl.triggerPrice
                else -> if (long) price <= tpsl.triggerPrice else price >= tpsl.triggerPrice
            }
            val user = server.state.userById(tpsl.userId) ?: continue
            if (!reached) continue
            tpsl.status = "TRIGGERED"
            val order = ExchangeState.Order(
                server.state.nextId("O"), user.userId, tpsl.pair, if (long) "SELL" else "BUY", "MARKET", price,
                kotlin.math.min(tpsl.quantity, position.quantity), 0.0, "NEW", System.currentTimeMillis(),
            )
            server.state.orders += order
            server.fillOrder(user, order, price, position.leverage)
        }
    }

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val path = request.path
        if (!path.startsWith("/api/v1/futures/tpsl")) return false
        with(server) {
            authed(request.exchange, request.authorization) { session ->
                when {
                    request.method == "POST" && path == "/api/v1/futures/tpsl" -> place(server, request, session.userId)
                    request.method == "GET" && path == "/api/v1/futures/tpsl" -> {
                        val pair = request.exchange.requestURI.rawQuery.orEmpty().split('&')
                            .firstOrNull { it.startsWith("pair=") }?.substringAfter('=')?.uppercase()
                        reply(request.exchange, 200, ok(list(orders.filter {
                            it.userId == session.userId && it.status == "NEW" && (pair.isNullOrEmpty() || it.pair == pair)
                        })))
                    }
                    request.method == "POST" && path.endsWith("/cancel") -> {
                        val id = path.removePrefix("/api/v1/futures/tpsl/").removeSuffix("/cancel")
                        val tpsl = orders.firstOrNull { it.id == id && it.userId == session.userId && it.status == "NEW" }
                        if (tpsl == null) {
                            reply(request.exchange, 404, status(404, "No such TP/SL order"))
                        } else {
                            tpsl.status = "CANCELLED"
                            reply(request.exchange, 200, ok(list(openOf(tpsl.positionId))))
                        }
                    }
                    else -> reply(request.exchange, 404, status(404, "No such endpoint"))
                }
            }
        }
        return true
    }

    private fun place(server: ExchangeStandIn, request: ExchangeStandIn.Request, userId: String) = with(server) {
        val json = request.json
        val position = state.positions.values.firstOrNull { it.positionId == json.str("positionId") && it.userId == userId && it.quantity > 0 }
        val takeProfit = json.num("takeProfit")
        val stopLoss = json.num("stopLoss")
        val tpQuantity = json.num("tpQuantity") ?: 0.0
        val slQuantity = json.num("slQuantity") ?: 0.0
        val price = position?.let { state.price(it.pair) }
        val long = position?.side == "BUY"
        val error = when {
            position == null || price == null -> "No such open position"
            takeProfit == null && stopLoss == null -> "Give a take-profit or a stop-loss price"
            takeProfit != null && (tpQuantity <= 0 || tpQuantity > position.quantity + 1e-12) -> "Take-profit quantity must be above zero and at most the position's"
            stopLoss != null && (slQuantity <= 0 || slQuantity > position.quantity + 1e-12) -> "Stop-loss quantity must be above zero and at most the position's"
            takeProfit != null && (if (long) takeProfit <= price else takeProfit >= price) ->
                "Take profit must be ${if (long) "above" else "below"} the mark price"
            stopLoss != null && (if (long) stopLoss >= price else stopLoss <= price) ->
                "Stop loss must be ${if (long) "below" else "above"} the mark price"
            else -> null
        }
        if (error != null) {
            reply(request.exchange, 400, status(400, error))
            return@with
        }
        val now = System.currentTimeMillis()
        takeProfit?.let { orders += Tpsl(state.nextId("TP"), userId, position!!.pair, position.positionId, "TAKE_PROFIT", it, tpQuantity, "NEW", now) }
        stopLoss?.let { orders += Tpsl(state.nextId("SL"), userId, position!!.pair, position.positionId, "STOP_LOSS", it, slQuantity, "NEW", now) }
        reply(request.exchange, 200, ok(list(openOf(position!!.positionId))))
    }

    private fun openOf(positionId: String) = orders.filter { it.positionId == positionId && it.status == "NEW" }

    private fun list(items: List<Tpsl>) = JsonObject().apply {
        add("orders", JsonArray().apply {
            items.forEach { t ->
                add(JsonObject().apply {
                    addProperty("id", t.id); addProperty("pair", t.pair); addProperty("positionId", t.positionId)
                    addProperty("type", t.type); addProperty("triggerPrice", t.triggerPrice); addProperty("quantity", t.quantity)
                    addProperty("status", t.status); addProperty("time", t.time)
                })
            }
        })
    }
}
