// Adapter: v.g_2.a, animateDpAsState(targetValue, animationSpec, label) in its lowered shape (the Dp as its
// Float), run on the given composer; mask bit 1 leaves the spec at its default.
package v

import app.adapter.composeOn
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object g_2 {
    @JvmStatic
    fun a(target: Float, spec: AnimationSpec<Dp>?, label: String, composer: Composer, mask: Int): State<Dp> {
        return composer.composeOn {
            animateDpAsState(target.dp, if (mask and 2 != 0) spring() else spec!!, label)
        }
    }
}
