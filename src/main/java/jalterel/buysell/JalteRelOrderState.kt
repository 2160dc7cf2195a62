/*
 * Holds the Compose state of one buy or sell order form: a price that acts as the upper bound for
 * the amount, the entered amount and its raw text, the quote's pair info, the selected percent and
 * an error message. Amount changes come from typing or a percent choice; each non-empty change
 * hands the previous tradeJob to m and launches a new MarketScreenValidateAmountJob through
 * scope.d. The market and limit checks compare the amount with the quote's limits and the price
 * and write errorMessage, which isPreviewReady then reads.
 */
package jalterel.buysell

import Cj.*
import Cj.d
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.core.roundToDecimalsDefault
import trade.BuySellSide
import app.trading.formatAmount
import app.core.orZero
import app.trading.orZeroInt
import kotlinx.coroutines.CoroutineScope
import jalterel.usecase.QtBuySellState
import jalterel.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

class JalteRelOrderState(
    val context: Context,
    val side: BuySellSide,
    val scope: CoroutineScope
) {
    /**
     * Keeps the most recent validation job, so the next input can deal with it before launching
     * another.
     */
    var tradeJob: Job? = null

    @JvmField
    val priceValue = mutableStateOf<Double?>(null)

    fun getPriceValue(): Double? = priceValue.value

    @JvmField
    val amountValue = mutableStateOf<Double>(-1.0)
    fun getAmountValue(): Double = amountValue.value
    @JvmField
    val quote = mutableStateOf<QtBuySellState.PairInfo?>(null)

    fun getQuote(): QtBuySellState.PairInfo? = quote.value

    val amountInput = mutableStateOf<String>("")
    val isBuySellTabEnabled = mutableStateOf<Boolean>(false)
    @JvmField
    val errorMessage = mutableStateOf<String>("")

    fun getErrorMessage(): String = errorMessage.value

    /**
     * -1 means no percent is chosen; typing resets it to -1.
     */
    val selectedPercent = mutableIntStateOf(-1)


    /**
     * Needs both an empty error and a strictly positive amount; for example, amount 0.0 or -1.0
     * gives false even with no error text.
     */
    fun isPreviewReady() =  getErrorMessage().isBlank() && getAmountValue().orZero() > 0.0


    fun onAmountInputChanged(s: String?) {
        amountInput.value = s.orEmpty()
        // Blank or unparsable text counts as 0.0: "12.5" gives 12.5, while "abc" and "" give 0.0.
        amountValue.value = if (s.isNullOrEmpty() || s.isBlank()) 0.0 else s.toDoubleOrNull().orZero()
        selectedPercent.intValue = -1
        // Empty input clears the error and disables the tab directly, with no job; text made only
        // of spaces is not empty, so it still launches validation.
        if (s.isNullOrEmpty().not()) {
            tradeJob?.m(null)
            tradeJob = scope.d(
                Dispatchers.c,
                block = MarketScreenValidateAmountJob(this)
            )
        } else {
            errorMessage.value = ""
            isBuySellTabEnabled.value = false
        }
    }

    fun onPercentSelected(percent: Int) {
        // The amount is a share of the price: with price 250.0, 40 gives 250.0 × 40 / 100 = 100.0,
        // and 100 takes the price as it is. A null price gives 0.0.
        amountValue.value =
            if (percent == 100) getPriceValue().orZero() else (getPriceValue()?.times(percent)?.div(100)).orZero()
        tradeJob?.m(null)
        tradeJob = scope.d(
            Dispatchers.c,
            block = MarketScreenValidateAmountJob(this)
        )
        // The text field is rewritten only for a positive amount, using buy precision on the Buy
        // side and sell precision otherwise.
        if (getAmountValue() > 0.0) amountInput.value = getAmountValue().formatAmount(
            if (side is BuySellSide.Buy) getQuote()?.buyPrecision.orZeroInt() else getQuote()?.sellPrecision.orZeroInt(),
            truncate = 2
        )
        // Set last, after the amount and text, so the chosen percent stays recorded.
        selectedPercent.intValue = percent
    }

    fun updateErrorMessage() {
        // Without a price the check returns early and leaves the previous error and tab flag
        // unchanged.
        if (getPriceValue() == null) return
        val response = getQuote()

        val value = getPriceValue()
        // The first matching case wins, so min comes before max and max before the price cap: with
        // min 10, max 1000 and price 500, amount 5 gives the min message, and 600 passes min and
        // max but gets the price message.
        val message = when {
            value == null -> context.getString(R.string.price_scale_not_present)
            // An amount of 0 with non-blank text such as "0" skips this case and is caught by the
            // min check.
            getAmountValue() <= 0.0 && amountInput.value.isBlank()-> context.getString(R.string.please_enter_the_amount)
            getAmountValue().orZero() < response?.minMarketOrder.orZero() -> {
                context.getString(
                    R.string.min_market_order_place,
                    response?.minMarketOrder.formatAmount(getQuote()?.buyPrecision ?: 2, truncate = 2),
                    response?.marketCurrency
                )
            }

            getAmountValue().orZero() > response?.maxMarketOrder.orZero() -> {
                context.getString(
                    R.string.max_market_order_place,
                    response?.maxMarketOrder.formatAmount(getQuote()?.buyPrecision ?: 2, truncate = 2),
                    response?.marketCurrency
                )
            }

            getAmountValue().orZero().roundToDecimalsDefault(truncate = 3) > getPriceValue().orZero().roundToDecimalsDefault(truncate = 3) -> {
                // A price of exactly 0.0 means any positive amount exceeds it, so this case
                // reports the market as not available instead of naming a cap.
                if (getPriceValue() == 0.0) {
                    context.getString(R.string.market_not_available, response?.marketCurrency)
                } else {
                    context.getString(
                        R.string.market_order_error,
                        response?.marketCurrency,
                        getPriceValue().formatAmount(getQuote()?.buyPrecision ?: 2, truncate = 2),
                        response?.marketCurrency
                    )
                }

            }

            else -> ""
        }
        errorMessage.value = message
        // The tab flag becomes true only when there is an error message and the price is exactly
        // 0.0; every other case sets it false.
        isBuySellTabEnabled.value = !(getErrorMessage().isBlank() || value != 0.0)
    }

    /**
     * Limit variant: it uses the limit minimum, limitCurrency and sell precision, has no maximum
     * check, and does not touch isBuySellTabEnabled.
     */
    fun updateLimitError() {
        if (getPriceValue() == null) return
        val response = getQuote()
        val value = getQuote()
        val message = when {
            value == null -> context.getString(R.string.price_scale_not_present)

            getAmountValue() <= 0.0 && amountInput.value.isBlank() -> context.getString(2131953302)

            getAmountValue().orZero() < response?.minLimitOrder.orZero() -> {
                context.getString(
                    R.string.min_limit_order_place,
                    response?.minLimitOrder.formatAmount(getQuote()?.sellPrecision ?: 2, truncate = 2),
                    response?.limitCurrency,
                )
            }

            // As in the market check, a price of exactly 0.0 gets its own message, here
            // limit_order_error.
            getAmountValue().orZero().roundToDecimalsDefault(truncate = 3) > getPriceValue().orZero().roundToDecimalsDefault(truncate = 3) -> {
                if (getPriceValue() == 0.0) {
                    context.getString(R.string.limit_order_error, response?.limitCurrency)
                } else
                    context.getString(
                        R.string.market_order_error,
                        response?.limitCurrency,
                        getPriceValue().formatAmount(getQuote()?.sellPrecision ?: 2, truncate = 2),
                        response?.limitCurrency
                    )
            }

            else -> ""
        }
        errorMessage.value = message
    }
}
