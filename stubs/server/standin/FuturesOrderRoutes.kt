package standin

import com.google.gson.JsonObject

/**
 * One futures order of the user (Bearer), for the order detail:
 * - `GET /api/v1/futures/orders/{orderId}`: the order with its fill and status, or 404 when the
 *   user has no such order.
 */
object FuturesOrderRoutes : ExchangeStandIn.AreaRoutes {

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val path = request.path
        if (request.method != "GET" || !path.startsWith("/api/v1/futures/orders/")) return false
        val orderId = path.removePrefix("/api/v1/futures/orders/")
        with(server) {
            authed(request.exchange, request.authorization) { session ->
                val order = state.orders.firstOrNull { it.userId == session.userId && it.orderId == orderId }
                if (order == null) {
                    reply(request.exchange, 404, status(404, "Order not found"))
                } else {
                    reply(request.exchange, 200, ok(JsonObject().apply {
                        addProperty("orderId", order.orderId); addProperty("pair", order.pair); addProperty("side", order.side)
                        addProperty("type", order.type); addProperty("price", order.price); addProperty("quantity", order.quantity)
                        addProperty("filledQuantity", order.filledQuantity); addProperty("status", order.status); addProperty("time", order.time)
                    }))
                }
            }
        }
        return true
    }
}
