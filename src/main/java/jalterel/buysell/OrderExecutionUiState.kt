package jalterel.buysell

import app.jalterel.QtTradeResult
import trade.BuySellSide
import trade.BuySellUiStatus
import progress.Progress

/**
 * The defaults describe an idle market buy with no result, no error and no price update yet.
 */
data class OrderExecutionUiState(
    val progressState: Progress = Progress.Idle,
    val tradeResult: QtTradeResult? = null,
    val isPriceUpdated: Boolean = false,
    val errorMessage: String? = null,
    val side: BuySellSide = BuySellSide.Buy,
    val amountOrQuantity: Double = 0.0,
    val type: BuySellUiStatus = BuySellUiStatus.Market,
    // Whether a failed order may be sent again (QtBuySellViewModel's order observer sets it).
    val isRetryable: Boolean = false,
)
