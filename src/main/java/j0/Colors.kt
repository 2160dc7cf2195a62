// Adapter: j0.x_2, Compose's Color boxed from its packed Long, and `a`, the packed value of a boxed Color
// (callers import j0.*).
package j0

import androidx.compose.ui.graphics.Color
import app.adapter.toColor

fun x_2(value: Long): Color = value.toColor()

val Color.a: Long get() = value.toLong()
