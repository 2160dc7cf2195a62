package app.futures.closeposition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import java.util.Locale

/**
 * A position's PnL section in its lowered call shape (FuturesScreenLambda 2): the pair and size of
 * [coinData], entry and mark price of [priceData], the PnL of [pnlData] (green for a gain, red for
 * a loss) and a market close ([onPlaceOrder] with no price). Bit 4 of [default] leaves [modifier]
 * at its default.
 */
@Suppress("UNUSED_PARAMETER")
@JvmName("PnlSectionWithOrder")
fun PnlSection(
    coinData: CoinData,
    priceData: PriceData,
    pnlData: PnlData,
    onPlaceOrder: Function1<Double?, Unit>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.composeOn {
    val colour = if (pnlData.pnl < 0) Color(0xFFE53935) else Color(0xFF2E7D32)
    Column(if (default and 16 != 0) Modifier else modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(coinData.pair, style = MaterialTheme.typography.titleSmall)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Size")
            Text(String.format(Locale.US, "%.${coinData.quantityPrecision}f %s", coinData.qty, coinData.coinCode))
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Entry / mark")
            Text(
                String.format(
                    Locale.US, "%.${coinData.pricePrecision}f / %.${coinData.pricePrecision}f %s",
                    priceData.entryPrice, priceData.markPrice, coinData.currency,
                )
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("PnL")
            Text(
                String.format(Locale.US, "%+.${coinData.fiatPrecision}f %s (%+.2f%%)", pnlData.pnl, coinData.currency, pnlData.percentage),
                color = colour,
            )
        }
        Button(onClick = { onPlaceOrder(null) }, modifier = Modifier.fillMaxWidth()) { Text("Close at market") }
    }
}
