/*
 * Shows a rewards web page in a WebView for the signed-in user. onPostCreate checks the stored
 * access token first. If the token is empty or expired, it requests a new one on the IO scheduler
 * and hands the result to RewardsTokenObserver on the main thread; otherwise it calls
 * loadRewardsPage at once. loadRewardsPage resets the WebView and its cookies, loads the page URL
 * and adds two script bridges. The page then opens native screens through WebAppInterface, and
 * RewardsWebViewClient keeps links to the rewards host inside the WebView and hands every other
 * link to outside apps.
 */
package ralrevik.application.ui.user.account

import com.clevertap.android.sdk.CTWebInterface
import mainthread.MainThreadScheduler
import app.ui.base.BaseActivity
import databinding.AccountScreenState
import disposables.CompletionObserver
import helpers.WebViewHelper
import listeners.ButtonClickListener
import app.common.nav.openMainInstantTab
import app.common.nav.startKyc
import ralrevik.application.ui.user.account.RewardsTokenObserver
import prefs.PreferenceStore
import reactive.RxObservable
import requests.RewardsTokenSource
import schedulers.IoScheduler
import crypto.CryptoSdkInit
import common.StringUtils
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.compose.show
import ralrevik.application.ui.support.SupportCenterActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.utils.Utils
import app.core.ServerSetting

