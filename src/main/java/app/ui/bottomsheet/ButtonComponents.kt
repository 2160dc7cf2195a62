/*
 * Builds a family of Compose buttons: filled gradient buttons, outlined buttons with a gradient
 * border, a borderless label button, and a shimmer placeholder shaped like a button. Every button
 * gets its palette from resolveButtonColors, which picks one of two ButtonColors sets by theme.
 * When enabled is false, each button swaps its gradient for the disabled one. ButtonSize controls
 * padding through paddingFor, label style through textStyleFor and filled-button icon size through
 * sizeDp. The Resource variants turn a string resource id into text with stringResource and pass
 * their other parameters to the String version unchanged.
 */
package app.ui.bottomsheet

import app.ui.icons.CardIcon
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Background800
import app.theme.PrimaryGradient
import app.theme.StyleLocal
import app.theme.ThemeAccess
import app.theme.White100
import app.ui.icons.GradientIcon
import app.ui.icons.TintedIcon
import app.ui.modifier.solidGradient
import app.ui.modifier.conditional
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import java.util.Locale

/**
 * Shimmer placeholder with the shape and padding of a button of the given size.
 */
@Composable
fun ShimmerBox(
    shimmerState: ShimmerState,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big
) {
    // Clipping before shimmer keeps the shimmer inside the button shape, and the padding from
    // paddingFor makes the placeholder's outer size match a real button of the same size.
    Box(
        modifier = modifier
            .clip(StyleLocal.current.shapes.button)
            .shimmer(StyleLocal.current.shapes.button, shimmerState)
            .padding(size.paddingFor())
    ) {
        // Empty text gives the placeholder the height of a button label
        Text(text = "", style = size.textStyleFor())
    }
}

/**
 * Filled button with a gradient background, optional icons and a loading state.
 */
@Composable
fun ActionButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    startIcon: CardIcon? = null,
    endIcon: CardIcon? = null,
    fillWidth: Boolean = false,
    isLoading: Boolean = false
) {
    // Resolved on every recomposition, so switching between dark and light theme changes the
    // palette without any stored state.
    val colors = ThemeAccess.resolveButtonColors()

    // Disabled buttons get a flat gradient; resolveButtonColors builds it with solidGradient from
    // the theme's disabled background colour.
    val background = if (enabled) colors.backgroundGradient else colors.disabledGradient

    // The clip comes before clickable so the ripple and touch area follow the button shape;
    // enabled false disables the click but leaves the button visible.
    Box(
        modifier = modifier
            .clip(ThemeAccess.shapes.button)
            .clickable(enabled = enabled) { onClick() }
    ) {
        // The gradient is drawn on the inner Row, so it covers only the padded content area that
        // the outer clip has already shaped. IntrinsicSize.Max sets the row height to its tallest
        // child.
        Row(
            modifier = Modifier
                .background(brush = Brush.linearGradient(background))
                .padding(size.paddingFor())
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loading replaces the icons and the label with a 28.dp indicator. Only enabled
            // affects clicking, so a loading button still calls onClick when it is enabled.
            if (isLoading) {
                Row(
                    modifier = Modifier.conditional(fillWidth) { weight(1f) },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With fillWidth, the row around the indicator gets weight(1f), so the
                    // indicator is centred across the whole button instead of sitting at the
                    // start.
                    LoadingIndicator(
                        modifier = Modifier.size(28.dp),
                        color = ThemeAccess.colors.primary.main,
                        trackColor = ThemeAccess.colors.secondary.muted
                    )
                }
            } else {
                // Filled-button icons have a fixed size from sizeDp, not the text height. For Big,
                // the start icon is 24.dp, followed by an 8.dp gap before the label.
                if (startIcon != null) {
                    TintedIcon(
                        startIcon,
                        Modifier.size(size.sizeDp()),
                        contentDescription = null,
                        tint = colors.contentColor
                    )
                }
                // Locale.ROOT makes the uppercasing the same on every device locale; some locales,
                // such as Turkish, map letters like "i" differently. The label is cut to one line
                // with an ellipsis.
                Text(
                    text = title.uppercase(Locale.ROOT),
                    modifier = Modifier.conditional(fillWidth) { fillMaxWidth() },
                    color = colors.contentColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = size.textStyleFor()
                )
                if (endIcon != null) {
                    TintedIcon(
                        endIcon,
                        Modifier.size(size.sizeDp()),
                        contentDescription = null,
                        tint = colors.contentColor
                    )
                }
            }
        }
    }
}

/**
 * Resolves the title id with stringResource and passes every other argument unchanged to
 * ActionButton.
 */
@Composable
fun ResourceActionButton(
    title: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    startIcon: CardIcon? = null,
    endIcon: CardIcon? = null,
    fillWidth: Boolean = false,
    isLoading: Boolean = false
) {
    // stringResource reads the current configuration, so the label follows locale changes after
    // recomposition.
    ActionButton(
        title = stringResource(title),
        onClick = onClick,
        modifier = modifier,
        size = size,
        enabled = enabled,
        startIcon = startIcon,
        endIcon = endIcon,
        fillWidth = fillWidth,
        isLoading = isLoading
    )
}

