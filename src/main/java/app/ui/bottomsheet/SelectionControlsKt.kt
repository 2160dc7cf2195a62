/*
 * Four stateless selection controls: a label with an icon, a chip-style checkbox, a tab-style
 * switch with an underline, and a chip that can carry a fading icon. Each picks the dark or light
 * AppColors palette, then derives brushes, text styles and borders from the current checked flag.
 * None keeps its own selection state. The toggles report the inverted flag through onCheckedChange
 * and only change appearance once the caller passes the new value back in and recomposition runs.
 * Theme values come either from ThemeAccess or from LocalAppTheme.current.
 */
package app.ui.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import app.theme.ThemeAccess
import app.ui.modifier.conditional
import app.ui.modifier.emphasized
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter
import app.ui.icons.GradientCardIcon

/**
 * Label with an icon placed before or after the text
 */
@Composable
fun TextWithIcon(
    text: String,
    icon: CardIcon,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    position: BuySellScreenState = BuySellScreenState.Right
) {
    // The palette follows the dark-theme flag, but only its labelBackground is used here; icon and
    // text colors come straight from ThemeAccess.
    val colors = if (ThemeAccess.isDarkTheme) AppColors.dark else AppColors.light

    // Clip comes before background so the fill takes the small rounded shape, and padding is
    // applied last so it sits inside the fill.
    Row(
        modifier = modifier
            .clip(ThemeAccess.shapes.small)
            .background(colors.labelBackground)
            .padding(horizontal = 15.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Icon on left if specified
        if (position == BuySellScreenState.Left) {
            // Only the icon is clickable, not the text. With onClick null the clickable is
            // disabled, so taps on the icon do nothing.
            CardIconPainter(
                icon = icon,
                modifier = Modifier
                    .size(20.dp)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .clickable(enabled = onClick != null) { onClick?.invoke() },
                contentDescription = null,
                tint = ThemeAccess.colors.icon.primary
            )
        }

        // Text
        Text(
            text = text,
            style = ThemeAccess.typography.body,
            color = ThemeAccess.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Icon on right if specified
        if (position == BuySellScreenState.Right) {
            // Because the default position is Right, callers that pass nothing get the icon after
            // the text, and a position other than Left or Right draws no icon at all.
            CardIconPainter(
                icon = icon,
                modifier = Modifier
                    .size(20.dp)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .clickable(enabled = onClick != null) { onClick?.invoke() },
                contentDescription = null,
                tint = ThemeAccess.colors.icon.primary
            )
        }
    }
}

/**
 * Toggleable chip whose text color and outline animate with the checked state
 */
@Composable
fun CheckboxRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppTheme.current
    val colors = if (theme.isDark) AppColors.dark else AppColors.light
    // Animates the outline width in dp toward 1 when unchecked and 0 when checked. The State
    // itself is kept so the border lambda reads the current animated value.
    val stroke = animateFloatAsState(if (checked) 0f else 1f, label = "stroke")
    // Picks the gradient colors for the chip fill, and this value switches instantly when checked
    // flips, unlike the animated text color below.
    val checkedColor = if (checked) colors.checkedStroke else colors.uncheckedStroke
    // The text color animates between checkedText and uncheckedText each time checked flips.
    val uncheckedColor by animateColorAsState(
        if (checked) colors.checkedText else colors.uncheckedText,
        label = "text_color"
    )
    val shapes = theme.shapes

    // Clip comes first so the border, background and click ripple stay inside the small shape.
    // Padding comes after clickable, so the padded area also responds to taps, each of which
    // passes !checked.
    Box(
        modifier = modifier
            .clip(theme.shapes.small)
            // Outline is only drawn while unchecked
            .conditional(!checked) {
                // The width is stroke.value in dp, for example 1dp once the unchecked animation
                // has settled.
                border(
                    width = stroke.value.dp,
                    brush = Brush.horizontalGradient(colors.checkedStroke),
                    shape = shapes.small
                )
            }
            .background(Brush.horizontalGradient(checkedColor))
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = theme.typography.button,
            color = uncheckedColor
        )
    }
}

/**
 * Tab-like toggle with an underline shown when checked
 */
@Composable
fun SwitchRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppTheme.current
    val colors = if (theme.isDark) AppColors.dark else AppColors.light
    // Text and underline share this gradient, so in each state they always show the same colors.
    val textColor = if (checked) colors.checkedItems else colors.uncheckedItems
    // Checked uses the label style and unchecked the caption style, so the text width can change
    // on each toggle and the intrinsic width follows it.
    val textStyle = if (checked)
        theme.typography.label
    else
        theme.typography.caption

    // Intrinsic width lets the underline match the text width
    Box(
        modifier = modifier
            .clickable { onCheckedChange(!checked) }
            .width(IntrinsicSize.Max)
    ) {
        // The fixed 32dp height sets the outer box height, which gives the underline a bottom edge
        // to align to.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .height(32.dp)
        ) {
            // The 6dp bottom padding keeps the text clear of the 2dp underline drawn at the bottom
            // of the box.
            Text(
                text = text,
                modifier = Modifier.padding(bottom = 6.dp),
                style = textStyle.copy(brush = Brush.horizontalGradient(textColor)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        if (checked) {
            // Drawn only while checked and anchored bottom-start. Its fillMaxWidth resolves to the
            // outer box width rather than to the screen.
            Spacer(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(2.dp)
                    .clip(theme.shapes.small)
                    .background(Brush.horizontalGradient(textColor))
            )
        }
    }
}

/**
 * Toggleable chip with an optional icon that fades in and out
 */
@Composable
fun CheckboxWithIcon(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: CardIcon? = null
) {
    val colors = if (ThemeAccess.isDarkTheme) AppColors.dark else AppColors.light
    val shape = ThemeAccess.shapes.extraSmall
    // One gradient drives both the icon and the text, so they stay matched in each state.
    val contentColors = if (checked) colors.selectedContent else colors.unselectedContent
    // Checked chips use the title style and unchecked ones an emphasized subtitle;
    // animateContentSize smooths the resulting size change.
    val textStyle = if (checked) ThemeAccess.typography.title else ThemeAccess.typography.subtitle.emphasized()
    val borderColors = if (checked) colors.selectedBorder else colors.unselectedBorder

    // The border uses the same extraSmall shape as the clip. Because animateContentSize sits
    // before padding, changes in text style or icon presence animate the whole padded chip. The
    // enabled flag only blocks clicks; colors still follow checked.
    Row(
        modifier = modifier
            .clip(ThemeAccess.shapes.extraSmall)
            .background(colors.chipBackground)
            .border(0.5.dp, Brush.horizontalGradient(borderColors), shape)
            .animateContentSize()
            .clickable(enabled = enabled) { onCheckedChange(!checked) }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // Icon if specified
        AnimatedVisibility(
            visible = icon != null,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            icon?.let {
                // A 12dp icon painted with the content gradient rather than a flat tint.
                GradientCardIcon(
                    icon = it,
                    brush = Brush.horizontalGradient(contentColors),
                    modifier = Modifier.size(12.dp)
                )
            }
        }

        // The text takes the same content gradient as a brush, with a single line and an ellipsis
        // when space runs out.
        Text(
            text = text,
            style = textStyle.copy(brush = Brush.horizontalGradient(contentColors)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
