package app.ui.toolbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.adapter.composeOn

/** components.ToolbarTitle in its lowered call shape: the lowered [content] in the toolbar title's style. */
fun ToolbarTitle(content: ComposableLambda, composer: Composer, changed: Int) = composer.composeOn {
    components.ToolbarTitle {
        content.invoke(currentComposer, 0)
    }
}
