/*
 * Lays out the order sheet's bottom bar as a column: an optional GST note, then a row with a
 * cancel button and a confirm button of equal width. Which preview label the confirm button shows
 * depends on isMarket.
 */
package app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ralrevik.application.R

/**
 * The buy/sell sheet's bottom bar: the preview of a market or limit order ([onConfirm]) and its
 * dismissal ([onDismiss]); with GST on, the fees' GST is noted above.
 */
@Composable
fun OrderConfirmSheet(
    onConfirm: () -> Unit,
    onDismiss: () -> Any?,
    isGstEnabled: Boolean,
    isMarket: Boolean,
    modifier: Modifier = Modifier,
) {
    // The 8dp spacing separates the GST note from the buttons, and only applies when the note is
    // present.
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (isGstEnabled) Text(stringResource(R.string.fees_include_gst))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The lambda throws away onDismiss's Any? result, because the button's onClick must
            // return Unit.
            OutlinedButton(onClick = { onDismiss() }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.cancel))
            }
            // Both buttons have weight 1f, so each gets half of the row, less the 8dp gap.
            Button(onClick = onConfirm, modifier = Modifier.weight(1f)) {
                // The market-order preview label is shown when isMarket is true; otherwise the
                // limit-order label is shown.
                Text(stringResource(if (isMarket) R.string.preview_market_order else R.string.preview_limit_order))
            }
        }
    }
}
