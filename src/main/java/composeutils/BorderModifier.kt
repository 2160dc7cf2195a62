package composeutils

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Adapter layer: Modifier.border in the lowered call shape (the width in dp as a plain number). */
object BorderModifier {
    @JvmStatic
    fun border(modifier: Modifier, widthDp: Int, color: Color, shape: Shape): Modifier =
        modifier.border(widthDp.dp, color, shape)
}
