package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import typography.TextStyles

/** Adds [modifier] to this chain only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this

/** The emphasized weight of a text style. */
fun TextStyle.emphasized(): TextStyle = TextStyles.emphasized(this)

/** A flat colour as a gradient (a gradient brush needs at least two stops). */
fun solidGradient(color: Color): List<Color> = listOf(color, color)
