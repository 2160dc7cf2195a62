package app.futures.closeposition

import app.trading.enums.OrderType

/**
 * The close sheet's order type switch: checked is a limit close, unchecked a market close (which
 * sends no price, so the price's error no longer applies).
 */
public class InfoCard(public val state: ClosePositionSheetState) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.orderType.value = if (checked) OrderType.LIMIT else OrderType.MARKET
    }
}
