// The design system's shimmer surface in its lowered call shape (explicit composer, changed and default-mask ints).
package app.ui.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

object ShimmerSurfaceKt {
    /**
     * [content] (a lowered `ColumnScope` content lambda) in a column that shows while [visible] holds true.
     * Default bit 0 leaves [modifier] plain, bit 1 [visible] unset: the surface then stays hidden.
     */
    @JvmStatic
    fun ShimmerSurface(modifier: Modifier?, visible: State<Boolean>?, content: Any, composer: Composer, changed: Int, default: Int) =
        composer.composeOn {
            AnimatedVisibility(default and 2 == 0 && visible?.value == true) {
                Column(if (default and 1 != 0) Modifier else modifier ?: Modifier) {
                    O.Invoke.invoke3(content, this, currentComposer, 6)
                }
            }
        }
}
