package jalterel.buysell

import app.core.Outcome
import app.jalterel.QtFeeSummaryData
import kotlinx.coroutines.flow.update

/**
 * Shows each outcome of one order preview ([ConfirmPreviewAction]) in the view model's
 * priceInfoState: a summary after the first one was worked out again on a price change, so it is
 * marked as such; each summary keeps the prices it was made at.
 */
class SummaryResultAction(private val viewModel: QtBuySellViewModel) : suspend (Outcome<String, QtFeeSummaryData>) -> Unit {
    private var shown = false

    override suspend fun invoke(outcome: Outcome<String, QtFeeSummaryData>) {
        CalculateMarketFeeSummaryCoroutine(viewModel, shown && outcome is Outcome.Success).invoke(outcome)
        if (outcome is Outcome.Success) {
            shown = true
            viewModel.priceInfoState.update { it.copy(price = viewModel.useCase.state.value.pairPrices) }
        }
    }
}
