/*
 * Stacks up to three centred lines: a label, the amount with its asset code, and an optional
 * trailing text, each cut with an ellipsis past maxLines.
 */
package app.support.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import java.math.BigDecimal

/**
 * An amount under its label: [primaryText], then [amount] in [assetCode] (none when null; large when
 * [isPrimary]), then [secondaryText] when [showTrailingAmount]. Each text keeps to [maxLines].
 */
@Composable
fun AmountWidget(
    modifier: Modifier = Modifier,
    assetCode: String,
    maxLines: Int,
    amount: Double?,
    primaryText: String,
    secondaryText: String,
    showTrailingAmount: Boolean,
    isPrimary: Boolean,
) {
    val style = StyleLocal.current
    // fillMaxWidth is added after the caller's modifier, so the column always spans the available
    // width.
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(primaryText, color = style.colors.text.secondary, style = style.typography.body, maxLines = maxLines, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
        // A null amount drops the middle line entirely rather than showing zero.
        if (amount != null) {
            // stripTrailingZeros plus toPlainString trims the Double's decimals without an
            // exponent: 1.50 reads "1.5" and 100.0 reads "100", followed by a space and the asset
            // code.
            Text(
                BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString() + " " + assetCode,
                color = style.colors.text.primary,
                style = if (isPrimary) style.typography.amount else style.typography.title,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // secondaryText is shown only with showTrailingAmount; the label is always shown.
        if (showTrailingAmount) {
            Text(secondaryText, color = style.colors.text.secondary, style = style.typography.body, maxLines = maxLines, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
        }
    }
}
