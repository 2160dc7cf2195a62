package app.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The style as body text: regular weight. */
fun TextStyle.toBodyStyle(): TextStyle = copy(fontWeight = FontWeight.Normal)

/** The style as a title: semi-bold. */
fun TextStyle.toTitleStyle(): TextStyle = copy(fontWeight = FontWeight.SemiBold)
