package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object BrushModifiers {
    /** A [widthDp] border in [color] (a packed Color) over a [brush] fill. */
    fun border(modifier: Modifier, widthDp: Int, color: ULong, brush: Brush): Modifier =
        modifier.background(brush).border(widthDp.dp, Color(color))
}
