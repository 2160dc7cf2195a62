package buysell

import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * Where the quick-trade screen starts: the pair ([startCoinCode] priced in [startQuoteCurrency]),
 * the side, the order type and whether limit orders are offered (null: not known).
 */
class FBuySellStateHolder(
    val startCoinCode: String,
    val startQuoteCurrency: String,
    val orderSide: BuySellSide,
    val orderType: BuySellUiStatus,
    val limitEnabled: Boolean?,
)
