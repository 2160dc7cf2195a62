// Adapter: j0.x_2, Compose's Color boxed from its packed Long (or a theme Color); `a`, the packed value of a boxed
// Color (callers import j0.*); and j0.r_2.a_2.b, a SolidColor brush.
package j0

import androidx.compose.ui.graphics.Color
import app.adapter.toColorArg

fun x_2(value: Any): Color = value.toColorArg()

val Color.a: Long get() = value.toLong()

/** j0.r_2.a_2.b, a SolidColor brush of a colour. */
object r_2 {
    object a_2 {
        @JvmStatic
        fun b(color: Color): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(color)
    }
}
