/*
 * Compose wrappers that show a WebViewHolder's WebView together with loading and error slots
 * driven by its loadState. WebViewContent reads loadState while composing, so changes written by
 * the holder's client recompose the overlays and restart the fade. WebViewWithStatus only forwards
 * to WebViewContent, creating a remembered holder when none is passed. rememberWebViewState builds
 * that holder from the current Context.
 */
package app.webview

import progress.Progress
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewContent(
    onLoading: @Composable BoxScope.() -> Unit,
    onError: @Composable BoxScope.() -> Unit,
    webViewHolder: WebViewHolder,
    modifier: Modifier = Modifier,
) {
    // The WebView sits at alpha 0 until the page reports Success and then animates to 1, so a page
    // still loading stays hidden behind the loading slot while it keeps loading.
    val alpha by animateFloatAsState(
        label = "webView_alpha", targetValue =
            if (webViewHolder.loadState.value is Progress.Success) 1f else 0f
    )
    Box(modifier = modifier.fillMaxSize()) {
        AnimatedVisibility(visible = webViewHolder.loadState.value is Progress.Loading) {
            onLoading()
        }
        AnimatedVisibility(visible = webViewHolder.loadState.value is Progress.Error) {
            onError()
        }
        // The factory hands over the holder's existing WebView rather than building one, so the
        // page and its history live in the holder, not in this composable.
        AndroidView(factory = {
            webViewHolder.webView
        }, modifier = Modifier
            .fillMaxSize()
            .alpha(alpha))
    }
}

@Composable
fun WebViewWithStatus(
    onLoading: @Composable BoxScope.() -> Unit,
    onError: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    webViewHolder: WebViewHolder = rememberWebViewState()
) {
    WebViewContent(
        modifier = modifier,
        webViewHolder = webViewHolder,
        onLoading = onLoading,
        onError = onError
    )
}

@Composable
fun rememberWebViewState(urlPrefix: String? = null): WebViewHolder {
    val context = LocalContext.current
    // remember has no keys, so the first Context and urlPrefix are kept for this call site, and
    // later calls with different arguments return the same holder.
    return remember {
        WebViewHolder(context, urlPrefix)
    }
}
