/*
 * Draws the trailing slot of an amount field from values fixed at construction, so new values need
 * a new instance. While the balance loads it shows only a shimmer block. Otherwise it shows a
 * right-aligned column holding an optional converted-value line and an optional tappable "Max"
 * label.
 */
package app.amount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.NumberUtils
import app.theme.StyleLocal
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmerModifier
import ralrevik.application.R

/**
 * The amount field's trailing content: a placeholder while the balance loads; then the amount's value in the
 * other unit ([fiatValue], in [otherCode] with its [otherDecimals]) when [showFiatValue], and a "Max" action that runs
 * [onBalanceClick] when [showBalance].
 */
class AmountTrailingContent(
    private val isBalanceLoading: Boolean,
    private val shimmerState: ShimmerState,
    private val showBalance: Boolean,
    private val isBuy: Boolean,
    private val showFiatValue: Boolean,
    private val onBalanceClick: () -> Unit,
    private val fiatValue: Double?,
    private val otherDecimals: Int,
    private val otherCode: String,
) {
    @Composable
    operator fun invoke() {
        val style = StyleLocal.current
        // Loading takes priority over every flag: showFiatValue and showBalance have no effect
        // until isBalanceLoading is false.
        if (isBalanceLoading) {
            // A 48 by 16 dp placeholder in the theme's small shape, animated through the
            // shimmerState passed in, so it can stay in step with other placeholders that share
            // that state.
            Box(Modifier.width(48.dp).height(16.dp).shimmerModifier(style.shapes.small, shimmerState))
            // Returning here keeps the column and both labels out of the composition during
            // loading.
            return
        }
        // End alignment keeps both lines flush with the field's trailing edge.
        Column(horizontalAlignment = Alignment.End) {
            // Both the flag and a value are needed: with fiatValue 12.5, otherDecimals 2 and
            // otherCode "USD", the text is "≈ " plus NumberUtils' formatting of 12.5 at 2 decimals
            // plus " USD"; a null value hides the line.
            if (showFiatValue && fiatValue != null) {
                Text(
                    "≈ " + NumberUtils.format(fiatValue, otherDecimals) + " $otherCode",
                    style = style.typography.caption,
                    color = style.colors.text.secondary,
                    modifier = Modifier.testTag("amount_other_unit"),
                )
            }
            // The Max label does not depend on the conversion line; what a tap does is decided by
            // the caller's onBalanceClick.
            if (showBalance) {
                Text(
                    stringResource(R.string.amount_max),
                    style = style.typography.caption,
                    color = style.colors.state.highlight,
                    modifier = Modifier.clickable(onClick = onBalanceClick).testTag("amount_max"),
                )
            }
        }
    }
}
