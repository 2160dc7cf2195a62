/*
 * Recalculates the market fee summary when pair prices change, acting as a two-argument callback.
 * The first argument is used for BUY and the second for any other side. It shares the price and
 * fee-list holders created by MarketPriceSummaryFlow. The price holder is updated at once, and the
 * new summary, marked as price-updated, is emitted after a one second delay.
 */
package jalterel.usecase

import app.core.Outcome
import me.FeeItem
import app.jalterel.QtFeeSummaryData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class PriceChangeHandler(
    private val side: OrderSide,
    private val lastPrice: Ref.DoubleRef,
    private val useCase: QtBuySellUseCaseImpl,
    private val collector: MutableSharedFlow<Outcome<String, QtFeeSummaryData>>,
    private val amount: Double,
    private val feeList: Ref.ObjectRef<List<FeeItem>?>,
    private val gstEnabled: Boolean,
) : (Double, Double) -> Unit {
    override fun invoke(p1: Double, p2: Double) {
        val updatedCoinPrice = when (side) {
            OrderSide.BUY -> p1
            else -> p2
        }

        // calculate fee again if price updated
        if (lastPrice.element == updatedCoinPrice) return
        lastPrice.element = updatedCoinPrice

        useCase.scope.launch {
            // Each launched coroutine reads lastPrice only after the delay. If the price moves
            // from 100 to 101 and then to 102 within a second, both coroutines calculate and emit
            // with 102.
            delay(1000L)

            useCase.logger.d(
                message = "Market Fee Summary : Coin price changed calculating fee again on coin price : ${lastPrice.element}"
            )

            var summary = useCase
                .feeCalculator
                .calculate(
                    side = side,
                    pairPrice = lastPrice.element,
                    orderAmount = amount,
                    feeList = feeList.element,
                    isGstIncluded = gstEnabled
                )

            summary = QtFeeSummaryData.withPriceUpdated(summaryData = summary)
            useCase.logger.d(
                message = "Market Fee Summary : Fee calculation completed\n$summary"
            )

            // The emit suspends in the launched coroutine, not in the caller of invoke, which
            // returns immediately.
            collector.emit(
                Outcome.Success(data = summary)
            )
        }
    }
}
