/*
 * Shows an amount card inside InfoCard. Its content is a caption, the formatted amount with its
 * currency, a progress bar scaled against a fixed maximum, and minimum and maximum labels under
 * the bar. The card's info icon is always shown. Its banner always carries profileTag in the Blue
 * alert style.
 */
package app.profile2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeAccess
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.ProgressBar
import app.ui.bottomsheet.VerticalSpacer
import app.theme.AppTypography
import formatting.AmountFormatter

@Composable
fun ProfileStats(
    enabled: Boolean,
    amount: Double,
    profileTag: String,
    currency: String,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // enabled is passed as true no matter what this function's enabled parameter holds. That
    // parameter only picks the maximum label.
    InfoCard(
        title = stringResource(2131952242),
        modifier = modifier,
        enabled = true,
        onInfoClick = onInfoClick,
        pair = profileTag to AlertType.Blue
    ) {
        Text(
            text = stringResource(2131953574),
            color = ThemeAccess.colors.textSecondary.normal(),
            style = ThemeAccess.typography.label
        )

        VerticalSpacer(4f)

        // The text is the formatted amount, one space, then the currency. It stays on a single
        // line and is ellipsized if too long.
        Text(
            text = AmountFormatter.format(amount) + " " + currency,
            color = ThemeAccess.colors.textPrimary.normal(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.numeric(ThemeAccess.typography.amount)
        )

        VerticalSpacer(16f)

        // Progress is the amount divided by 10,000,000, so 2,500,000 gives 0.25. The division
        // produces a Double, which is then converted to Float.
        ProgressBar(
            progress = amount.div(10_000_000f).toFloat()
        )

        VerticalSpacer(12f)

        // MIN and MAX labels
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "0 $currency",
                color = ThemeAccess.colors.textSecondary.normal(),
                style = AppTypography.numeric(ThemeAccess.typography.label)
            )
            Text(
                text = if (enabled) "10Mn+ $currency" else "1Cr+ $currency",
                color = ThemeAccess.colors.textSecondary.normal(),
                style = AppTypography.numeric(ThemeAccess.typography.label)
            )
        }
    }
}
