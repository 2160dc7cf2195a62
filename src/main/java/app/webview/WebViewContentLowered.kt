package app.webview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.packdetail.ContentLambda

/**
 * [WebViewContent] in its lowered call shape (flags first), restarted through [ContentLambda] (its last kind):
 * the page of [state] with [onLoading] / [onError] (lowered BoxScope lambdas) over it while it loads or
 * fails. Bit 8 of [defaults]: the default modifier.
 */
@Suppress("UNCHECKED_CAST")
fun WebViewContent(
    changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, state: WebViewState,
    onLoading: (Any?, Any?, Any?) -> Unit, onError: (Any?, Any?, Any?) -> Unit,
) {
    val group = composer.startRestartGroup(-1102693127)
    group.composeOn {
        WebViewContent(
            onLoading as Any as @Composable BoxScope.() -> Unit,
            onError as Any as @Composable BoxScope.() -> Unit,
            state,
            if (defaults and 8 != 0) Modifier else modifier ?: Modifier,
        )
    }
    group.endRestartGroup()?.updateScope(ContentLambda(onLoading, onError, state, modifier ?: Modifier, changed, defaults, 8))
}
