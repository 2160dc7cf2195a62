package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The two weights that screens set on a theme text style. */
object TextStyles {
    fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)

    fun plain(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
}
