// The lift-up shadow container in its lowered call shape (explicit composer, changed and default-mask ints).
package visibility

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.adapter.composeOn

object Visibility {
    /**
     * [content] (a lowered `BoxScope` content lambda) with a soft shadow along its top edge while
     * [showShadow] holds (the list under a bar has scrolled), fading in and out.
     */
    @JvmStatic
    fun VisibleContent(showShadow: Boolean, modifier: Modifier?, content: Any, composer: Composer, changed: Int, default: Int) =
        composer.composeOn {
            Box(if (default and 2 != 0) Modifier else modifier ?: Modifier) {
                O.Invoke.invoke3(content, this, currentComposer, 6)
                AnimatedVisibility(showShadow, Modifier.align(Alignment.TopCenter), enter = fadeIn(), exit = fadeOut()) {
                    Box(
                        Modifier.fillMaxWidth().height(6.dp)
                            .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.12f), Color.Transparent))),
                    )
                }
            }
        }
}
