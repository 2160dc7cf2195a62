package common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Adapter layer: a Compose colour as the packed ARGB int that Android views and the chart library take. */
object ColorConverter {
    @JvmStatic
    fun toArgb(color: Color): Int = color.toArgb()
}
