package app.future.buysell

import app.trading.enums.Side
import java.math.RoundingMode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import trade.BuySellUiStatus

/**
 * The coroutine that sends the order form's order through [viewModel]: [orderType] market or
 * limit ([limitPrice] for a limit order), worth [totalAmount] in the quote currency (the quantity
 * sent is that value over the order's price, at the pair's quantity decimals), on [side].
 * [triggerPairId] is the take-profit/stop-loss option picked with the order, [triggerPrice] and
 * [stopPrice] its prices (the TP/SL form's; not sent with the order yet).
 */
class SubmitTradeAction(
    private val viewModel: FBuySellViewModel,
    private val orderType: BuySellUiStatus,
    private val triggerPairId: Int?,
    private val totalAmount: Double,
    private val limitPrice: Double?,
    private val side: Side,
    private val triggerPrice: Double?,
    private val stopPrice: Double?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val limit = orderType == BuySellUiStatus.LimitType
        val price = (if (limit) limitPrice else viewModel.markPrice) ?: return
        if (price <= 0.0) return
        val decimals = viewModel.uiState.value.pairInfo?.quantityPrecision ?: 3
        val quantity = (totalAmount / price).toBigDecimal().setScale(decimals, RoundingMode.HALF_UP).toDouble()
        viewModel.placeOrder(side.name, if (limit) "LIMIT" else "MARKET", quantity, if (limit) price else null)
    }
}
