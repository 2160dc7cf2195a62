// Adapter: u.s0_2.a, animateColorAsState(targetValue, animationSpec, label) in its lowered shape (the Color as
// its packed Long), run on the given composer; mask bit 1 leaves the spec at its default.
package u

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.adapter.toColor

object s0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(target: Long, spec: AnimationSpec<Color>?, label: String, composer: Composer, changed: Int, mask: Int): State<Color> {
        val body: @Composable () -> State<Color> = {
            animateColorAsState(target.toColor(), if (mask and 2 != 0) spring() else spec!!, label)
        }
        return (body as Any as (Composer, Int) -> State<Color>).invoke(composer, 0)
    }
}
