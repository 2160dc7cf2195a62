package app.theme

import androidx.compose.ui.text.TextStyle

/** [style] in the app's font, as the design system's texts draw it. */
fun adjustedTextStyle(style: TextStyle): TextStyle = AppTypography.toTextStyle(style)
