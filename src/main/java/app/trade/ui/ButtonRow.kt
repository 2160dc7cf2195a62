package app.trade.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.TextButton
import ralrevik.application.R

/**
 * A row of two buttons, in the lowered call shape ([composer], [flags], default mask [changedFlagsNext]; bit 0 of
 * the mask leaves [modifier] at its default): continue ([onButtonClick]) and cancel ([onSecondaryClick], enabled
 * when [secondaryEnabled]).
 */
@Suppress("UNCHECKED_CAST")
fun ButtonRow(
    modifier: Modifier,
    onButtonClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    secondaryEnabled: Boolean,
    composer: Composer,
    flags: Int,
    changedFlagsNext: Int,
) {
    val rowModifier = if (changedFlagsNext and 1 != 0) Modifier else modifier
    val content: @Composable () -> Unit = {
        Row(rowModifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(
                title = stringResource(R.string.cancel), onClick = onSecondaryClick, modifier = Modifier.weight(1f),
                enabled = secondaryEnabled, fillWidth = true,
            )
            ActionButton(title = stringResource(R.string.continue_text), onClick = onButtonClick, modifier = Modifier.weight(1f), fillWidth = true)
        }
    }
    (content as Any as (Composer, Int) -> Unit).invoke(composer, flags)
}
