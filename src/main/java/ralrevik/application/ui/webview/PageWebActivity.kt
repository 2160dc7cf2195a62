package ralrevik.application.ui.webview

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.core.ServerSetting
import app.ui.base.BaseActivity
import network.AuthTokenStore
import ralrevik.application.R

/**
 * The base of the exchange's signed-in web pages (support, fiat payments): shows [pageUrl] (through
 * the server setting, so a stand-in server serves it) with the session's bearer token, under a
 * header with [pageTitle] and a back button; Back goes back in the page first.
 */
abstract class PageWebActivity : BaseActivity() {

    protected lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    /** The page this screen shows, before the server setting is applied. */
    abstract fun pageUrl(): String

    abstract fun pageTitle(): String

    /** The address that was loaded. */
    var loadedUrl: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_for_links)
        webView = findViewById(R.id.web_view)
        progressBar = findViewById(R.id.progress_bar)
        val title = findViewById<TextView>(R.id.title_text)
        title.text = pageTitle()
        findViewById<ImageView>(R.id.image_back).setOnClickListener { finish() }
        webView.showPagesIn(progressBar, title)
        loadedUrl = ServerSetting.rebase(pageUrl())
        val token = AuthTokenStore(this).accessToken
        webView.loadUrl(loadedUrl, if (token == null) emptyMap() else mapOf("Authorization" to "Bearer $token"))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack()
        else @Suppress("DEPRECATION") super.onBackPressed()
    }
}
