// Adapter: the shrunk names R0.d_2 of Compose's Density and R0.a_2 of its sp factories, which give the packed
// TextUnit that lowered code passes on.
package R0

import androidx.compose.ui.unit.sp
import app.adapter.packed

typealias d_2 = androidx.compose.ui.unit.Density

object a_2 {
    @JvmStatic
    fun b(value: Double): Long = value.sp.packed()

    @JvmStatic
    fun c(value: Int): Long = value.sp.packed()
}
