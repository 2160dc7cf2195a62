package orderevents

import app.buysell.BuySellScreenState
import app.buysell.BuySellUiState
import app.di4.AnalyticsEventBuilder

/** The "buy_sell_order_confirm" event's properties: the pack, the side, the amount entered and whether it passed its check. */
internal class OrderConfirmParams(
    private val screenState: BuySellScreenState,
    private val packName: String,
    private val uiState: BuySellUiState,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(p1: AnalyticsEventBuilder) {
        p1.put(packName, "pack_name")
        p1.put(uiState.packId, "pack_id")
        p1.put(if (screenState.isSellMode) "sell" else "buy", "type")
        p1.put(screenState.getAmountText, "amount")
        p1.put(screenState.isInputValid, "is_valid")
        p1.put(uiState.viewFees, "view_fees")
    }
}
