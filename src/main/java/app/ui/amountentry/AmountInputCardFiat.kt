/*
 * Draws a bordered amount card for input that is priced in fiat. It has the amount field, an
 * optional fiat value line, percentage shortcuts and a tappable balance. The typed text is held by
 * the caller, since the card only passes edits to onAmountUpdate. Two separate flags gate
 * interaction: isEnabled controls typing, and enabled controls the shortcuts and the balance tap.
 */
package app.ui.amountentry

import Dd.formatAmount
import Hh.LocalZTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZCardBordered
import app.ui.components.PercentageSelector
import ralrevik.application.R

/**
 * The amount card of a fiat-priced input: the amount typed against [hint] (only taken while [isEnabled]), its
 * value at [fiatRate] when [showFiat], the percentage shortcuts (handed on as text) and the tappable balance,
 * both while [enabled]. [isError] outlines the card and the field in the error colour.
 */
@Composable
fun AmountInputCard(
    fiatIconUrl: String,
    amount: String,
    onAmountUpdate: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDone: () -> Unit,
    onBalanceClick: () -> Unit,
    onPercentageClick: (String) -> Unit,
    showFiat: Boolean,
    fiatRate: Double,
    balance: Double,
    percentage: Double,
    currency: String,
    hint: String,
    isError: Boolean,
    enabled: Boolean,
    isEnabled: Boolean
) {
    // The theme is read once for the error colour, secondary text colour and caption style used
    // below.
    val theme = LocalZTheme.current
    // The border is only visible when isError is set. Otherwise it is transparent, so the card
    // keeps the same size in both states.
    ZCardBordered(modifier = modifier, borderColor = if (isError) theme.colors.state.error else Color.Transparent) {
        Column(Modifier.padding(16.dp)) {
            // While isEnabled is false, edits are dropped here. The field keeps showing the
            // caller's amount, because its text comes from that parameter.
            AmountTextField(
                iconUrl = fiatIconUrl,
                text = amount,
                placeholder = hint,
                onTextChanged = { if (isEnabled) onAmountUpdate(it) },
                onDone = onDone,
                onFocusChanged = {},
                hasWarning = isError
            )
            // The fiat line is recomputed from the typed text on every composition, with no cached
            // value.
            if (showFiat) {
                // Text that cannot be parsed, including an empty field, counts as 0.0. For
                // example, "2.5" at a rate of 80 gives 200.0, and "abc" gives 0.0.
                val fiat = (amount.toDoubleOrNull() ?: 0.0) * fiatRate
                Text(
                    stringResource(R.string.amountentry_fiat_value, fiat.formatAmount(), currency),
                    color = theme.colors.textSecondary.normal,
                    style = theme.typography.caption,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // toInt truncates the percentage, so 37.9 selects 37. The clicked value is passed on
            // as text through toString.
            PercentageSelector(
                percentage = percentage.toInt(),
                onPercentageClick = { onPercentageClick(it.toString()) },
                modifier = Modifier.padding(top = 16.dp),
                enabled = enabled
            )
            // A fixed 12dp gap separates the shortcuts from the balance line.
            VerticalSpacer(12.dp)
            // The balance line is only tappable while enabled is true. It shows the same currency
            // as the fiat value line above.
            Text(
                stringResource(R.string.amountentry_balance, balance.formatAmount(), currency),
                modifier = Modifier.clickable(enabled = enabled, onClick = onBalanceClick),
                color = theme.colors.textSecondary.normal,
                style = theme.typography.caption
            )
        }
    }
}
