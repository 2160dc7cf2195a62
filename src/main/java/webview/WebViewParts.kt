package webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.webview.WebViewHolder
import progress.Progress

/** A web page's state: the chart screens' [WebViewHolder]. */
typealias WebViewState = WebViewHolder

/** The web view of [state] showing [url] (loaded again when it changes; nothing for an empty url). */
@Composable
fun WebView(state: WebViewState, url: String, modifier: Modifier = Modifier) {
    LaunchedEffect(url) {
        if (url.isNotEmpty() && state.webView.url != url) state.loadUrl(url)
    }
    AndroidView(factory = { state.webView.also { (it.parent as? android.view.ViewGroup)?.removeView(it) } }, modifier = modifier.fillMaxSize())
}

/** [content] (the web view) with [placeholder] over it while the page of [state] loads. */
@Composable
fun WebViewContainer(
    modifier: Modifier = Modifier,
    state: WebViewState,
    placeholder: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier) {
        content()
        if (state.loadState.value == Progress.Loading) {
            Box(Modifier.align(Alignment.Center)) { placeholder() }
        }
    }
}
