/*
 * Records each fee-summary outcome for a limit order in the view model's priceInfoState. Success
 * stores the summary. Failure stores the message and then suspends for 500 ms. Loading clears any
 * earlier error. Each change is a copy made inside the flow's atomic update.
 */
package jalterel.buysell

import progress.Progress
import app.core.Outcome
import app.jalterel.QtFeeSummaryData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CalculateLimitFeeSummaryCoroutine(private val viewModel: QtBuySellViewModel) {
    suspend fun invoke(outcome: Outcome<String, QtFeeSummaryData?>) {
        if (outcome is Outcome.Success) {
            viewModel.priceInfoState.update { it.copy(progress = Progress.Success, feeSummary = outcome.data) }
        } else if (outcome is Outcome.Failure) {
            viewModel.priceInfoState.update {
                it.copy(
                    progress = Progress.Error,
                    errorMessage = outcome.message
                )
            }
            // The error is already published before this pause, so the caller resumes only half a
            // second after the failure shows.
            delay(500)
        } else if (outcome == Outcome.Loading) {
            viewModel.priceInfoState.update { it.copy(progress = Progress.Loading, errorMessage = null) }
        }
    }
}
