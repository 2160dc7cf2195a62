/*
 * Shows a pair's 24-hour figures as a card of label and value rows, each value formatted by
 * DecimalPlaces and followed by its unit. The second overload takes the lowered call shape and
 * composes the first through composeOn, after choosing a modifier from the flag bits.
 */
package app.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.format.DecimalPlaces

/** A card of the pair's 24h figures: high and low in [currency], volume in [coinCode], turnover in [currency]. */
@Composable
fun PairDataCardContent(data: PairDataState, currency: String, coinCode: String, decimalPlaces: DecimalPlaces, modifier: Modifier = Modifier) {
    Card(modifier.fillMaxWidth().testTag("pair_data_card")) {
        // Rows sit 6dp apart inside 16dp of padding.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Four rows in a fixed order. Each value is the formatted number, a space and its
            // unit, because `+` binds tighter than `to`; for a high of 1.5 and "USD", the row
            // reads price(1.5) + " USD". Volume is formatted as a quantity and the others as
            // prices.
            listOf(
                "24h high" to decimalPlaces.price(data.high) + " " + currency,
                "24h low" to decimalPlaces.price(data.low) + " " + currency,
                "24h volume" to decimalPlaces.quantity(data.volume) + " " + coinCode,
                "24h turnover" to decimalPlaces.price(data.turnover) + " " + currency,
            ).forEach { (label, value) ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // SpaceBetween keeps the label at the start and the value at the end.
                    Text(label)
                    Text(value)
                }
            }
        }
    }
}

/** [PairDataCardContent] in its lowered call shape: bit 4 of [defaultBits] means no modifier. */
@JvmName("pairDataCardContentLowered")
fun PairDataCardContent(
    data: PairDataState, currency: String, coinCode: String, decimalPlaces: DecimalPlaces, modifier: Modifier?,
    composer: Composer, changed: Int, defaultBits: Int,
) = composer.composeOn {
    // The default Modifier is used when flag 16 is set in defaultBits or no modifier is passed;
    // otherwise the caller's modifier is used.
    PairDataCardContent(data, currency, coinCode, decimalPlaces, if (defaultBits and 16 != 0 || modifier == null) Modifier else modifier)
}
