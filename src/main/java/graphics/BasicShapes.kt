package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Adapter layer: Compose's basic shapes under the names the lowered code reads. */
object BasicShapes {
    @JvmField
    val rectangle: Shape = RectangleShape
}
