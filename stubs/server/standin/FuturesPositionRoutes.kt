package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The user's open futures positions (Bearer), and the matching of futures limit orders:
 * - `GET /api/v1/futures/positions`: each position with the pair's current (mark) price, its
 *   unrealised PnL (long: (mark - entry) x quantity, short: (entry - mark) x quantity) and its
 *   liquidation price (long: entry - margin / quantity + entry x mmr, short: entry + margin / quantity
 *   - entry x mmr, with the maintenance margin rate [MMR]; at least 0), so added margin moves it.
 */
object FuturesPositionRoutes : ExchangeStandIn.AreaRoutes {

    const val MMR = 0.005

    /** The leverage each futures order was placed with, by order id. */
    val leverages = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /**
     * Matches the open futures limit orders against the moved prices (each tick): a buy fills once
     * the price is at or below its limit, a sell once it is at or above; the fill is at the limit.
     */
    fun matchLimitOrders(server: ExchangeStandIn) {
        server.state.orders.filter { it.type == "LIMIT" && it.status == "NEW" && '-' !in it.pair }.forEach { order ->
            val market = server.state.price(order.pair) ?: return@forEach
            val crossed = if (order.side == "BUY") market <= order.price else market >= order.price
            val user = server.state.userById(order.userId)
            if (crossed && user != null) server.fillOrder(user, order, order.price, leverages[order.orderId] ?: 1)
        }
    }

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "GET" || request.path != "/api/v1/futures/positions") return false
        with(server) {
            authed(request.exchange, request.authorization) { session ->
                val list = JsonArray()
                state.positions.values.filter { it.userId == session.userId && it.quantity > 0 }.forEach { p ->
                    val mark = state.price(p.pair) ?: p.entryPrice
                    val long = p.side == "BUY"
                    list.add(JsonObject().apply {
                        addProperty("positionId", p.positionId); addProperty("pair", p.pair); addProperty("side", p.side)
                        addProperty("entryPrice", p.entryPrice); addProperty("quantity", p.quantity)
                        addProperty("leverage", p.leverage); addProperty("margin", p.margin); addProperty("markPrice", mark)
                        addProperty("unrealizedPnl", (if (long) mark - p.entryPrice else p.entryPrice - mark) * p.quantity)
                        val cushion = p.margin / p.quantity - p.entryPrice * MMR
                        addProperty("liquidationPrice", maxOf(0.0, if (long) p.entryPrice - cushion else p.entryPrice + cushion))
                    })
                }
                reply(request.exchange, 200, ok(JsonObject().apply { add("positions", list) }))
            }
        }
        return true
    }
}
