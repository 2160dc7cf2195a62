/*
 * Applies a newly entered amount to the calculator's quote state, rewriting each fee and the
 * amount totals, then asks the calculator to refresh. Nothing is recomputed unless a quote is
 * present. The GST holder is used when useGst is set, otherwise the TDS holder, and a missing
 * holder skips the update but not the refresh.
 */
package app.buysell

import kotlinx.coroutines.flow.update
import me.FeeType
import quote.QuoteResponse
import app.core.toDoubleOrZero

class AmountUpdateAction(
    private val viewModel: BuySellViewModel,
    private val amount: Double
) {

    suspend operator fun invoke() {
        val calculator = viewModel.calculator
        // An empty pack selection only notifies the listener; the recalculation below still runs.
        if (calculator.selectedPacks.isEmpty()) {
            calculator.listener?.onEmpty()
        }
        val packInfo = calculator.quoteState.value
        val quote = packInfo.quote
        if (quote != null) {
            if (calculator.useGst) {
                val gstHolder = calculator.gstHolder
                if (gstHolder != null) {
                    val baseBreakdown = gstHolder.calculate(amount)
                    val gstBreakdown = gstHolder.calculate(amount)
                    // Example: a rate of 18 and a breakdown of 50 give 18 * 50 / 100 = 9, so a GST
                    // fee of 10 becomes 0.9 and any other fee of 10 becomes 5.
                    val gstRate = gstHolder.rate.value * gstBreakdown / 100.0
                    // GST fees scale with the rate-adjusted breakdown, all other fees with the breakdown itself
                    val breakdown = gstHolder.fees.associate {
                        val value = if (it.type == FeeType.Gst) {
                            it.amount * gstRate
                        } else {
                            it.amount * gstBreakdown
                        }
                        // associate keeps the last entry when two fees share a type.
                        it.type to value / 100.0
                    }
                    calculator.quoteState.update { state ->
                        state.copy(fees = state.fees.map { fee ->
                            fee.copy(amount = breakdown[fee.type].toDoubleOrZero())
                        }, amounts = QuoteResponse.Amounts(
                            amount = amount,
                            netAmount = baseBreakdown,
                            totalAmount = amount
                        ))
                    }
                }
            } else {
                val tdsHolder = calculator.tdsHolder
                if (tdsHolder != null) {
                    val breakdown =
                        tdsHolder.calculate(amount)
                    // Deductions are the sum of the breakdown's values; with 10 and 5 on an amount
                    // of 1000, totalAmount becomes 985.
                    val netAmount = tdsHolder.calculate(amount).toList().sumOf { it.second }
                    val totalAmount = amount - netAmount
                    calculator.quoteState.update { state ->
                        state.copy(fees = state.fees.map { fee ->
                            fee.copy(amount = breakdown[fee.type].toDoubleOrZero())
                        }, amounts = QuoteResponse.Amounts(
                            amount = amount,
                            netAmount = amount,
                            totalAmount = totalAmount
                        ))
                    }
                }
            }
            calculator.refresh()
        }
    }
}
