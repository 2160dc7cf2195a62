/*
 * Draws a row holding a checkbox followed by text from a string resource, coloured and styled from
 * LocalAppTheme, and lets the composer skip the row when nothing has changed.
 */
package ui.consent

import O.R1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import app.adapter.composeOn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.OrderType
import style.toTextStyle
import theme.LocalAppTheme

internal class CheckboxWithText(
    val textRes: Int,
    val onCheckedChange: Function1<Boolean, Unit>,
    val checked: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // for example changed 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else composer.composeOn {
            // Items sit 8 dp apart inside 12 dp padding, with the checkbox pushed 4 dp down.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(12.dp)) {
                OrderType.Checkbox(checked, onCheckedChange, Modifier.padding(top = 4.dp))
                R1_2.b(
                    text = stringResource(textRes),
                    color = LocalAppTheme.current.colors.text.primary,
                    style = toTextStyle(LocalAppTheme.current.typography.label)
                )
            }
        }
    }
}
