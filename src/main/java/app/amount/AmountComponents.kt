/*
 * Provides Compose pieces for entering an amount: a card whose currency-prefixed text field
 * accepts only input that passes AmountMatcher for the given decimal count, two buttons that move
 * the amount down or up by one percent, and a shimmering placeholder card for loading. The amount
 * is hoisted, so the string comes in as a parameter and every accepted edit or button press goes
 * out through onAmountChange. The caller must pass the new value back before the field shows it.
 */
package app.amount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.HorizontalSpacer
import app.ui.bottomsheet.ZCard
import app.textfield.TextField
import app.core.NullableUtils
import sheet.BottomSheetContainer
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import theme.LocalStyle
import app.theme.AppTypography
import app.core.AmountMatcher
import app.core.NumberUtils

@Composable
fun PercentageButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val haptic = LocalHapticFeedback.current
    BottomSheetContainer(
        modifier.fillMaxHeight().clickable {
            // Give haptic feedback before reporting the click
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick()
        },
        true,
        PaddingValues(horizontal = 8.dp),
        Arrangement.Center,
    ) {
        Text(
            text = label,
            style = AppTypography.semiBold(LocalStyle.current.typography.labelLarge).copy(
                brush = Brush.horizontalGradient(LocalStyle.current.gradient.primary)
            )
        )
    }
}

@Composable
fun AmountInputCard(
    currency: String,
    amount: String,
    maxDecimals: Int,
    onAmountChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null
) {
    ZCard(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231526),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = stringResource(2131953350),
                    style = AppTypography.medium(LocalStyle.current.typography.bodyMedium),
                    color = LocalStyle.current.colors.text.secondary,
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.height(IntrinsicSize.Min)
            ) {
                // The field state is rebuilt from amount on every recomposition with the caret at
                // the end. A rejected keystroke never reaches the caller, so the field snaps back
                // to the previous amount.
                TextField(
                    value = "",
                    state = TextFieldValue(
                        text = amount,
                        selection = TextRange(
                            amount.length,
                            amount.length
                        )
                    ),
                    onStateChange = { state ->
                        if (state.text.isBlank())
                            onAmountChange("")
                        else if (AmountMatcher.matches(maxDecimals, state.text))
                            onAmountChange(state.text)
                    },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    prefix = {
                        Text(text = currency)
                    },
                    maxLines = 1,
                )
                HorizontalSpacer(16.dp)
                PercentageButton(
                    label = "-1%",
                    onClick = {
                        amount.toDoubleOrNull()?.let { current ->
                            val result = current * -1.0 / 100.0 + current
                            onAmountChange(NumberUtils.format(NullableUtils.round(result, maxDecimals, 2), maxDecimals, 2))
                        } ?: onAmountChange("")
                    }
                )
                HorizontalSpacer(8.dp)
                PercentageButton(
                    label = "+1%",
                    onClick = {
                        amount.toDoubleOrNull()?.let { current ->
                            val result = current * 1.0 / 100.0 + current
                            onAmountChange(NumberUtils.format(NullableUtils.round(result, maxDecimals, 2), maxDecimals, 2))
                        } ?: onAmountChange("")
                    }
                )
            }
            // The text appears only for non-blank supportingText. orEmpty keeps a null value from
            // reaching Text while the content is still animating out.
            AnimatedVisibility(visible = !supportingText.isNullOrBlank()) {
                Text(text = supportingText.orEmpty())
            }
        }
    }
}

@Composable
fun ShimmerPlaceholder(
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier
) {
    ZCard(
        modifier = modifier,
    ) {
        // A full-width 56dp box whose shimmer animation is driven by the shared shimmerState
        // stands in for the input while data loads.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp).shimmer(shimmerState))
    }
}
