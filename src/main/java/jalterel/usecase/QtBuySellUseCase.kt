/*
 * Declares the buy/sell use case contract. It exposes a state flow and methods to clear, dispose
 * and set a listener. It also has methods to read and save fee data, compute fee summaries and
 * fees, and derive buy or sell amounts from a limit price and fee.
 */
package jalterel.usecase

import kotlinx.coroutines.flow.Flow as e0_2
import kotlinx.coroutines.flow.Flow as h_2
import kotlinx.coroutines.flow.SharedFlow as v_2
import app.config.ConfigRepository
import app.core.Outcome
import me.FeeItem
import app.jalterel.QtFeeSummaryData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface QtBuySellUseCase
{
    val state: StateFlow<QtBuySellState>

    fun clear()
    fun dispose()
    fun setListener(listener: ConfigRepository)

    // h_2 and e0_2 are import aliases of Flow, and v_2 is an alias of SharedFlow.
    fun getFeeDataFlow(side: OrderSide, type: OrderType): h_2<Outcome<String, List<FeeItem>>>
    fun saveFeeData(key: String, jsonString: String)

    // Unlike the other calculations, this one returns a SharedFlow of outcomes that carry an error
    // string or a summary.
    fun calculateSummary(side: OrderSide, price: Double, quote: Double, base: Double, isGstEnabled: Boolean, isBuyerFeeInCoin: Boolean): v_2<Outcome<String, QtFeeSummaryData>>
    fun calculateFee(side: OrderSide, amount: Double, isGstEnabled: Boolean): e0_2<QtFeeSummaryData?>

    fun calculateBuyAmount(side: OrderSide, amount: Double, limitPrice: Double, fee: Double): Flow<QtAmountResult?>
    fun calculateSellAmount(side: OrderSide, quantity: Double, limitPrice: Double, fee: Double): Flow<QtAmountResult?>
}
