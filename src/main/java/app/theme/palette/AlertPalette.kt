package app.theme.palette

import androidx.compose.ui.graphics.Color

/**
 * The colours of the three alert kinds: the box, its border, its title and its message.
 */
class AlertPalette(
    val successBackground: Color, val successBorder: Color, val successTitle: Color, val successMessage: Color,
    val infoBackground: Color, val infoBorder: Color, val infoTitle: Color, val infoMessage: Color,
    val errorBackground: Color, val errorBorder: Color, val errorTitle: Color, val errorMessage: Color
)
