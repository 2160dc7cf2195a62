package app.theme

import G.f_2
import androidx.compose.material3.Shapes

object ShapePresets {
    /**
     * Arguments are positional, so they must keep the order of Shapes's constructor.
     */
    val defaultShapes: Shapes = Shapes(
        f_2.a(4f),
        f_2.a(8f),
        f_2.a(12f),
        f_2.b(12f, 12f),
        f_2.b(16f, 16f)
    )
}
