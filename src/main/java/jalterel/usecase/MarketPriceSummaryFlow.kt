/*
 * Produces a market-order fee summary for one side and amount and emits it to a shared flow. Fee
 * items come from the use case's feeCache, keyed by side and market order type. On a miss they are
 * fetched from the repository and stored back. With pair prices in state, the fee calculator runs
 * on the side's price and a Success is emitted. A PriceChangeHandler holding the same price and
 * fee-list holders is then installed on the use case, so later price changes recalculate with
 * them. A failed fetch or missing prices emit a Failure instead.
 */
package jalterel.usecase

import jalterel.usecase.QtCallResult as ApiResult
import app.core.Outcome
import app.core.toDoubleOrZero
import me.FeeItem
import app.jalterel.QtFeeSummaryData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class MarketPriceSummaryFlow(
    private val useCase: QtBuySellUseCaseImpl,
    private val side: OrderSide,
    private val amount: Double,
    private val gstEnabled: Boolean,
    private val collector: MutableSharedFlow<Outcome<String, QtFeeSummaryData>>,
) {

    context(scope: CoroutineScope)
    suspend operator fun invoke() {
        useCase.logger.d(
            message = "Market Fee Summary : Calculating" +
                " - Side : ${side}" +
                " || Amount : $amount" +
                " || GST enabled : $gstEnabled"
        )

        // An ObjectRef is used so the same holder can be handed to PriceChangeHandler. The key is
        // the side value, a hyphen and the market type value, the same key written back after a
        // successful fetch.
        val feeList = Ref.ObjectRef<List<FeeItem>?>().apply {
            element = useCase.feeCache[side.value + "-" + OrderType.Market.value] as List<FeeItem>?
        }

        when (feeList.element) {
            null -> {
                useCase.logger.d(
                    message = "Market Fee Summary : Fee data not found in cache fetching from server"
                )

                // Loading is emitted in its own coroutine on the use case scope, so this function
                // does not suspend on that emission.
                useCase.scope.launch {
                    collector.emit(value = Outcome.Loading)
                }

                when (
                    val feeResult = useCase.repository.fetchJalteRelCoins(
                        pairKey = "${useCase.pairBase}-${useCase.pairQuote}",
                        side = side,
                        orderType = OrderType.Market
                    )
                ) {
                    is ApiResult.Failure -> {
                        useCase.logger.e(
                            message = "Market Fee Summary : Fee fetch failed - $feeResult"
                        )

                        collector.emit(
                            Outcome.Failure(message = feeResult.message)
                        )
                        // A failed fetch caches nothing, so the next call misses again and retries
                        // the repository.
                        return
                    }

                    is ApiResult.Success -> {
                        useCase.logger.d(
                            message = "Market Fee Summary : Fee fetched & saved in cached"
                        )

                        // The fetched list is both cached and placed in the shared holder, so
                        // later calls hit the cache and the price handler sees the same list.
                        useCase.feeCache[side.value + "-" + OrderType.Market.value] = feeResult.data
                        feeList.element = feeResult.data
                    }
                }
            }

            else -> {
                useCase.logger.d(
                    message = "Market Fee Summary : Fee data found in cache"
                )
            }
        }

        val prices = useCase.state.value.pairPrices
        if (prices != null) {
            // The price sits in a DoubleRef shared with PriceChangeHandler, which compares
            // incoming prices against it. BUY reads buyPrice and SELL reads sellPrice, and a
            // missing value becomes zero.
            val lastPrice = Ref.DoubleRef().apply {
                element = when (side) {
                    OrderSide.BUY -> useCase.state.value.pairPrices?.buyPrice.toDoubleOrZero()
                    OrderSide.SELL -> useCase.state.value.pairPrices?.sellPrice.toDoubleOrZero()
                }
            }

            useCase.logger.d(
                message = "Market Fee Summary : Calculating with coin price : ${lastPrice.element}"
            )

            val summary = useCase
                .feeCalculator
                .calculate(
                    side = side,
                    pairPrice = lastPrice.element,
                    orderAmount = amount,
                    feeList = feeList.element,
                    isGstIncluded = gstEnabled
                )
            useCase.logger.d(
                message = "Market Fee Summary : Fee calculation completed\n$summary"
            )

            collector.emit(
                Outcome.Success(data = summary)
            )

            // This assignment replaces the use case's handler reference, so price updates routed
            // through that field use this call's side, amount and GST choice.
            useCase.priceChangeHandler = PriceChangeHandler(
                side = side,
                lastPrice = lastPrice,
                useCase = useCase,
                collector = collector,
                amount = amount,
                feeList = feeList,
                gstEnabled = gstEnabled,
            )

            return
        }

        useCase.logger.e(
            message = "Market Fee Summary : Pair price not found"
        )
        collector.emit(
            Outcome.Failure(message = "Unable to fetch price at this moment")
        )
        // When prices are missing, fee data is saved through configRepository if it is present,
        // with a null base or quote passed as an empty string.
        useCase.configRepository?.saveFeeData(
            pairBase = useCase.pairBase.orEmpty(),
            pairQuote = useCase.pairQuote.orEmpty()
        )
    }
}
