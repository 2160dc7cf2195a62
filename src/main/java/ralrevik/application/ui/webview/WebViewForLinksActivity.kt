package ralrevik.application.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.core.ServerSetting
import app.ui.base.BaseActivity
import ralrevik.application.R

/**
 * Shows one web page of the exchange inside the app. The intent carries the page in "intentData"
 * (a full http(s) URL, a path such as "ralrevik-xpress-listing/", or a page name such as
 * "Terms of use") and an optional two-letter country in "Country". A path or a page name is
 * opened on [BASE_URL], under the country when one is given ("in/terms-of-use"). Links stay in
 * the view; Back goes back in the page history first, then closes the screen.
 */
class WebViewForLinksActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var titleText: TextView

    /** The address that was opened: the intent's page resolved against [BASE_URL], through the server setting. */
    var pageUrl: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_for_links)
        webView = findViewById(R.id.web_view)
        progressBar = findViewById(R.id.progress_bar)
        titleText = findViewById(R.id.title_text)
        findViewById<ImageView>(R.id.image_back).setOnClickListener { finish() }

        val page = intent.getStringExtra(EXTRA_PAGE).orEmpty()
        val country = intent.getStringExtra(EXTRA_COUNTRY).orEmpty()
        pageUrl = ServerSetting.rebase(resolveUrl(page, country))
        titleText.text = if (page.startsWith("http")) "" else page.trim('/')

        webView.showPagesIn(progressBar, titleText)
        if (pageUrl.isEmpty()) {
            progressBar.visibility = View.GONE
        } else {
            webView.loadUrl(pageUrl)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.stopLoading()
            webView.destroy()
        }
        super.onDestroy()
    }

    /** The other name the account screens start this screen by. */
    object Launcher {
        fun launch(context: Context, page: String, country: String) = start(context, page, country)
    }

    companion object {
        const val EXTRA_PAGE = "intentData"
        const val EXTRA_COUNTRY = "Country"
        const val BASE_URL = "https://exchange.example/"

        /**
         * The address for [page]: a full http(s) URL as it is; otherwise [BASE_URL], then the
         * lower-cased [country] when given, then the page with spaces as hyphens (a page name is
         * lower-cased, a path keeps its case). An empty page gives "".
         */
        @JvmStatic
        fun resolveUrl(page: String, country: String): String {
            val trimmed = page.trim()
            if (trimmed.isEmpty()) return ""
            if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed
            val path = if (trimmed.contains('/')) {
                trimmed.trimStart('/')
            } else {
                trimmed.lowercase().replace(Regex("\\s+"), "-")
            }
            val prefix = if (country.isBlank()) "" else country.trim().lowercase() + "/"
            return BASE_URL + prefix + path
        }

        @JvmStatic
        fun start(context: Context, page: String, country: String) {
            val intent = Intent(context, WebViewForLinksActivity::class.java)
                .putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_COUNTRY, country)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openWebViewForLinksActivity(context: Context, page: String, country: String) =
            start(context, page, country)
    }
}

/**
 * Sets up this view for the exchange's pages: JavaScript and DOM storage on, [progressBar] shown
 * while a page loads, and [title] showing the page's own title once it has one.
 */
@SuppressLint("SetJavaScriptEnabled")
internal fun WebView.showPagesIn(progressBar: ProgressBar, title: TextView) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            progressBar.visibility = View.GONE
        }
    }
    webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, received: String?) {
            if (!received.isNullOrBlank()) title.text = received
        }
    }
}
