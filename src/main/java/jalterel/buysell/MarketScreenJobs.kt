package jalterel.buysell

import kotlinx.coroutines.CoroutineScope

/** The market form's state, under the name its amount check takes it by. */
typealias MarketScreenState = JalteRelOrderState

/**
 * The job a market form launches on each amount change: the delayed amount check
 * ([validateAmount]) of its [state].
 */
class MarketScreenValidateAmountJob(private val state: MarketScreenState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        validateAmount(state)
    }
}

/** Whether the form's confirm button is enabled: its buy/sell button state. */
val JalteRelOrderState.confirmEnabled get() = isBuySellTabEnabled
