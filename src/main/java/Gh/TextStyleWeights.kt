package Gh

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** [this] in bold. */
fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

/** [this] in semi-bold. */
fun TextStyle.semiBold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)
