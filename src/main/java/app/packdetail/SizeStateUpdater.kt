package app.packdetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Stores the measured height of a layout, converted to Dp, in the given state.
internal class SizeStateUpdater(
    private val density: Density,
    private val heightState: MutableState<Dp>,
    private val variant: Int,
) : (LayoutCoordinates) -> Unit {
    /**
     * Only the measured height is stored; the width of the layout is ignored.
     */
    override fun invoke(coords: LayoutCoordinates) {
        val heightPx = coords.size.height
        // Both branches turn pixels into Dp with the same density. Variant 0 converts the Int
        // directly, and any other value converts through Float.
        when (variant) {
            0 -> heightState.value = with(density) { heightPx.toDp() }
            else -> heightState.value = with(density) { heightPx.toFloat().toDp() }
        }
    }
}
