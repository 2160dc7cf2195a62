/*
 * Draws one detail row from its lowered call shape. detailRow composes into the composer it is
 * given through composeOn, laying out an optional icon, the title taking the free width, and the
 * value with its currency at the end.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal

/** A detail row: an icon, the [title] and its [value] in [currency] at the end (lowered call shape). */
object DetailRows {
    @Suppress("UNUSED_PARAMETER")
    fun detailRow(
        title: String, value: String, subtitle: String?, icon: Int?, currency: String?, bold: Boolean, copyable: Boolean,
        extra1: Any?, extra2: Any?, flag1: Boolean, flag2: Boolean, modifier: Modifier?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        composer.composeOn {
            val style = StyleLocal.current
            // A null modifier becomes Modifier; the test tag carries the title, e.g. "detail_Fee".
            Row(
                (modifier ?: Modifier).fillMaxWidth().testTag("detail_$title"),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (icon != null) Image(painterResource(icon), null, Modifier.size(16.dp))
                // weight(1f) gives the title all the width left over, which pushes the value to
                // the row's end.
                Text(title, style = style.typography.body, color = style.colors.text.secondary, modifier = Modifier.weight(1f))
                // listOfNotNull drops a null currency: value "12.5" with "USDT" reads "12.5 USDT",
                // and with no currency just "12.5".
                Text(listOfNotNull(value, currency).joinToString(" "), style = style.typography.body, color = style.colors.text.primary)
            }
        }
    }
}
