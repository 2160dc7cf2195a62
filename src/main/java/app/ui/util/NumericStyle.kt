package app.ui.util

import androidx.compose.ui.text.TextStyle

/** [style] with tabular figures ("tnum"), so the digits of changing numbers keep their width and columns stay aligned. */
fun numericStyle(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "tnum")
