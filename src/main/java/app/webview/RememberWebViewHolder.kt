package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** A [WebViewHolder] kept for as long as the calling screen, for pages whose URLs start with [urlPrefix]. */
@Composable
fun rememberWebViewHolder(urlPrefix: String?): WebViewHolder {
    val context = LocalContext.current
    return remember(context, urlPrefix) { WebViewHolder(context, urlPrefix) }
}
