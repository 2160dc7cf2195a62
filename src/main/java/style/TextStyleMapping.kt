package style

import androidx.compose.ui.text.TextStyle

/** A theme text style as the app draws text in it (app.typography's), by the name the consent rows use. */
fun toTextStyle(style: TextStyle): TextStyle = app.typography.toTextStyle(style)