/**
 * Filled gradient button with a text label only.
 */
@Composable
fun TextButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    fillWidth: Boolean = false
) {
    // Same filled layout as ActionButton, but with no icons and no loading state.
    val colors = ThemeAccess.resolveButtonColors()

    val background = if (enabled) colors.backgroundGradient else colors.disabledGradient

    Box(
        modifier = modifier
            .clip(ThemeAccess.shapes.button)
            .clickable(enabled = enabled) { onClick() }
    ) {
        Row(
            modifier = Modifier
                .background(brush = Brush.linearGradient(background))
                .padding(size.paddingFor())
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size parameter sets only the padding here; the label always uses bodyMedium,
            // whatever size is passed.
            Text(
                text = title.uppercase(Locale.ROOT),
                modifier = Modifier.conditional(fillWidth) { fillMaxWidth() },
                color = colors.contentColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeAccess.typography.bodyMedium
            )
        }
    }
}

/**
 * Outlined button with a gradient border and gradient text, without icons.
 */
@Composable
fun SecondaryTextButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    fillWidth: Boolean = false
) {
    // Outlined style: the background is a plain colour, and the border and text both use
    // gradients.
    val colors = ThemeAccess.resolveButtonColors()

    // The border and text switch to the disabled gradient together, so a disabled button shows no
    // primary colour at all.
    val borderColors = if (enabled) colors.borderGradient else colors.disabledGradient
    val contentColors = if (enabled) colors.contentGradient else colors.disabledGradient

    // A 1.dp border is drawn along the button shape with a horizontal gradient. The ripple is
    // clipped to the shape because clip comes before clickable.
    Box(
        modifier = modifier
            .background(colors.backgroundColor)
            .clip(ThemeAccess.shapes.button)
            .border(1.dp, Brush.horizontalGradient(borderColors), ThemeAccess.shapes.button)
            .clickable(enabled = enabled) { onClick() }
    ) {
        Row(
            modifier = Modifier
                .padding(size.paddingFor())
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The gradient is applied through TextStyle.brush rather than a colour. Unlike the
            // filled buttons, there is no maxLines limit, so long titles wrap.
            Text(
                text = title.uppercase(Locale.ROOT),
                modifier = Modifier.conditional(fillWidth) { fillMaxWidth() },
                textAlign = TextAlign.Center,
                style = ThemeAccess.typography.bodyMedium.copy(brush = Brush.horizontalGradient(contentColors))
            )
        }
    }
}

/**
 * Outlined button with a gradient border, gradient content and optional icons.
 */
@Composable
fun IconTextButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    startIcon: CardIcon? = null,
    endIcon: CardIcon? = null,
    fillWidth: Boolean = false
) {
    // Same outlined frame as SecondaryTextButton. Here the label style follows size, and gradient
    // icons can be added on either side.
    val colors = ThemeAccess.resolveButtonColors()

    val borderColors = if (enabled) colors.borderGradient else colors.disabledGradient
    val contentColors = if (enabled) colors.contentGradient else colors.disabledGradient

    Box(
        modifier = modifier
            .background(colors.backgroundColor)
            .clip(ThemeAccess.shapes.button)
            .border(1.dp, Brush.horizontalGradient(borderColors), ThemeAccess.shapes.button)
            .clickable(enabled = enabled) { onClick() }
    ) {
        // IntrinsicSize.Max is what lets the icons below use fillMaxHeight. Without it the row
        // height would be unbounded and the square icons could not size themselves to the text.
        Row(
            modifier = Modifier
                .padding(size.paddingFor())
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (startIcon != null) {
                // fillMaxHeight with aspectRatio(1f) makes each icon a square as tall as the label
                // line, so icons grow with the text size. The icons use the same gradient as the
                // text.
                GradientIcon(
                    startIcon,
                    Brush.horizontalGradient(contentColors),
                    Modifier.fillMaxHeight().aspectRatio(1f),
                    null
                )
            }
            // weight(1f) under fillWidth lets the label take the space left after the icons, which
            // keeps an end icon at the right edge.
            Text(
                text = title.uppercase(Locale.ROOT),
                modifier = Modifier.conditional(fillWidth) { weight(1f) },
                textAlign = TextAlign.Center,
                style = size.textStyleFor().copy(brush = Brush.horizontalGradient(contentColors))
            )
            if (endIcon != null) {
                GradientIcon(
                    endIcon,
                    Brush.horizontalGradient(contentColors),
                    Modifier.fillMaxHeight().aspectRatio(1f),
                    null
                )
            }
        }
    }
}

/**
 * Resolves the title id with stringResource and passes everything else unchanged to
 * IconTextButton.
 */
