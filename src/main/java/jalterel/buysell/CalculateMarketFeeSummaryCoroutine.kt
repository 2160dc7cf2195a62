/*
 * Records each market-order fee-summary outcome in the view model's priceInfoState, as the limit
 * version does. The difference is that a successful summary can be passed through withPriceUpdated
 * first, chosen once per instance by updatePrice. Failure stores the message and suspends for 500
 * ms. Loading clears the earlier error.
 */
package jalterel.buysell

import progress.Progress
import app.core.Outcome
import app.jalterel.QtFeeSummaryData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CalculateMarketFeeSummaryCoroutine(private val viewModel: QtBuySellViewModel, private val updatePrice: Boolean) {
    suspend fun invoke(outcome: Outcome<String, QtFeeSummaryData?>) {
        if (outcome is Outcome.Success) {
            viewModel.priceInfoState.update {
                // The safe call keeps null data null, so a success without data clears feeSummary
                // whether or not updatePrice is set.
                val feeSummary = if (updatePrice) outcome.data?.withPriceUpdated() else outcome.data
                it.copy(
                    progress = Progress.Success,
                    feeSummary = feeSummary
                )
            }
        } else if (outcome is Outcome.Failure) {
            viewModel.priceInfoState.update {
                it.copy(
                    progress = Progress.Error,
                    errorMessage = outcome.message
                )
            }
            delay(500)
        } else if (outcome == Outcome.Loading) {
            viewModel.priceInfoState.update { it.copy(progress = Progress.Loading, errorMessage = null) }
        }
    }
}
