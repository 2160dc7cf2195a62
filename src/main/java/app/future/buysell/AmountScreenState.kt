package app.future.buysell

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * The futures order form's amount state: the side and order type, the amount (typed, set, or a
 * fraction of [available]) with its error, the limit price text and value, the trigger and stop
 * prices, take-profit and stop-loss, the option picked (its first is the trigger pair's id) and the
 * leverage, read through [leverageSource] when [loadLeverage] runs. [minAmount] and [available]
 * bound the amount; the total is the amount at the limit price, or at [markPrice] for a market order.
 */
@Stable
class AmountScreenState(
    val scope: CoroutineScope,
    private val side: BuySellSide,
    private val leverageSource: () -> Pair<Int, Boolean>?,
) {
    val orderType: MutableState<BuySellUiStatus> = mutableStateOf(BuySellUiStatus.Market)
    val amountText: MutableState<String> = mutableStateOf("")
    private val amount = mutableDoubleStateOf(0.0)
    val amountError: MutableState<String?> = mutableStateOf(null)
    val available = mutableDoubleStateOf(0.0)
    val minAmount = mutableDoubleStateOf(0.0)
    val markPrice = mutableDoubleStateOf(0.0)
    val priceText: MutableState<String?> = mutableStateOf(null)
    private val limitPrice = mutableDoubleStateOf(0.0)
    val priceState: MutableState<String?> = mutableStateOf(null)
    val stopState: MutableState<String?> = mutableStateOf(null)
    val takeProfit: MutableState<String?> = mutableStateOf(null)
    val stopLoss: MutableState<String?> = mutableStateOf(null)
    val selectedOption: MutableState<Pair<String?, String?>?> = mutableStateOf(null)
    private val leverageState: MutableState<Pair<Int, Boolean>?> = mutableStateOf(null)

    fun tradeSide(): BuySellSide = side

    fun getOrderType(): BuySellUiStatus = orderType.value

    fun getAmount(): Double = amount.doubleValue

    fun getPriceText(): String? = priceText.value

    fun getSelectedOption(): Pair<String?, String?>? = selectedOption.value

    fun setLimitPrice(price: Double) {
        limitPrice.doubleValue = price
    }

    /** Sets the amount (and its text); [validate] checks it against the minimum and the balance. */
    fun setAmount(value: Double, validate: Boolean) {
        amount.doubleValue = value
        amountText.value = if (value == 0.0) "" else value.toBigDecimal().stripTrailingZeros().toPlainString()
        if (validate) validate() else amountError.value = null
    }

    /** As [setAmount]; -1 clears the amount. */
    fun updateAmount(value: Double, validate: Boolean) = setAmount(if (value < 0) 0.0 else value, validate)

    /** Sets the amount to [fraction] of the available balance (1.0: all of it). */
    fun updateFraction(fraction: Double, validate: Boolean) = setAmount(available.doubleValue * fraction, validate)

    private fun validate() {
        val value = amount.doubleValue
        amountError.value = when {
            value <= 0.0 -> "Enter a valid amount"
            value < minAmount.doubleValue -> "Minimum amount is ${minAmount.doubleValue}"
            value > available.doubleValue -> "Insufficient balance"
            else -> null
        }
    }

    /** Whether the order can go: a valid amount, and for a limit order a limit price. */
    fun isValid(): Boolean =
        amountError.value == null && amount.doubleValue > 0.0 &&
            (orderType.value != BuySellUiStatus.LimitType || limitPrice.doubleValue > 0.0)

    /** The order's value: the amount at the limit price, or at the mark price for a market order. */
    fun getTotal(): Double =
        amount.doubleValue * if (orderType.value == BuySellUiStatus.LimitType) limitPrice.doubleValue else markPrice.doubleValue

    fun loadLeverage() {
        leverageState.value = leverageSource()
    }

    /** The leverage and whether it may change, as last loaded. */
    fun leverage(): Pair<Int, Boolean>? = leverageState.value
}
