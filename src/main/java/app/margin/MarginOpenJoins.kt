package app.margin

import androidx.compose.material3.ExperimentalMaterial3Api
import app.ui.screen.FWallet
import pairs.PairInfo
import prices.PriceInfo
import app.future.PositionData as OpenPosition
import app.trade.ui.PositionData

/**
 * Opens the margin sheet for a position of the positions list: its figures as the sheet counts
 * them, the pair's mark price from [priceMap], and the futures wallet's free balance ([wallet]) as
 * the most that may be added; it opens on its add side.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun MarginModeSheetState.open(position: OpenPosition, pairInfo: PairInfo?, wallet: FWallet?, priceMap: Map<String, PriceInfo>) {
    priceMap[position.symbol]?.price()?.let { markPrice.value = it }
    val entry = position.entryPrice ?: 0.0
    open(
        PositionData(
            positionId = position.positionId,
            symbol = position.symbol,
            direction = position.direction,
            quantity = position.quantity,
            entryPrice = entry,
            leverage = position.leverage.toDouble(),
            margin = position.margin,
        ),
        pairInfo,
        true,
        wallet?.availableBalance ?: 0.0,
    )
}
