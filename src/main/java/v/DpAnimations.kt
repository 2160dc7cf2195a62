// Adapter: v.g_2.a, animateDpAsState(targetValue, animationSpec, label) in its lowered shape (the Dp as its
// Float), run on the given composer; mask bit 1 leaves the spec at its default.
package v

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
    @Suppress("UNCHECKED_CAST")
    fun a(target: Float, spec: AnimationSpec<Dp>?, label: String, composer: Composer, mask: Int): State<Dp> {
        val body: @Composable () -> State<Dp> = {
            animateDpAsState(target.dp, if (mask and 2 != 0) spring() else spec!!, label)
        }
        return (body as Any as (Composer, Int) -> State<Dp>).invoke(composer, 0)
    }
}
