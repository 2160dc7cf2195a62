/*
 * Shows a summary sheet for the position held in a PriceRefreshState, priced from a live price
 * map, and hands the full quantity to a close callback. When no position is set, nothing is drawn.
 * Each value sits in a label-value row laid out by SummaryRow.
 */
package app.futures.closeposition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.trading.enums.PositionDirection
import app.ui.bottomsheet.PrimaryButton
import app.ui.bottomsheet.ZBottomSheetWithHeader
import formatting.AmountFormatter
import prices.PriceInfo

/**
 * The close-position summary sheet of [state]'s position: side, size, entry and mark price and the
 * unrealised PnL at the live price of [priceMap]; "Close position" hands the whole size to
 * [onClose], which opens the close sheet with it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageWidget(state: PriceRefreshState, priceMap: Map<String, PriceInfo>, onClose: (Double) -> Unit) {
    // With no position the function returns before composing the sheet, so a state with its sheet
    // shown but no position draws nothing.
    val position = state.position ?: return
    val pricePrecision = state.pairInfo?.pricePrecision ?: 2
    // Both precisions fall back to 2 decimals when the state has no pair info.
    val quantityPrecision = state.pairInfo?.quantityPrecision ?: 2
    // The mark price is the live price for the position's symbol, otherwise the entry price,
    // otherwise 0. For example, a symbol missing from priceMap with entry 100 gives mark 100 and
    // so 0 PnL.
    val mark = priceMap[position.symbol]?.price() ?: position.entryPrice ?: 0.0
    // The title is built from symbol, side and leverage, for example "BTCUSDT Long 10x";
    // dismissing the sheet calls state.hide().
    ZBottomSheetWithHeader(
        sheetState = state.sheetState,
        title = "${position.symbol} ${if (position.direction == PositionDirection.LONG) "Long" else "Short"} ${position.leverage}x",
        onDismiss = { state.hide() },
    ) {
        SummaryRow("Size", AmountFormatter.format(position.quantity, quantityPrecision))
        SummaryRow("Entry price", AmountFormatter.format(position.entryPrice ?: 0.0, pricePrecision))
        SummaryRow("Mark price", AmountFormatter.format(mark, pricePrecision))
        // PnL is computed at the same mark price shown above it and formatted with
        // AmountFormatter's default precision, not the pair's.
        SummaryRow("Unrealised PnL", AmountFormatter.format(position.unrealizedPnl(mark)))
        // Closing always passes the whole position quantity; partial sizes are chosen in the close
        // sheet that onClose opens.
        PrimaryButton(
            text = "Close position",
            onClick = { onClose(position.quantity) },
            modifier = Modifier.padding(top = 16.dp),
            fillMaxWidth = true,
        )
    }
}

/**
 * One full-width row with the label at the start and the value at the end, with 4dp of vertical
 * padding.
 */
@Composable
private fun SummaryRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value)
    }
}
