/*
 * Computes a fee summary for a limit order and emits it into a flow collector of outcomes. Fee
 * items come from impl.feeCache, keyed by side and order type. On a miss, it emits Loading and
 * fetches them from the repository; a successful result is cached, and a failure emits a network
 * error and ends the call. The buy or sell branch then turns the fee, GST and TDS percentages into
 * amounts, builds a per-fee breakup and emits success.
 */
package jalterel.usecase

import jalterel.usecase.QtFeeResult as ApiResult
import app.core.Outcome
import app.core.emitNetworkError
import app.core.emitSuccess
import app.core.toBooleanOrFalse
import me.FeeItem
import me.FeeType
import app.jalterel.QtFeeSummaryData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Outcome<String, QtFeeSummaryData>>.calculateLimitPriceSummary(
    impl: QtBuySellUseCaseImpl,
    isGstEnabled: Boolean,
    side: OrderSide,
    limitPrice: Double,
    inputAmount: Double,
    quantity: Double,
    isCompleteBalance: Boolean,
)
{
    impl.logger.debug(
        """
            Limit Fee Summary : Calculating
            GST enabled : $isGstEnabled
            Side : $side || Limit Price : $limitPrice
            Input Amount : $inputAmount || Quantity : $quantity
            """.trimIndent()
    )

    // The key holds only side and order type, not the coin pair, so one cached fee list serves
    // every symbol for that side.
    val cacheKey = "${side.value}-${OrderType.Limit.value}"
    val fees: List<FeeItem>

    val cachedFee = impl.feeCache[cacheKey]
    if (cachedFee != null)
    {
        impl.logger.debug("Limit Fee Summary : Fee data found in cache")
        fees = cachedFee
    }
    else
    {
        impl.logger.debug("Limit Fee Summary : Fee data not found in cache fetching from server")
        // Loading is emitted only on a cache miss, before the suspending fetch.
        emit(Outcome.Loading)
        val result = impl.repository.fetchJalteRelCoins(
            symbol = "${impl.baseCoin}-${impl.quoteCoin}",
            type = side,
            orderType = OrderType.Limit,
        )

        when (result)
        {
            is ApiResult.Success -> {
                impl.logger.debug("Limit Fee Summary : Fee fetched & saved in cached")
                impl.feeCache[cacheKey] = result.data
                fees = result.data
            }

            is ApiResult.Error -> {
                impl.logger.error("Limit Fee Summary : Fee fetch failed - $result")
                emitNetworkError(result.message)
                // Returning here means no success is emitted, and fees is never read on this path.
                return
            }
        }
    }

    val feeCalculator = impl.feeCalculator
    // Chooses below whether buy TDS is charged on the full buying amount or on the amount net of
    // fee and GST.
    val isComplete = impl.state.value.pairInfo?.isComplete.toBooleanOrFalse()
    val calculatorLogger = feeCalculator.logger
    val feeSummary = when (side)
    {
        OrderSide.BUY -> {
            calculatorLogger.debug("Buy Fee : Calculation on Price : $limitPrice | Amount : $inputAmount")
            // Percentages are divided by 100 to become fractions; the fee rate is looked up with
            // inputAmount, so it may vary with order size.
            val feePercent = feeCalculator.getFeePercentage(fees, inputAmount) / 100.0
            // GST counts only when a Gst item exists and isGstEnabled is true, otherwise it is
            // 0.0; find takes the first match.
            val gstPercent = fees.find { it.type == FeeType.Gst && isGstEnabled }?.let { it.percentage / 100.0 } ?: 0.0
            val tdsPercent = fees.find { it.type == FeeType.Tds }?.let { it.percentage / 100.0 } ?: 0.0
            calculatorLogger.debug(
                """
            Buy Fee : Percentage
            Fee : $fees
            GST : $gstPercent
            TDS : $tdsPercent
        """.trimIndent()
            )
            calculatorLogger.debug(" isCompleteBalance : $isCompleteBalance")

            // When the whole balance is spent, fee, GST and TDS are taken out of the input amount
            val buyingAmount = if (isCompleteBalance)
            {
                // Example: input 1000, fee 0.2%, GST 18%, TDS 1% gives divisor 1.01236, so buying
                // ≈ 987.79. Fee ≈ 1.976, GST ≈ 0.356 and TDS on the full amount ≈ 9.878 bring the
                // total back to ≈ 1000.
                inputAmount / (1 + (feePercent * gstPercent + feePercent + tdsPercent))
            }
            else
            {
                inputAmount
            }
            calculatorLogger.debug("Buy Fee : Buying Amount : $buyingAmount")

            val feeAmount = feePercent * buyingAmount
            val gstAmount = if (gstPercent > 0.0) gstPercent * feeAmount else 0.0
            val tdsAmount = if (tdsPercent > 0.0)
            {
                (if (!isComplete) buyingAmount - (feeAmount + gstAmount) else buyingAmount) * tdsPercent
            }
            else
            {
                0.0
            }
            calculatorLogger.debug(
                """
            Buy Fee : Amount
            Fee : $feeAmount
            GST : $gstAmount
            TDS : $tdsAmount
        """.trimIndent()
            )

            // Double division, so a zero limitPrice yields Infinity or NaN rather than throwing.
            val buyQuantity = buyingAmount / limitPrice
            // The buyer pays the buying amount plus every charge on top.
            val totalAmount = buyingAmount + feeAmount + gstAmount + tdsAmount
            // The breakup keeps the order of fees; other types get 0.0, and a Gst item shows 0.0
            // when GST is disabled.
            val feeBreakup = fees.map { fee ->
                val amount = when (fee.type)
                {
                    FeeType.Fee -> feeAmount
                    FeeType.Gst -> gstAmount
                    FeeType.Tds -> tdsAmount
                    else -> 0.0
                }
                QtFeeSummaryData.FeeBreakup(fee.type, fee.percentage, amount, fee.name)
            }
            val summary = QtFeeSummaryData(
                OrderSide.BUY,
                OrderType.Limit,
                buyingAmount,
                buyQuantity,
                limitPrice,
                buyingAmount,
                totalAmount,
                feeBreakup,
            )
            calculatorLogger.debug("Buy Fee : Completed\n$summary")
            summary
        }

        OrderSide.SELL -> {
            calculatorLogger.debug("Sell Fee : Calculation on Price : $limitPrice | Amount : $inputAmount")
            val feePercent = feeCalculator.getFeePercentage(fees, inputAmount) / 100.0
            val gstPercent = fees.find { it.type == FeeType.Gst && isGstEnabled }?.let { it.percentage / 100.0 } ?: 0.0
            val tdsPercent = fees.find { it.type == FeeType.Tds }?.let { it.percentage / 100.0 } ?: 0.0
            calculatorLogger.debug(
                """
            Sell Fee : Percentage
            Fee : $fees
            GST : $gstPercent
            TDS : $tdsPercent
        """.trimIndent()
            )

            // On a sell, charges come out of the input amount, and TDS always uses the net base
            // whatever the pair's completeness.
            val feeAmount = feePercent * inputAmount
            val gstAmount = if (gstPercent > 0.0) gstPercent * feeAmount else 0.0
            val tdsAmount = if (tdsPercent > 0.0) (inputAmount - (feeAmount + gstAmount)) * tdsPercent else 0.0
            calculatorLogger.debug(
                """
            Sell Fee : Amount
            Fee : $feeAmount
            GST : $gstAmount
            TDS : $tdsAmount
        """.trimIndent()
            )

            val sellQuantity = inputAmount / limitPrice
            // Example with the same rates on 1000: fee 2, GST 0.36, TDS 9.9764, so received ≈
            // 987.66.
            val receivedAmount = inputAmount - (feeAmount + gstAmount + tdsAmount)
            val feeBreakup = fees.map { fee ->
                val amount = when (fee.type)
                {
                    FeeType.Fee -> feeAmount
                    FeeType.Gst -> gstAmount
                    FeeType.Tds -> tdsAmount
                    else -> 0.0
                }
                QtFeeSummaryData.FeeBreakup(fee.type, fee.percentage, amount, fee.name)
            }
            val summary = QtFeeSummaryData(
                OrderSide.SELL,
                OrderType.Limit,
                inputAmount,
                sellQuantity,
                limitPrice,
                inputAmount,
                receivedAmount,
                feeBreakup,
            )
            calculatorLogger.debug("Sell Fee : Completed\n$summary")
            summary
        }
    }
    impl.logger.debug("Limit Fee Summary : Fee calculation completed\n$feeSummary")

    emitSuccess(feeSummary)
}
