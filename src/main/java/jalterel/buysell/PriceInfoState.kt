package jalterel.buysell

import app.jalterel.QtFeeSummaryData
import jalterel.usecase.QtBuySellState
import progress.Progress

/**
 * The order preview of the quick-trade screen: where its fee summary's calculation stands, the
 * summary, its error and the prices it was made at.
 */
data class PriceInfoState(
    val progress: Progress = Progress.Idle,
    val feeSummary: QtFeeSummaryData? = null,
    val errorMessage: String? = null,
    val price: QtBuySellState.PairPrices? = null,
)
