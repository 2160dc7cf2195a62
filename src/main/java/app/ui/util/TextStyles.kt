package app.ui.util

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** [this] in bold. */
fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

/** [this] in the regular weight. */
fun TextStyle.normal(): TextStyle = copy(fontWeight = FontWeight.Normal)
