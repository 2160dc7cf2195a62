/*
 * Turns each order outcome into updates of the view model's orderState and, once the order
 * finishes, an analytics event. A Loading outcome opens the order: it records the side, amount and
 * type and clears any earlier result and error. Failure and Success then copy that state, so those
 * fields stay attached to the final status.
 */
package jalterel.buysell

import app.core.Outcome
import app.jalterel.QtTradeError
import app.jalterel.QtTradeResult
import trade.BuySellSide
import trade.BuySellUiStatus
import progress.Progress
import kotlinx.coroutines.flow.update

/**
 * Because it is a function type, an instance can be passed straight to whatever delivers order
 * outcomes, and one instance carries a single order's side, amount and type.
 */
private class OrderObserver(
    private val viewModel: QtBuySellViewModel,
    private val tradeSide: BuySellSide,
    private val amount: Double,
    private val orderType: BuySellUiStatus
) : (Outcome<QtTradeError, QtTradeResult>) -> Unit {
    override fun invoke(result: Outcome<QtTradeError, QtTradeResult>) {
        when (result) {
            is Outcome.Failure -> {
                // A null payload leaves tradeError null, so isRetryable falls back to false and
                // the event is sent with a null code.
                val tradeError = result.data as QtTradeError?
                viewModel.orderState.update {
                    it.copy(
                        error = result.message,
                        isRetryable = tradeError?.isRetryable ?: false,
                        status = Progress.Error
                    )
                }

                // The price label follows the side: the current buy price for Buy, and the sell
                // price for any other side.
                if (tradeSide == BuySellSide.Buy) {
                    viewModel.trackEvent(
                        "buy_sell_orders",
                        tradeError?.code,
                        secondLabel = viewModel.priceInfoState.value.price?.buyPrice
                    )
                } else {
                    viewModel.trackEvent(
                        "buy_sell_orders",
                        tradeError?.code,
                        secondLabel = viewModel.priceInfoState.value.price?.sellPrice
                    )
                }
            }

            Outcome.Loading -> viewModel.orderState.update {
                it.copy(
                    status = Progress.Loading,
                    result = null,
                    isRetryable = false,
                    error = null,
                    side = tradeSide,
                    unitAmount = amount,
                    type = orderType
                )
            }

            is Outcome.Success -> {
                viewModel.orderState.update {
                    it.copy(
                        result = result.data,
                        status = Progress.Success
                    )
                }

                // Success reports the result's own code and price rather than the live price feed.
                viewModel.trackEvent("buy_sell_orders", result.data.code, secondLabel = result.data.price)
            }
        }


    }
// end of OrderObserver
}
