// Adapter: u.s0_2.a, animateColorAsState(targetValue, animationSpec, label) in its lowered shape (the Color as
// its packed Long), run on the given composer; mask bit 1 leaves the spec at its default.
package u

import app.adapter.composeOn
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
    fun a(target: Long, spec: AnimationSpec<Color>?, label: String, composer: Composer, changed: Int, mask: Int): State<Color> {
        return composer.composeOn {
            animateColorAsState(target.toColor(), if (mask and 2 != 0) spring() else spec!!, label)
        }
    }
}
