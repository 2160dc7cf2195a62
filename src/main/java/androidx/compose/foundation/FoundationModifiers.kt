// Adapter: shrunk names of foundation's background and clickable modifiers (Color travels as its packed Long or as a theme Color;
// clickable's mask marks the arguments left at their defaults, bit 0 being `enabled`).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import app.adapter.toColorArg

object c_2 {
    /** Modifier.background(color). */
    @JvmStatic
    fun c(modifier: Modifier, color: Any): Modifier = modifier.background(color.toColorArg())
}

object e_2 {
    /** Modifier.clickable(enabled, onClick = onClick). */
    @JvmStatic
    fun c(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClick = onClick)
}