class BraveRewardsActivity : BaseActivity(), ButtonClickListener {
    val  tag = "BraveRewardsActivity"
    companion object {
        const val initialCode = 0
    }
    private lateinit var binding: AccountScreenState
    /**
     * Holds the token-request subscription so onDestroy can dispose it along with the screen.
     */
    private val requests = CompletionObserver()
    @SuppressLint("SetJavaScriptEnabled")
    fun loadRewardsPage(token: String) {
        val countryCode = CountryManager.getInstance()
            .countryConfigStore
            .currentCountry
            .twoLetterIsoCode

        // ServerSetting.rebase gets the whole URL, and rewardsHost uses the same call, so the page
        // and the link check always point at the same host.
        val url = ServerSetting.rebase("https://app.example/app/mobile/brave-rewards?country=${countryCode}&token=${token}&device_platform=android")

        // Form data, cache and history are cleared first, so each load starts blank and back
        // presses cannot return to pages from an earlier load.
        binding.webView.apply {
            clearFormData()
            clearCache(false)
            clearHistory()

            settings.javaScriptEnabled = true
            isFitsSystemWindows = true
            // Together with the no-cache request headers below, this keeps the page from being
            // served from cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.defaultTextEncodingName = "utf-8"
            webViewClient = RewardsWebViewClient()
            // configureForApi28 runs only on API 28 and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WebViewHelper.configureForApi28(this)
            }
            // Page scripts reach this object as window.Ralrevik, and the one below as
            // window.CleverTap.
            addJavascriptInterface(WebAppInterface(), "Ralrevik")
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            addJavascriptInterface(
                CTWebInterface(
                    CleverTapAPI.getDefaultInstance(this@BraveRewardsActivity, null)
                ), "CleverTap"
            )
        }
        // All cookies are removed before the single device_platform cookie is set for the page
        // URL, so no earlier cookies go with the request.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            removeSessionCookies(null)
            flush()
            setCookie(url, "device_platform=android")
        }
        val headers = hashMapOf(
            "Pragma" to "no-cache",
            "Cache-Control" to "no-cache"
        )
        binding.webView.loadUrl(url, headers)
    }
    /**
     * Page script calls these methods on a WebView background thread, not the main thread, which
     * is why initialLoading switches to Dispatchers.Main before touching views.
     */
    inner class WebAppInterface {

        @JavascriptInterface
        fun contactUsRedirect() {
            startActivity(Intent(this@BraveRewardsActivity,SupportCenterActivity::class.java))
        }

        @JavascriptInterface
        fun downloadBraveBrowser() {
            // Tries the Play Store app through the market scheme first; if no app handles it, the
            // ActivityNotFoundException branch opens the store's web page instead.
            val uri = Uri.parse("market://details?id=com.brave.browser")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.brave.browser")
                    )
                )
            }
        }

        @JavascriptInterface
        fun kycResultButtonsCallback(callbackText:String) {
            // Only the four listed texts act; any other value does nothing.
            when(callbackText){
                "kycDetail"->{
                        NewAccountActivity.show(this@BraveRewardsActivity)
                }

                "verifyKyc" ->{
                    startKyc(this@BraveRewardsActivity)
                }
                "bank" ->{
                    DraroTiaActivity.show(this@BraveRewardsActivity)
                }
                "qt"->{
                    openMainInstantTab(this@BraveRewardsActivity)
                }

            }
        }

        @JavascriptInterface
        fun initialLoading(isLoading:Boolean) {
          CoroutineScope(Dispatchers.Main).launch {
              // A false value hides the loading view, and a true value leaves it as it is, so the
              // view never reappears once hidden.
              if(!isLoading) {
                  binding.loadingView.isVisible = false
              }
          }
        }
    }
    inner class RewardsWebViewClient : WebViewClient() {
        /**
         * Returning true stops the WebView from loading the URL itself. A null URL is dropped, and
         * a rewards-host URL is loaded here. Any other URL goes to an ACTION_VIEW intent, and if
         * no app can take it, the link is silently ignored.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null) {
                return true
            }
            if (isRewardsPage(url)) {
                view?.loadUrl(url)
                return false
            }
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }

        /** The rewards site's scheme and host (the stand-in's when the server setting points there). */
        private val rewardsHost = Uri.parse(ServerSetting.rebase("https://app.example"))

        /**
         * Compares only scheme and host, ignoring case, so path, query and port never matter; an
         * http link to the same host as an https rewardsHost counts as outside.
         */
        private fun isRewardsPage(url: String): Boolean {
            val uri = Uri.parse(url)
            return rewardsHost.scheme.equals(uri.scheme, ignoreCase = true) &&
                    rewardsHost.host.equals(uri.host, ignoreCase = true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }
    }
    override fun onBackPressed() {
        // Back steps through WebView history first and leaves the screen only when no history is
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountScreenState.inflate(layoutInflater, null, false)
        setContentView(binding.root)
    }
    override fun onDestroy() {
        // Teardown order: dispose the token request, detach the WebView from its container, clear
        // its child views and destroy it, then call super.
        requests.dispose()
        val webView: WebView = binding.webView
        binding.webViewContainer.removeView(webView)
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // networkFailureLayout may be absent, and then this setup is skipped. Otherwise the
        // failure view is shown with its message, and the retry button is routed to onButtonClick.
        binding.networkFailureLayout?.apply {
            progressBarContainer.isVisible = false
            failureContainer.isVisible = true
            messageText.text = getString(ralrevik.application.R.string.rewards_value)
            listener = this@BraveRewardsActivity
        }
      val token =  PreferenceStore.getString("accessToken")
        // A token is fetched again when it is empty or when Utils.isTokenExpired() reports true.
        if (StringUtils.isEmpty(token) || Utils.isTokenExpired()) {
           // No usable token: request a new one before loading the page
           showLoading()
            val countryCode = CountryManager.getInstance()
                .countryConfigStore
                .dialingCode
            val number = PreferenceStore.getString("prefUserNumber")
            // The instance returned here is not kept.
            CryptoSdkInit.getInstance()
            // The request uses the dialing code and stored phone number, runs on the IO scheduler
            // and delivers on the main thread; the returned disposable goes to requests.
            RxObservable(RewardsTokenSource(countryCode, number))
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainThreadScheduler.get())
                .subscribeWith(RewardsTokenObserver(this@BraveRewardsActivity)).run {
                    requests.attach(this)
                }
        } else {
            // This branch runs only when isEmpty returned false, so the token is taken as
            // non-null.
            loadRewardsPage(token!!)
        }
    }
    override fun onButtonClick(view: View?) {
        // retryOnButton calls super.onBackPressed directly, skipping the WebView history check, so
        // the screen closes. Other ids are ignored, and a null view throws.
        when (view!!.id) {
            R.id.retryOnButton -> super.onBackPressed()
        }
    }
}
