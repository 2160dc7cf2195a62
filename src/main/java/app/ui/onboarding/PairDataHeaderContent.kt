/*
 * Draws a trading pair's one-line header: the pair name, its last price with the quote currency,
 * and the 24h change as a signed percentage coloured by direction. The lowered overload composes
 * it through composeOn with a modifier chosen from the flag bits.
 */
package app.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.format.DecimalPlaces
import java.util.Locale

/** The pair [coinCode]/[currency] with its last price and its 24h change (green up, red down). */
@Composable
fun PairDataHeaderContent(data: PairDataPayload, currency: String, coinCode: String, decimalPlaces: DecimalPlaces, modifier: Modifier = Modifier) {
    // Items sit 12dp apart in a full-width row with 16dp of padding.
    Row(modifier.fillMaxWidth().padding(16.dp).testTag("pair_data_header"), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("$coinCode/$currency")
        Text(decimalPlaces.price(data.price) + " " + currency)
        // "%+.2f%%" always prints a sign and two decimals, and Locale.US gives a point: 1.234
        // shows "+1.23%" and -0.5 shows "-0.50%". Only values below zero are red, so 0 is green.
        Text(
            String.format(Locale.US, "%+.2f%%", data.changePercent),
            color = if (data.changePercent < 0) Color(0xFFD84B4B) else Color(0xFF1E9E6A),
        )
    }
}

/** [PairDataHeaderContent] in its lowered call shape: bit 4 of [defaultBits] means no modifier. */
@JvmName("pairDataHeaderContentLowered")
fun PairDataHeaderContent(
    data: PairDataPayload, currency: String, coinCode: String, decimalPlaces: DecimalPlaces, modifier: Modifier?,
    composer: Composer, changed: Int, defaultBits: Int,
) = composer.composeOn {
    // Flag 16 in defaultBits or a null modifier selects the default Modifier.
    PairDataHeaderContent(data, currency, coinCode, decimalPlaces, if (defaultBits and 16 != 0 || modifier == null) Modifier else modifier)
}
