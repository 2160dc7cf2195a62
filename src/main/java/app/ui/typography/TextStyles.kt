package app.ui.typography

import androidx.compose.ui.text.TextStyle

/** A typography entry as the TextStyle that Text takes (the entries are TextStyles already). */
fun TextStyle.textStyle(): TextStyle = this
