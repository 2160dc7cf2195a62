package app.theme

import G.f_2
import O.n1_2

object ShapePresets {
    /**
     * Arguments are positional, so they must keep the order of n1_2's constructor.
     */
    val defaultShapes: n1_2 = n1_2(
        f_2.a(4f),
        f_2.a(8f),
        f_2.a(12f),
        f_2.b(12f, 12f),
        f_2.b(16f, 16f)
    )
}
