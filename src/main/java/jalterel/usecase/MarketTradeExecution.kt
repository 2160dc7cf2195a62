/*
 * Checks that pair info is loaded, sends a market order to the repository's estimate call and maps
 * the result to a failure or a QtTradeResult. A successful order clears the use case before
 * emitting. A failure whose error is flagged as a balance issue also clears it before emitting.
 */
package jalterel.usecase

import jalterel.usecase.QtCallResult as ApiResult
import app.core.Outcome
import app.core.emitFailure
import app.core.emitSuccess
import app.core.toBooleanOrFalse
import app.core.toDoubleOrZero
import app.jalterel.QtTradeResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Places a market order through estimateJalteRel and emits the outcome to the context collector.
 */
internal class MarketTradeExecution(
    private val useCase: QtBuySellUseCaseImpl,
    private val side: OrderSide,
    private val marketPrice: Double,
    private val amount: Double,
    private val quantity: Double,
) {

    /**
     * The collector is a context parameter, so the caller must invoke this inside a scope that
     * provides a FlowCollector, such as a flow builder.
     */
    context(collector: FlowCollector<Outcome<String, QtTradeResult>>)
    suspend operator fun invoke() {
        useCase.logger.d(
            message = """
            |Executing Market Order
            |Side : $side || Market Price : $marketPrice
            |Amount : $amount || Quantity : $quantity
            |""".trimMargin()
        )

        val pairInfo = useCase.state.value.pairInfo
        // Without pair info the repository is never called, and only a failure is emitted.
        if (pairInfo == null) {
            useCase.logger.e(
                message = "Executing Market Order : Pair info not found"
            )

            collector.emitFailure(
                message = "Unable to fetch pair info",
            )
            return
        }

        val stream = useCase.repository.estimateJalteRel(
            pairBase = useCase.pairBase.orEmpty(),
            pairQuote = useCase.pairQuote.orEmpty(),
            side = side,
            quantity = quantity,
            orderPrice = marketPrice,
            orderType = OrderType.Market,
            amount = when (side) {
                // Only BUY passes the amount. For example, a BUY with amount 500 sends 500, while
                // a SELL sends 0.0 and relies on quantity.
                OrderSide.BUY -> amount
                else -> 0.0
            }
        )

        when (val result = stream) {
            is ApiResult.Failure -> {
                useCase.logger.e(
                    message = "Executing Market Order : Order execution failed : $result"
                )

                // isBalanceIssue may be null, and toBooleanOrFalse treats that as false. Only an
                // explicit true clears the use case, and the error object travels with the failure
                // as data.
                if (result.error?.isBalanceIssue.toBooleanOrFalse()) {
                    useCase.clear()
                }

                collector.emitFailure(
                    message = result.message,
                    data = result.error,
                )
            }

            is ApiResult.Success -> {
                useCase.logger.d(
                    message = "Executing Market Order : Order executed successfully"
                )

                // The use case is cleared before the result is emitted. Missing numeric fields in
                // the response fall back to zero, but statusCode is asserted non-null, so a null
                // data or statusCode throws instead of emitting.
                useCase.clear()
                collector.emitSuccess(
                    data = QtTradeResult(
                        totalAmount = result.data?.totalAmount.toDoubleOrZero(),
                        quantity = result.data?.quantity.toDoubleOrZero(),
                        price = result.data?.price.toDoubleOrZero(),
                        side = side,
                        orderType = OrderType.Market,
                        statusCode = result.data?.statusCode!!,
                    )
                )
            }
        }
    }
}
