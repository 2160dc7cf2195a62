/*
 * Lays out two equal-width buttons in one row and runs them directly on the caller's composer with
 * its flags. The connect label follows isConnected.
 */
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
 * The Tax Node card's buttons, in the lowered call shape (bit 0 of [changedFlagsNext] leaves [modifier] at its
 * default): explore ([onExploreBeldeNor]) and connect or disconnect ([onConnectionToggle], by [isConnected]).
 */
@Suppress("UNCHECKED_CAST")
fun ConnectionToggleButtons(
    modifier: Modifier,
    onExploreBeldeNor: () -> Unit,
    onConnectionToggle: () -> Unit,
    isConnected: Boolean,
    composer: Composer,
    flags: Int,
    changedFlagsNext: Int,
) {
    // With changedFlagsNext = 1 the caller's modifier is ignored, while 2 keeps it, since only bit
    // 0 is tested.
    val rowModifier = if (changedFlagsNext and 1 != 0) Modifier else modifier
    val content: @Composable () -> Unit = {
        Row(rowModifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both labels call the same onConnectionToggle, so the caller decides what connecting
            // or disconnecting does.
            TextButton(
                title = stringResource(if (isConnected) R.string.beldenor_disconnect else R.string.beldenor_connect),
                onClick = onConnectionToggle, modifier = Modifier.weight(1f), fillWidth = true,
            )
            // Equal weights split the row in halves around the 8 dp gap.
            ActionButton(title = stringResource(R.string.beldenor_explore), onClick = onExploreBeldeNor, modifier = Modifier.weight(1f), fillWidth = true)
        }
    }
    (content as Any as (Composer, Int) -> Unit).invoke(composer, flags)
}