@Composable
fun ResourceIconTextButton(
    title: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    startIcon: CardIcon? = null,
    endIcon: CardIcon? = null,
    fillWidth: Boolean = false
) {
    IconTextButton(
        title = stringResource(title),
        onClick = onClick,
        modifier = modifier,
        size = size,
        enabled = enabled,
        startIcon = startIcon,
        endIcon = endIcon,
        fillWidth = fillWidth
    )
}

/**
 * Label variant — no background or border, gradient content and optional icons.
 */
@Composable
fun LabelButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: Dp = 8.dp,
    size: ButtonSize = ButtonSize.Medium,
    enabled: Boolean = true,
    startIcon: CardIcon? = null,
    endIcon: CardIcon? = null,
    fillWidth: Boolean = false
) {
    // Has no background or border. The default size is Medium, and padding comes from
    // contentPadding instead of paddingFor.
    val colors = ThemeAccess.resolveButtonColors()

    // When enabled, the content uses the theme's accent gradient instead of the ButtonColors
    // content gradient. When disabled, it falls back to the shared disabled gradient.
    val contentColors = if (enabled) ThemeAccess.gradients.accent else colors.disabledGradient

    Box(
        modifier = modifier
            .clip(ThemeAccess.shapes.button)
            .clickable(enabled = enabled) { onClick() }
    ) {
        // A single Dp pads all four sides evenly. With the 8.dp default, the touch area is the
        // content plus 8.dp on each side.
        Row(
            modifier = Modifier
                .padding(contentPadding)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (startIcon != null) {
                GradientIcon(
                    startIcon,
                    Brush.verticalGradient(contentColors),
                    Modifier.fillMaxHeight().aspectRatio(1f),
                    null
                )
            }
            // The title is shown as given, with no uppercasing, and the gradient runs vertically,
            // unlike the horizontal gradients of the outlined buttons.
            Text(
                text = title,
                modifier = Modifier.conditional(fillWidth) { fillMaxWidth() },
                textAlign = TextAlign.Center,
                style = size.textStyleFor().copy(brush = Brush.verticalGradient(contentColors))
            )
            if (endIcon != null) {
                GradientIcon(
                    endIcon,
                    Brush.verticalGradient(contentColors),
                    Modifier.fillMaxHeight().aspectRatio(1f),
                    null
                )
            }
        }
    }
}

/**
 * Has no contentPadding parameter, so LabelButton keeps its 8.dp default. All other parameters are
 * passed through with the resolved string.
 */
@Composable
fun ResourceLabelButton(
    title: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Medium,
    enabled: Boolean = true,
    startIcon: CardIcon? = null,
    endIcon: CardIcon? = null,
    fillWidth: Boolean = false
) {
    LabelButton(
        title = stringResource(title),
        onClick = onClick,
        modifier = modifier,
        size = size,
        enabled = enabled,
        startIcon = startIcon,
        endIcon = endIcon,
        fillWidth = fillWidth
    )
}

// --- Helpers ---

@Composable
fun ThemeAccess.resolveButtonColors(): ButtonColors {
    // The two branches differ only in the fourth ButtonColors argument: two White100 entries in
    // the dark theme and PrimaryGradient in the light theme.
    return if (isDarkTheme()) {
        ButtonColors(
            PrimaryGradient,
            White100,
            Background800,
            listOf(White100, White100),
            PrimaryGradient,
            solidGradient(StyleLocal.current.colors.background.disabled)
        )
    } else {
        // Light palette. Apart from that fourth argument it matches the dark branch, including the
        // disabled gradient built from the theme's disabled background.
        ButtonColors(
            PrimaryGradient,
            White100,
            Background800,
            PrimaryGradient,
            PrimaryGradient,
            solidGradient(StyleLocal.current.colors.background.disabled)
        )
    }
}

/**
 * The when covers every ButtonSize case and returns padding without reading any theme, so it is
 * not composable.
 */
fun ButtonSize.paddingFor(): PaddingValues = when (this) {
    ButtonSize.Big -> PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    ButtonSize.Medium -> PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    // Small uses 8.dp on all sides. Big and Medium differ only horizontally, 16.dp against 12.dp,
    // with the same 8.dp vertical padding.
    ButtonSize.Small -> PaddingValues(8.dp)
}

/**
 * Composable because it reads StyleLocal.current. The chosen style follows whichever theme is
 * provided at the call site.
 */
@Composable
fun ButtonSize.textStyleFor(): TextStyle = when (this) {
    ButtonSize.Big -> StyleLocal.current.typography.bodyLarge
    ButtonSize.Medium -> StyleLocal.current.typography.bodyMedium
    ButtonSize.Small -> StyleLocal.current.typography.bodySmall
}

/**
 * These sizes are used only by the filled ActionButton icons: Big 24.dp, Medium 16.dp, Small
 * 12.dp. The outlined and label buttons size their icons from the text height instead.
 */
fun ButtonSize.sizeDp(): Dp = when (this) {
    ButtonSize.Big -> 24.dp
    ButtonSize.Medium -> 16.dp
    ButtonSize.Small -> 12.dp
}
