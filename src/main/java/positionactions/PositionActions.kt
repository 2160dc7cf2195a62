package positionactions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import orderrequests.PlaceOrderRequest
import repository.OrderRepository

/**
 * The open positions' order actions: [placeOrder] sends a position's take-profit/stop-loss order through
 * [orderRepo] in [scope]; [onResult] gets the server's reply.
 */
class PositionActions(
    private val orderRepo: OrderRepository,
    private val scope: CoroutineScope,
    private val onResult: (app.core.ApiResult<String, repository.FutureOrder>) -> Unit,
) {
    /** An order tied to a position only reduces it; its stop price is the take-profit or stop-loss given. */
    fun placeOrder(request: PlaceOrderRequest) {
        scope.launch {
            val result = orderRepo.placeOrder(
                request.pairId, request.side, request.type, request.quantity,
                request.price ?: request.takeProfit ?: request.stopLoss, request.leverage,
                reduceOnly = request.source == "POSITION",
            )
            onResult(result)
        }
    }
}
