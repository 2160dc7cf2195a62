package app.ui.theme

import androidx.compose.ui.graphics.toArgb
import app.ui.shimmer.PlaceholderColor

/** The loading placeholders' grey (the shimmer's colour) as an ARGB value. */
val PlaceholderGray: Int get() = PlaceholderColor.toArgb()
