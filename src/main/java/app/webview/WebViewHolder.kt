/*
 * Owns one configured WebView and publishes its page-load progress as Compose state. The init
 * block creates the view, clears cookies and applies settings before attaching the client, so
 * later loads are reported through that client. The client sets loadState to Loading when a page
 * starts and to Success when it finishes, and the Compose wrappers observe this. Both load methods
 * set cookies for the target URL before starting navigation.
 */
package app.webview

import progress.Progress
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import app.logging.Logger2

class WebViewHolder(
    context: Context,
    val urlPrefix: String?
) {
    @SuppressLint("SetJavaScriptEnabled")
    val webView: WebView

    /**
     * Starts as Loading so the UI shows the loading slot before the first page callback arrives.
     */
    val loadState = mutableStateOf<Progress>(Progress.Loading)

    private val client = object : WebViewClientCompat() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            Logger2.log("onPageFinished: ${url}")
            loadState.value = Progress.Success
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger2.log("onPageStarted: ${url}")
            loadState.value = Progress.Loading
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
            super.onReceivedError(view, request, error)
            Logger2.log("onReceivedError: ${error}")
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            Logger2.log("onReceivedHttpError: ${errorResponse}")
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // URLs under the configured prefix are not loaded by the WebView
            if (url.startsWith(urlPrefix ?: "") && urlPrefix != null) {
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    init {
        webView = WebView(context)
        val cookieManager = CookieManager.getInstance()
        // CookieManager is process-wide, so removing all cookies here also clears cookies set by
        // any other WebViewHolder or WebView in the app.
        cookieManager.flush()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookies(null)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val webSettings = webView.settings
        webSettings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            displayZoomControls = false
        }
        webView.webViewClient = client
        webView.webChromeClient = WebChromeClient()
        // This is a static setting and applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    fun loadUrl(
        url: String,
    ) {
        CookieManager.getInstance().setCookie(url, "device_platform=android")
        webView.loadUrl(url)
    }

    fun loadUrlWithAuth(
        url: String,
        authToken: String,
    ) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, "device_platform=android")
        // Both cookies are scoped to url and are set before loadUrl so that the first request
        // already carries them.
        cookieManager.setCookie(url, "auth=$authToken")
        webView.loadUrl(url)
    }
}
