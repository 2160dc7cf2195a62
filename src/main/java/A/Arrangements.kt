// Adapter: A.b_2, Compose's Arrangement under its shrunk name: c = Top, g = spacedBy(space.dp). Dp values
// travel as Floats, written as Int literals in places.
package A

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmField val c: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun g(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)
}
