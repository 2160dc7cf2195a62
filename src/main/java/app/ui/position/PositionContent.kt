/*
 * Renders the positions outcome as a progress, an error with retry, an empty message or a lazy
 * list. PositionContent picks the case and binds each row's three buttons to the caller's
 * callbacks with that position and its pair info; PositionRow works out the mark price and PnL and
 * lays out the figures; Figure is one label/value line. Nothing here holds state: all values come
 * in as parameters, and each recomposition recomputes PnL from the latest price map.
 */
package app.ui.position

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.Outcome
import app.future.PositionData
import app.trading.enums.PositionDirection
import formatting.AmountFormatter
import pairs.PairInfo
import prices.PriceInfo

/**
 * The open positions list: each position with its side and leverage, size, entry, mark (the live
 * price of [priceMap]) and liquidation price, margin and its unrealised PnL at the live price, and
 * its open TP/SL trigger prices, and its actions: TP/SL ([actions]), Close ([closeOnloading]) and Margin ([closeOnclicked]), usable
 * while [isActive]. Loading shows a progress, a failure its message with Retry ([onRetry]).
 */
@Composable
fun PositionContent(
    pairInfoMap: Map<String, PairInfo>,
    priceMap: Map<String, PriceInfo>,
    data: Outcome<String, List<PositionData>>,
    onRetry: () -> Unit,
    actions: (PositionData, PairInfo?) -> Unit,
    closeOnloading: (PositionData, PairInfo?) -> Unit,
    closeOnclicked: (PositionData, PairInfo?) -> Unit,
    isActive: Boolean,
    modifier: Modifier = Modifier,
) {
    when (data) {
        Outcome.Loading -> Column(modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
        }
        is Outcome.Failure -> Column(modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(data.message)
            OutlinedButton(onClick = onRetry) { Text("Retry") }
        }
        is Outcome.Success -> if (data.data.isEmpty()) {
            Text("No open positions", modifier.fillMaxWidth().padding(24.dp))
        } else {
            LazyColumn(modifier.fillMaxWidth()) {
                // Keys rows by positionId, falling back to the symbol when the id is empty, so a
                // row keeps its identity across reloads.
                items(data.data, key = { it.positionId.ifEmpty { it.symbol } }) { position ->
                    val pairInfo = pairInfoMap[position.symbol]
                    // Mind the order: the closeOnloading callback is passed as onClose (the Close
                    // button) and closeOnclicked as onMargin (the Margin button).
                    PositionRow(position, pairInfo, priceMap[position.symbol], isActive,
                        { actions(position, pairInfo) }, { closeOnloading(position, pairInfo) }, { closeOnclicked(position, pairInfo) })
                    HorizontalDivider()
                }
            }
        }
    }
}

@Composable
private fun PositionRow(
    position: PositionData,
    pairInfo: PairInfo?,
    price: PriceInfo?,
    isActive: Boolean,
    onTpsl: () -> Unit,
    onClose: () -> Unit,
    onMargin: () -> Unit,
) {
    // Without pair info, prices and sizes show two decimals.
    val pricePrecision = pairInfo?.pricePrecision ?: 2
    val quantityPrecision = pairInfo?.quantityPrecision ?: 2
    // The mark price falls back from the live ticker to the entry price, then to 0.0, and PnL is
    // worked out at that price.
    val mark = price?.price() ?: position.entryPrice ?: 0.0
    val pnl = position.unrealizedPnl(mark)
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("${position.symbol} ${if (position.direction == PositionDirection.LONG) "Long" else "Short"} ${position.leverage}x")
            // Only a positive PnL gets a plus sign; zero shows bare.
            Text("PnL ${if (pnl > 0) "+" else ""}${AmountFormatter.format(pnl)}")
        }
        Figure("Size", AmountFormatter.format(position.quantity, quantityPrecision))
        Figure("Entry price", AmountFormatter.format(position.entryPrice ?: 0.0, pricePrecision))
        Figure("Mark price", AmountFormatter.format(mark, pricePrecision))
        Figure("Liq. price", AmountFormatter.format(position.liquidationPrice, pricePrecision))
        // Margin uses the formatter's default precision, not the pair's.
        Figure("Margin", AmountFormatter.format(position.margin))
        // The TP/SL line appears only when the position has open TP/SL orders, which loadPositions
        // limits to those with status NEW.
        if (position.tpsl.isNotEmpty()) {
            // Several take-profit orders are joined with ", "; stop-loss orders are every entry
            // that is not a take-profit, and an empty side shows "--".
            val tp = position.tpsl.filter { it.isTakeProfit }.joinToString { AmountFormatter.format(it.triggerPrice, pricePrecision) }
            val sl = position.tpsl.filterNot { it.isTakeProfit }.joinToString { AmountFormatter.format(it.triggerPrice, pricePrecision) }
            Figure("TP / SL", "${tp.ifEmpty { "--" }} / ${sl.ifEmpty { "--" }}")
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // All three actions enable and disable together with isActive.
            OutlinedButton(onClick = onTpsl, enabled = isActive) { Text("TP/SL") }
            OutlinedButton(onClick = onMargin, enabled = isActive) { Text("Margin") }
            OutlinedButton(onClick = onClose, enabled = isActive) { Text("Close") }
        }
    }
}

@Composable
private fun Figure(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value)
    }
}
