package styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** A text style in the bold weight. */
fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

/** A text style in the semi-bold weight. */
fun TextStyle.semiBold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)

/** A text style in the medium weight. */
fun TextStyle.medium(): TextStyle = copy(fontWeight = FontWeight.Medium)
