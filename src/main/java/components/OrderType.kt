package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's controls under the shrunk name the consent rows call them by. */
object OrderType {
    /** Material3's check box. */
    @Composable
    fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier) =
        androidx.compose.material3.Checkbox(checked, onCheckedChange, modifier)
}
