package Gh

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

/** The style with its line height trimmed to the text (no extra space above the first and below the last line). */
fun TextStyle.nonMatchingTextHeight(): TextStyle =
    copy(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both))
