/*
 * Draws four pieces of Compose UI in lowered form: a full-width action button, a coin row, a
 * bulleted list and a pack card. Each method opens a restart group under its own key and picks its
 * defaulted parameters from the defaults bitmask. It then emits its UI inside composeOn and closes
 * the group. When a scope comes back, it registers a restart block built from the raw arguments.
 * The row and the card take their colours and type from MaterialTheme, so they follow the theme
 * where they are called.
 */
package app.ui.amountentry

import Dd.formatAmount
import Gh.bold
import Gh.buildImageRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import coil.compose.AsyncImage
import ralrevik.application.R

/**
 * The lowered list and card parts whose restart blocks are [ClickComposable], [CoinInfoComposable],
 * [ListComposable] (selector 0) and [SwitchedComposable] (selector 0). A set bit in defaults takes that
 * parameter's default.
 */
object ShimmerLayout {

    /** A full-width button that runs onClick; defaults 2 takes the default modifier, 4 the default enabled (true). */
    @JvmStatic
    fun actionButton(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, onClick: () -> Unit, enabled: Boolean) {
        val group = composer.startRestartGroup(-1623380312)
        // The mask is tested bit by bit. With defaults 6, 6 and 2 = 2 selects the plain Modifier,
        // and 6 and 4 = 4 makes the button enabled whatever enabled says. When the bit is clear, a
        // null modifier still falls back to Modifier.
        val mod = if (defaults and 2 != 0) Modifier else modifier ?: Modifier
        val isEnabled = if (defaults and 4 != 0) true else enabled
        group.composeOn {
            Button(onClick = onClick, enabled = isEnabled, modifier = mod.fillMaxWidth()) {
                Text(stringResource(R.string.amountentry_action_know_more))
            }
        }
        // The restart block gets the caller's own modifier and enabled, not mod and isEnabled, so
        // a rerun picks the defaults again under the same mask. Nothing is registered when
        // endRestartGroup returns null.
        group.endRestartGroup()?.updateScope(ClickComposable(changed, defaults, modifier, onClick, enabled))
    }

    /**
     * One coin of a list: icon, name and code, the amount held ([count] decimals), its rate and the total in
     * [currency]; a highlighted row is tinted. defaults 0x100 takes the default modifier, 0x200 highlighted false.
     */
    @JvmStatic
    fun coinRow(
        coinUrl: String, coinName: String, amount: Double, coinCode: String, count: Int, currency: String,
        rate: Double, total: Double, modifier: Modifier?, highlighted: Boolean, composer: Composer, changed: Int,
        defaults: Int
    ) {
        val group = composer.startRestartGroup(1291844150)
        // With defaults 0x300 both the modifier and the highlight take their defaults, so the row
        // is drawn untinted on the surface colour.
        val mod = if (defaults and 0x100 != 0) Modifier else modifier ?: Modifier
        val isHighlighted = if (defaults and 0x200 != 0) false else highlighted
        group.composeOn {
            // The colour is chosen inside the composed block because MaterialTheme.colorScheme is
            // a composable read.
            val background = if (isHighlighted) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
            Row(
                mod.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(background).padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = buildImageRequest(LocalContext.current, coinUrl), contentDescription = coinName,
                    modifier = Modifier.size(32.dp).clip(CircleShape)
                )
                // weight(1f) gives the name column all the width that the icon and the amount
                // column leave, which pushes the amounts to the row's end.
                Column(Modifier.weight(1f)) {
                    Text(coinName, style = MaterialTheme.typography.bodyMedium.bold(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // count sets the decimals of the amount held: count 2, amount 1.5 and code ABC
                    // give "1.50 ABC". A negative count is raised to 0, so 3.0 shows as "3 ABC".
                    // The decimal separator follows the device's default locale.
                    Text("%.${count.coerceAtLeast(0)}f %s".format(amount, coinCode), style = MaterialTheme.typography.bodySmall)
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text("${total.formatAmount()} $currency", style = MaterialTheme.typography.bodyMedium.bold())
                    Text("@ ${rate.formatAmount()} $currency", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        group.endRestartGroup()?.updateScope(
            CoinInfoComposable(coinUrl, coinName, amount, coinCode, count, currency, rate, total, modifier, highlighted, changed, defaults)
        )
    }

    /** The items as a bulleted column (null items are skipped); defaults 2 takes the default modifier. */
    @JvmStatic
    fun itemList(items: List<String?>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val group = composer.startRestartGroup(-2069146410)
        val mod = if (defaults and 2 != 0) Modifier else modifier ?: Modifier
        group.composeOn { BulletList(items, mod) }
        group.endRestartGroup()?.updateScope(ListComposable(items, modifier, changed, defaults, 0))
    }

    /**
     * A pack's card: its name with an info icon (onInfoIconClick), the coins it holds, and the card's foot that
     * expands it (onCardExpand), with the pack's currency. defaults 0x40 takes the default modifier.
     */
    @JvmStatic
    fun packCard(
        packName: String, debug: Boolean, coinData: List<String?>, onInfoIconClick: () -> Unit, onCardExpand: () -> Unit,
        currency: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int
    ) {
        val group = composer.startRestartGroup(404558127)
        val mod = if (defaults and 0x40 != 0) Modifier else modifier ?: Modifier
        group.composeOn {
            Column(
                mod.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets a long pack name take the spare width while the info mark
                    // keeps its place at the row's end.
                    Text(packName, style = MaterialTheme.typography.titleMedium.bold(), modifier = Modifier.weight(1f))
                    // clickable comes before padding, so the 4 dp padding counts as part of the
                    // tap area.
                    Text("ⓘ", modifier = Modifier.clickable(onClick = onInfoIconClick).padding(4.dp))
                }
                // The coin list gets a bare Modifier; the caller's modifier applies only to the
                // card's outer column.
                BulletList(coinData, Modifier)
                Text(
                    stringResource(R.string.amountentry_pack_in_currency, currency),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onCardExpand).padding(vertical = 4.dp)
                )
                // The debug line counts coinData.size, so null entries are counted too.
                if (debug) Text("${coinData.size} coins", style = MaterialTheme.typography.labelSmall)
            }
        }
        group.endRestartGroup()?.updateScope(
            SwitchedComposable(packName, debug, coinData, onInfoIconClick, onCardExpand, currency, modifier, changed, defaults)
        )
    }
}
