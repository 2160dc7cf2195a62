package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The bold weight of a text style. */
fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

/** The regular weight of a text style. */
fun TextStyle.regular(): TextStyle = TextStyles.plain(this)
