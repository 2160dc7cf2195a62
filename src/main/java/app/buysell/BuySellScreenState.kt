/*
 * Holds the Compose snapshot state for an amount-entry screen and checks the entered amount
 * against a quote's limits. The UI reads the text, the parsed value, the quote, the error and the
 * flag fields. The validateAmount extension waits 500 ms and then calls validateSellAmount or
 * validateBuyAmount, depending on isSellMode. Both methods rewrite errorMessage and showWarning,
 * and buy validation also sets showMaxHint. isInputValid combines the error text with the amount.
 * The quote and amountValue must be set before validating; otherwise the result is "No data has
 * been passed" or enter_valid_amount.
 */
package app.buysell

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.core.roundToDecimalsDefault
import kotlinx.coroutines.CoroutineScope
import numberformat.formatAmount
import numberformat.formatNumber
import app.core.orZero
import quote.Quote
import app.ui.shimmer.ShimmerState
import ralrevik.application.R
import kotlinx.coroutines.Job
import androidx.compose.foundation.lazy.LazyListState

/**
 * Holds the state of the buy/sell amount screen.
 */
internal class BuySellScreenState(
  val listState:    LazyListState,
  val shimmerState: ShimmerState,
  val isSellMode:   Boolean,
  val context:      Context,
  val scope:        CoroutineScope,
) {
  val amountText                 = mutableStateOf("")
  /**
   * Each get property only reads its state's value, so reading it inside composition or
   * derivedStateOf still subscribes to changes.
   */
  val getAmountText: String get() = amountText.value

  val quote                      = mutableStateOf<Quote.Limits?>(null)
  val getQuote: Quote.Limits?    get() = quote.value

  /**
   * Starts at -1.0, so an untouched field fails isInputValid and validation reports
   * enter_valid_amount.
   */
  val amountValue                = mutableStateOf(-1.0)
  val getAmountValue: Double     get() = amountValue.value
  val isLoading                  = mutableStateOf(false)
  val inputHint                  = mutableStateOf("")
  val showWarning                = mutableStateOf(false)
  val errorMessage               = mutableStateOf("")
  val maxAmount                  = mutableStateOf(0.0)
  /**
   * derivedStateOf takes ScreenAction kind 0, which returns listState.c(). The value is recomputed
   * only when snapshot state read there changes.
   */
  val listAtTop                  = derivedStateOf(ScreenAction(this, 0))

  val isSubmitting     = mutableStateOf(false)
  val isFocused        = mutableStateOf(false)
  /** Set when the remaining amount is above 1 but below the quote's minimum. */
  val showMaxHint      = mutableStateOf(false)

  var validationJob: Job? = null

  // ── Derived ───────────────────────────────────────────────────────────────
  val isInputValid: Boolean get() =
    errorMessage.value.isBlank() && getAmountValue.orZero > 0.0

  // ── Mutations ─────────────────────────────────────────────────────────────
  fun setShowWarning(value: Boolean) { showWarning.value = value }

  /**
   * Validates the current [amountText] / [getAmountValue] against the
   * [getQuote] limits and updates [errorMessage] / [showWarning].
   */
  fun validateSellAmount() {
    // Cleared first so that only the branch that wins below can turn the warning back on.
    setShowWarning(false)
    val q = getQuote
    // Branches are tried in order and the first match wins. With min 10, max 1000 and available
    // 500, an amount of 1200 reports the max error rather than the balance warning. A
    // below-minimum amount is reported only after every other check passes.
    errorMessage.value = when {
      q == null -> "No data has been passed"
      q.availableAmount == 0.0 -> {
        setShowWarning(true)
        context.getString(R.string.insufficient_balance_error, q.minAmount.formatAmount(), getAmountText)
      }
      getAmountValue <= 0.0 -> context.getString(R.string.enter_valid_amount)
      getAmountValue.orZero > q.maxAmount.orZero -> context.getString(R.string.buy_max_quote_error, q.maxAmount.formatNumber(), getAmountText)
      // An amount of 600 with 500 available lands here: a warning plus buy_max_quote_warning
      // showing 500.
      getAmountValue.orZero > q.availableAmount.orZero && q.availableAmount.orZero != 0.0 -> {
        setShowWarning(true)
        context.getString(R.string.buy_max_quote_warning, q.availableAmount.formatNumber(), getAmountText)
      }
      // Reaching this branch means the previous one failed only because availableAmount.orZero is
      // 0.
      getAmountValue.orZero > q.availableAmount.orZero -> { setShowWarning(true); context.getString(R.string.sell_max_quote_warning) }
      getAmountValue.orZero < q.minAmount.orZero -> context.getString(R.string.buy_min_quote_error, q.minAmount.formatNumber(), getAmountText)
      else -> ""
    }
  }

  /**
   * Validates the current buy amount against the [getQuote] limits.
   */
  fun validateBuyAmount() {
    setShowWarning(false)
    val q = getQuote
    if (q == null) {
      errorMessage.value = "No data has been passed"
    } else {
      // In buy mode the minimum is checked before the balance, so with min 10 an amount of 5
      // reports the minimum error even if the balance is also short.
      errorMessage.value = when {
        getAmountValue <= 0.0 -> context.getString(R.string.enter_valid_amount)
        getAmountValue.orZero < q.minAmount.orZero -> context.getString(R.string.buy_min_quote_error, q.minAmount.formatNumber(), getAmountText)
        // Both sides are rounded with roundToDecimalsDefault before comparing, so amounts that are
        // equal after rounding pass.
        getAmountValue.orZero.roundToDecimalsDefault() > q.availableAmount.roundToDecimalsDefault().orZero -> {
          setShowWarning(true)
          context.getString(R.string.buy_max_quote_warning, q.availableAmount.formatNumber(), getAmountText)
        }
        else -> ""
      }
    }
    // ── Max hint: set when the remaining amount is above 1 but below the quote's minimum
    val remaining = getQuote?.availableAmount.orZero - getAmountValue.orZero
    // With 50 available, an amount of 45 and min 10, remaining is 5: below 10 and above 1, so the
    // hint shows. A remaining of 0.5 or 12 hides it. This also runs with a null quote, using
    // orZero for available and min.
    showMaxHint.value = remaining < getQuote?.minAmount.orZero && remaining > 1.0
  }
}
