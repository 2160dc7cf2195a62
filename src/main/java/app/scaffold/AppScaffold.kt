package app.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.components.SnackbarController

/**
 * [app.components.AppScaffold] in the lowered call shape the futures container uses: the
 * modifier, the snackbar, then the top bar, bottom bar, floating button, its position, the
 * container and content colours and the insets (bits 2-8 of [default]: left to the scaffold), and
 * the [content] (a lowered lambda of the content padding).
 */
fun AppScaffold(
    modifier: Modifier?,
    snackbar: SnackbarController?,
    topBar: Any?,
    bottomBar: Any?,
    floatingActionButton: Any?,
    floatingActionButtonPosition: Int,
    containerColor: Long,
    contentColor: Long,
    contentWindowInsets: Any?,
    content: Any,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    composer.composeOn {
        app.components.AppScaffold(
            modifier = if (default and 1 != 0 || modifier == null) Modifier else modifier,
            snackbarHost = snackbar,
        ) { padding: PaddingValues ->
            LoweredContent.invoke(content, padding, currentComposer, 0)
        }
    }
}
