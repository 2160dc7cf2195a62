package helpers

import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

/** WebView setup that the exchange's web pages need on Android 9 (API 28) and later. */
object WebViewHelper {

    /**
     * Lets [webView] keep the cookies its page's own requests set (third-party cookies are off by
     * default) and load the page's http sub-resources beside https ones.
     */
    @JvmStatic
    fun configureForApi28(webView: WebView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }
}
