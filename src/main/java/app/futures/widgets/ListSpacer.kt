package app.futures.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/** The room [content] takes, at the end of a list: [content] laid out in [modifier] (callers hide it). Called lowered. */
object ListSpacer {
    fun draw(content: (Composer, Int) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
        composer.composeOn {
            Box(if (default and 2 != 0 || modifier == null) Modifier else modifier) {
                (content as Any as @androidx.compose.runtime.Composable () -> Unit)()
            }
        }
    }
}
