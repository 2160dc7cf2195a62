package app.typography

import androidx.compose.ui.text.TextStyle
import app.fonts.appTextStyle

/** A theme text style as the app draws text in it. */
fun toTextStyle(style: TextStyle): TextStyle = appTextStyle(style)

/** A theme text style in its emphasized (semi-bold) weight. */
fun emphasized(style: TextStyle): TextStyle = typography.TextStyles.emphasized(style)
