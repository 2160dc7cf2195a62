package app.theme.text

import androidx.compose.ui.text.TextStyle
import app.fonts.appTextStyle

/** A theme text style as the app draws text in it: without the platform's extra font padding. */
fun TextStyle.toTextStyle(): TextStyle = appTextStyle(this)

fun resolveTextStyle(style: TextStyle): TextStyle = appTextStyle(style)
