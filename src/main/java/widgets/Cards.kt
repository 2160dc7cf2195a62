package widgets

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.adapter.composeOn
import app.ui.bottomsheet.ZCard

/** The design system's card (ZCard) in its lowered call shape; [content] is a column-scoped lowered lambda. */
object Cards {
    @Suppress("UNUSED_PARAMETER")
    fun card(modifier: Modifier?, shape: Shape?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        composer.composeOn {
            ZCard(modifier ?: Modifier) { O.Invoke.invoke3(content, this, currentComposer, 6) }
        }
    }
}
