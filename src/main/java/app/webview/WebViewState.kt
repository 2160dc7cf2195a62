package app.webview

/** A web page's state, as the restart lambdas name it: the [WebViewHolder] (its WebView and load progress). */
typealias WebViewState = WebViewHolder
