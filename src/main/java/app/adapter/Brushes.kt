// Adapter: the shrunk name app.adapter.r_2.a_2.a, Compose's Brush.linearGradient of a list of colours.
package app.adapter

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object r_2 {
    object a_2 {
        @JvmStatic
        fun a(colors: List<Color>): Brush = Brush.linearGradient(colors)
    }
}
