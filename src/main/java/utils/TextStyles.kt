package utils

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** [style] for a row's main line: medium weight. */
fun primaryTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

/** [style] for a row's second line: regular weight. */
fun secondaryTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
