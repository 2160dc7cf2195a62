// Adapter: the shrunk name app.adapter.z_2 of Compose's Color(...) factories,
// giving the packed value that the Color constructor takes.
package app.adapter

import androidx.compose.ui.graphics.Color

/** Color.White as a packed value. */
val Color.Companion.c: ULong get() = White.value

object z_2 {
    fun b(argb: Int): ULong = Color(argb).value
    fun c(red: Int, green: Int, blue: Int, alpha: Int): ULong = Color(red, green, blue, alpha).value
    fun d(argb: Long): ULong = Color(argb).value
}

/** Color.Unspecified as its packed value. */
val Color.Companion.f: Long get() = Unspecified.value.toLong()
