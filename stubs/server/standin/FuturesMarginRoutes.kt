package standin

import com.google.gson.JsonObject

/**
 * The margin of an open futures position (Bearer): `POST /api/v1/futures/position/margin`
 * {positionId, amount, isolated}. A positive amount moves that much from the futures balance into
 * the position (refused above the balance), a negative one moves it back (refused below the
 * position's initial margin, entry x quantity / leverage); [isolated] sets the position's margin
 * mode ([modes]). Replies the position's new margin and mode and pushes "updatePosition" and
 * "balanceUpdate".
 */
object FuturesMarginRoutes : ExchangeStandIn.AreaRoutes {

    /** Whether each position is isolated, by position id (a position not listed is isolated). */
    val modes = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "POST" || request.path != "/api/v1/futures/position/margin") return false
        with(server) {
            authed(request.exchange, request.authorization) { session ->
                val json = request.json
                val position = state.positions.values.firstOrNull { it.positionId == json.str("positionId") && it.userId == session.userId }
                val user = state.userById(session.userId)!!
                val amount = json.num("amount") ?: 0.0
                val initial = position?.let { it.entryPrice * it.quantity / it.leverage } ?: 0.0
                val error = when {
                    position == null -> "No such open position"
                    amount > user.balance -> "Insufficient balance"
                    position.margin + amount < initial - 1e-9 -> "Margin can't go below the position's initial margin"
                    else -> null
                }
                if (error != null) {
                    reply(request.exchange, 400, status(400, error))
                    return@authed
                }
                position!!.margin += amount
                user.balance -= amount
                modes[position.positionId] = json.get("isolated")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
                pushPrivate(session.userId, "updatePosition", JsonObject().apply {
                    addProperty("positionId", position.positionId); addProperty("pair", position.pair)
                    addProperty("side", position.side); addProperty("entryPrice", position.entryPrice)
                    addProperty("quantity", position.quantity); addProperty("leverage", position.leverage)
                    addProperty("margin", position.margin)
                })
                pushPrivate(session.userId, "balanceUpdate", JsonObject().apply {
                    addProperty("asset", "USDT"); addProperty("balance", user.balance)
                })
                reply(request.exchange, 200, ok(JsonObject().apply {
                    addProperty("positionId", position.positionId)
                    addProperty("margin", position.margin)
                    addProperty("isolated", modes[position.positionId] ?: true)
                }))
            }
        }
        return true
    }
}
