// Adapter: shrunk names of Compose's alpha and clip modifiers.
package g0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** Modifier.alpha(alpha), its arguments in the outlined order. */
    @JvmStatic
    fun a(alpha: Float, modifier: Modifier): Modifier = modifier.alpha(alpha)
}

object h_2 {
    /** Modifier.clip(shape). */
    @JvmStatic
    fun a(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
