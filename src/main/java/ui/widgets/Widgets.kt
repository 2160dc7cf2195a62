/*
 * Provides stateless composables that draw selection and profit UI from values the caller passes
 * in. Selection is never stored here: DurationSelector and ActionButton only report taps through
 * callbacks, so what looks selected changes only when the caller recomposes with a new selected
 * value. ProfitProgressCard reads the ambient style, shows a fixed label, and swaps the content
 * beside it according to the Progress state. ActionButton animates its colors between the selected
 * and unselected tokens from LocalColorTokens.
 */
package ui.widgets

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.duration.DurationOptions.Option
import app.model.ProfitStatus
import progress.Progress
import app.ui.shimmer.ShimmerModifiers
import app.theme.LocalStyle
import app.theme.LocalColorTokens
import app.typography.toTextStyle
import app.ui.bottomsheet.CheckboxWithIcon
import app.ui.bottomsheet.ProfitAmount
import app.ui.bottomsheet.ProfitText
import app.ui.bottomsheet.ProfitTextSpec
import app.ui.bottomsheet.ShimmerPlaceholder

@Composable
fun DurationSelector(
    durations: List<Option>,
    selected: Option?,
    onItemClick: (Option) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.height(32.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each option gets weight(1f), so the row is split evenly; for example, three options
        // share the width that remains after two 8.dp gaps.
        durations.forEach { duration ->
            val name = duration.name
            // Options are matched by name rather than by identity, so any options with equal names
            // are checked together.
            val isSelected = name == selected?.name
            // The checkbox does not toggle itself, because onCheckedChange ignores the new value
            // and reports the tapped option, so tapping an item that is already checked calls
            // onItemClick again.
            CheckboxWithIcon(
                text = name,
                checked = isSelected,
                onCheckedChange = {
                    onItemClick(duration)
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
fun ProfitProgressCard(
    profitStatus: ProfitStatus,
    progressState: Progress,
    profit: Double,
    duration: String,
    modifier: Modifier = Modifier
) {
    val style = LocalStyle.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(style.colors.surface.secondary)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.your_profit),
            color = style.colors.text.primary,
            style = toTextStyle(style.typography.label)
        )

        // Crossfade is keyed on progressState and fades between the branches below whenever that
        // state changes.
        Crossfade(progressState, label = "upadate") {
            when (it) {
                Progress.Success -> {
                    // The profit text is derived from profitStatus, while amount and duration are
                    // passed through unchanged.
                    ProfitAmount(
                        profitStatus.ProfitText(),
                        ProfitTextSpec.Standard,
                        amount = profit,
                        showSign = true,
                        duration = duration
                    )
                }

                // The label stays visible while the profit slot fades to empty.
                Progress.Error -> {
                    // Nothing is shown on error
                }

                else -> {
                    // Every Progress value other than Success and Error falls to this shimmer
                    // placeholder.
                    ShimmerPlaceholder(ShimmerModifiers.rememberShimmerState())
                }
            }
        }
    }
}

@Composable
fun ActionButton(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalColorTokens.current

    // Define fluid color for Background
    val targetBackgroundColor = if (selected) {
        colors.selectedBackground // Button is active, use active color
    } else {
        Color.Transparent  // Button is inactive, use transparent
    }

    // Both the background and the content color ease toward their targets when selected flips,
    // instead of jumping.
    val backgroundColor by animateColorAsState(
        targetValue = targetBackgroundColor,
        label = "bg_color"
    )

    val targetMainColor = if (selected) {
        colors.selectedContent
    } else {
        colors.unselectedContent
    }

    // The same animated color drives both the border and the text, so they change in step.
    val mainColor by animateColorAsState(
        targetValue = targetMainColor,
        label = "main_color"
    )

    val shape = MaterialTheme.shapes.extraSmall
    // Clipping comes before clickable and background, so the ripple and the fill are both bounded
    // by the extraSmall shape, and the border uses the same shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .clickable(onClick = onClick)
            .background(backgroundColor)
            .border(1.dp, mainColor, shape)
            .padding(8.dp)
    ) {
        // The font weight switches at once between SemiBold and Medium, unlike the colors, which
        // animate.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = mainColor,
            style = MaterialTheme.typography.labelSmall.copy(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
            )
        )
    }
}
