package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The user's open futures positions (Bearer):
 * - `GET /api/v1/futures/positions`: each position with the pair's current (mark) price, its
 *   unrealised PnL (long: (mark - entry) x quantity, short: (entry - mark) x quantity) and its
 *   liquidation price (long: entry x (1 - 1/leverage + mmr), short: entry x (1 + 1/leverage - mmr),
 *   with the maintenance margin rate [MMR]).
 */
object FuturesPositionRoutes : ExchangeStandIn.AreaRoutes {

    const val MMR = 0.005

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
                        addProperty("liquidationPrice",
                            p.entryPrice * (if (long) 1 - 1.0 / p.leverage + MMR else 1 + 1.0 / p.leverage - MMR))
                    })
                }
                reply(request.exchange, 200, ok(JsonObject().apply { add("positions", list) }))
            }
        }
        return true
    }
}
