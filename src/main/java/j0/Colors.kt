// Adapter: j0.x_2, Compose's Color boxed from its packed Long (or a theme Color), and `a`, the packed value of a boxed Color
// (callers import j0.*).
package j0

import androidx.compose.ui.graphics.Color
import app.adapter.toColorArg

fun x_2(value: Any): Color = value.toColorArg()

val Color.a: Long get() = value.toLong()
