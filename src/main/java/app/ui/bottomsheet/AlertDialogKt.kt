/*
 * Draws an alert card as a Surface holding a column: a header row with a leading icon, the title
 * and an optional close button, followed by either a message text or caller-supplied content.
 * alertColors turns the SnackbarType into one AlertColors set taken from the theme's alert
 * palette, and both composables take their background, border and text colours from that set.
 * Dark-theme flags read from StyleLocal set the icon size and border width. Those read from
 * ThemeAccess set the icon badge and the tints.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ThemeAccess
import app.theme.ShapePresets
import app.theme.StyleLocal
import app.theme.palette.AlertPalette
import app.ui.icons.AppIcon
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.modifier.conditional
import app.ui.modifier.emphasized

/**
 * Shows the message line only when it has non-whitespace text, so the card can collapse to just
 * its header row.
 */
@Composable
fun showAlert(
    title: String,
    message: String,
    type: SnackbarType,
    modifier: Modifier = Modifier,
    elevated: Boolean = true,
    onDismiss: (() -> Unit)? = null
) {

    val isDark = StyleLocal.localStyle.current.isDarkTheme
    val ext = StyleLocal.localStyle.current.colors.alert
    // In the light theme the icon is 24dp with a 2dp border; in the dark theme it is 16dp with a
    // 0.5dp border.
    val iconSize = if (!StyleLocal.localStyle.current.isDarkTheme) 24.dp else 16.dp
    val borderW = if (StyleLocal.localStyle.current.isDarkTheme) 0.5.dp else 2.dp

    // Selected once per composition, so every colour below matches the same SnackbarType.
    val colors = alertColors(type, ext)
    val shape = ShapePresets.defaultShapes.medium

    // Tonal elevation is held at 0dp so the surface shows the palette background colour as given.
    // The shadow is 8dp only when elevated is true.
    Surface(
        modifier = modifier,
        shape = shape,
        color = colors.background,
        tonalElevation = 0.dp,
        shadowElevation = if (elevated) 8.dp else 0.dp,
        border = BorderStroke(borderW, colors.border)
    ) {
        // The 12dp padding keeps all content inside the rounded border, and the rows below are
        // spaced 4dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading icon gets a tinted badge background unless the dark theme is active
                AppIcon(
                    CardIcon.Image(AppResources.alert),
                    Modifier
                        .size(iconSize)
                        .clip(ThemeAccess.shapes.rounded)
                        .conditional(!ThemeAccess.isDarkTheme) { background(colors.border) }
                        .conditional(!ThemeAccess.isDarkTheme) { padding(4.dp) },
                    contentDescription = null,
                    tint = if (ThemeAccess.isDarkTheme) colors.title else ThemeAccess.colors.brand.main
                )
                // weight(1f) gives the title all width left after the icons, which pushes the
                // close button to the row's end.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = colors.title,
                    style = ThemeAccess.typography.titleText.emphasized()
                )
                // The close button exists only when onDismiss is non-null, and a tap calls that
                // callback. With a null callback, nothing inside the card can close it.
                onDismiss?.let { d ->
                    AppIcon(
                        CardIcon.IconResource(AppResources.close),
                        Modifier
                            .size(20.dp)
                            .clickable { d() },
                        contentDescription = null,
                        tint = if (ThemeAccess.isDarkTheme) colors.title else ThemeAccess.colors.neutral.muted
                    )
                }
            }

            // For example, a message of "   " fails isNotBlank and draws nothing, so the 4dp
            // spacing below the header is not added.
            if (message.isNotBlank()) {
                Text(
                    text = message,
                    color = colors.message,
                    style = ThemeAccess.typography.bodyText
                )
            }
        }
    }
}

/**
 * Builds the same surface and header as showAlert but puts caller content in place of the message
 * text. This content is always composed, even when it emits nothing.
 */
@Composable
fun showAlertWithContent(
    title: String,
    content: @Composable () -> Unit,
    type: SnackbarType,
    modifier: Modifier = Modifier,
    elevated: Boolean = true,
    onDismiss: (() -> Unit)? = null
) {
    val isDark = StyleLocal.localStyle.current.isDarkTheme
    val ext = StyleLocal.localStyle.current.colors.alert
    val iconSize = if (!StyleLocal.localStyle.current.isDarkTheme) 24.dp else 16.dp
    val borderW = if (StyleLocal.localStyle.current.isDarkTheme) 0.5.dp else 2.dp

    val colors = alertColors(type, ext)
    val shape = ShapePresets.defaultShapes.medium
    Surface(
        modifier = modifier,
        shape = shape,
        color = colors.background,
        tonalElevation = 0.dp,
        shadowElevation = if (elevated) 8.dp else 0.dp,
        border = BorderStroke(borderW, colors.border)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading icon gets a tinted badge background unless the dark theme is active
                AppIcon(
                    CardIcon.Image(AppResources.alert),
                    Modifier
                        .size(iconSize)
                        .clip(ThemeAccess.shapes.rounded)
                        .conditional(!ThemeAccess.isDarkTheme) { background(colors.border) }
                        .conditional(!ThemeAccess.isDarkTheme) { padding(4.dp) },
                    contentDescription = null,
                    tint = if (ThemeAccess.isDarkTheme) colors.title else ThemeAccess.colors.brand.main
                )
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = colors.title,
                    style = ThemeAccess.typography.titleText.emphasized()
                )
                onDismiss?.let { d ->
                    AppIcon(
                        CardIcon.IconResource(AppResources.close),
                        Modifier
                            .size(20.dp)
                            .clickable { d() },
                        contentDescription = null,
                        tint = if (ThemeAccess.isDarkTheme) colors.title else ThemeAccess.colors.neutral.muted
                    )
                }
            }
            // Called inside the Column's scope, so whatever content emits becomes further column
            // children, stacked under the header with the same 4dp spacing.
            content()

        }
    }
}


/**
 * The when is used as an expression and must be exhaustive, so any new SnackbarType value needs
 * its own branch here. Each branch passes the palette's background, border, title and message
 * colours in that order.
 */
private fun alertColors(type: SnackbarType, ext: AlertPalette): AlertColors = when (type) {
    SnackbarType.Success -> AlertColors(ext.successBackground, ext.successBorder, ext.successTitle, ext.successMessage)
    SnackbarType.Info -> AlertColors(ext.infoBackground, ext.infoBorder, ext.infoTitle, ext.infoMessage)
    SnackbarType.Error -> AlertColors(ext.errorBackground, ext.errorBorder, ext.errorTitle, ext.errorMessage)
}
