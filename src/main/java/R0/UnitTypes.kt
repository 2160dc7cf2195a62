// Adapter: the shrunk name R0.a_2 of Compose's sp factories, which give the packed
// TextUnit that lowered code passes on.
package R0

import androidx.compose.ui.unit.sp
import app.adapter.packed

object a_2 {
    @JvmStatic
    fun b(value: Double): Long = value.sp.packed()

    @JvmStatic
    fun c(value: Int): Long = value.sp.packed()
}
