package app.buysell

import kotlinx.coroutines.delay

/**
 * Validates the entered amount after a 500 ms delay.
 *
 * Called with [BuySellScreenState] as receiver.
 */
internal suspend fun BuySellScreenState.validateAmount() {
  // delay is cancellable, so cancelling the job within 500 ms skips validation.
  delay(500L)
  if (isSellMode) validateSellAmount() else validateBuyAmount()
}
