package app.fonts

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ralrevik.application.R

/** The app's typeface in its three weights. */
val appFontFamily: FontFamily = FontFamily(
    Font(R.font.nunito_sans, FontWeight.Normal),
    Font(R.font.nunito_sans_semibold, FontWeight.SemiBold),
    Font(R.font.nunito_sans_bold, FontWeight.Bold)
)

/** A style of the app's typography: the given one, laid out without the platform's extra font padding. */
fun appTextStyle(style: TextStyle): TextStyle =
    style.merge(TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
