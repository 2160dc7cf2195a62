/*
 * Shows a web-page chart for one instant-trade pair, with buy and sell buttons and toolbar
 * actions. onCreate reads the currency symbol, currency and buy/sell type from the intent extras
 * and picks an InstantTradePair from TradeManager's OTC-enabled pairs. applyTradePair then stores
 * that pair as TradeManager.selectedCoin, posts it on EventBus and sets CoinManager.selectedCoin,
 * so the title and coin lookups later in onCreate must run after it. The pair's details become URL
 * parameters and cookies, and the WebView loads the page. The page's script calls WebAppInterface
 * to vibrate and to swap the loader for the chart or the error layout, toolbar clicks go through
 * onButtonClick, and onResume sets the favourite icon from JSON kept in preferences.
 */
package ralrevik.application.ui.main.ui.instant

import app.di4.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseActivity
import app.core.ServerSetting
import app.db.entity.LambdaDispatcher
import app.db.entity.SwitchLambda
import app.db.entity.UiActionLambda
import app.common.nav.ViewClickBinder
import logging.ErrorLogger
import common.StringUtils as DebugFlags
import databinding.ChartPanelBinding
import databinding.ChartScreenBinding
import app.ui.dialog.ConnectivityMonitor
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import listeners.ButtonClickListener
import app.instant.ChartAnalyticsHandler
import app.instant.ChartFavouriteHandler
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import prefs.PreferenceStore
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.AnalyticsManager
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import logging.AppLogger
import ralrevik.application.utils.Utils

/**
 * Implements ButtonClickListener so the toolbar can send its clicks to onButtonClick once
 * setListener(this) runs in onCreate.
 */
class QTChartScreenActivity : BaseActivity(), ButtonClickListener {

    /**
     * Filled from intent extras in onCreate; the lookups there compare it against each pair's
     * tradeCurrency.
     */
    private var currencySymbol: String? = null
    private lateinit var currency: String
    private lateinit var buySellType: String
    private val tag = "QTChartScreenActivity"
    private var headerTitle: String? = null
    lateinit var binding: ChartScreenBinding
    /**
     * Kept so showConnectivityDialog can tell whether a dialog is already showing and so onDestroy
     * can dismiss it.
     */
    private var dialog: ConnectivityMonitor? = null
    private lateinit var coinsBySymbol: Map<String, Coin>
    private var coin: Coin? = null
    /**
     * The pair the chart shows. It stays null when no OTC-enabled pair matches, and the URL,
     * cookies and analytics map all read it.
     */
    var tradePair: InstantTradePair? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChartScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.extras != null) {
            // A missing currency symbol or currency ends creation with IllegalStateException.
            currencySymbol = intent.extras?.getString("EXTRA_CURRENCY_SYMBOL")
                ?: throw IllegalStateException("Currency symbol is not provided")

            currency = intent.extras?.getString("EXTRA_CURRENCY")
                ?: throw IllegalStateException("Currency is not provided")

            // Both a missing and an empty type fall back to "buy", which later becomes
            // "&type=Buy".
            buySellType = intent.extras?.getString("EXTRA_BUY_SELL_TYPE") ?: "buy"

            if (buySellType.isEmpty()) {
                buySellType = "buy"
            }

            val allCoins = CoinManager.getInstance().coinList

            // associateBy keeps the last coin for a duplicated symbol. With no coin list, a
            // warning is logged and the map is left empty.
            coinsBySymbol = allCoins?.coinArrayList?.associateBy({ it.currencySymbol }, { it }) ?: run {
                ErrorLogger.logWarning(
                    tag,
                    "onViewCreated",
                    "Can't obtain a coin list!"
                )
                emptyMap()
            }
            // Trade currencies of the OTC-enabled pairs, in list order; a currency quoted in
            // several pairs appears more than once.
            val allPairs = TradeManager.getInstance().otcEnableTradePairs.map { it.tradeCurrency }
            val pairSymbols = allPairs.toList()

            // Pair choice order: the instant_trade_coin extra if present; else an exact match on
            // symbol and quote currency; else any pair with that symbol; else the first pair's
            // trade currency.
            val instantTradeCoin = intent.extras?.getString("instant_trade_coin")
            if (instantTradeCoin != null) {
                if (pairSymbols.isNotEmpty()) {
                    // When the extra is not among the pair currencies, an empty string is passed
                    // instead. If no pair matches it, tradePair stays null and
                    // selectPairByCurrency only logs the failure.
                    selectPairByCurrency(pairSymbols.find { it == instantTradeCoin } ?: "")
                }
            } else {
                if (pairSymbols.isNotEmpty()) {
                    if (currencySymbol!!.isNotEmpty()) {
                        if (currency.isNotEmpty()) {
                            // Example: symbol "btc" and currency "inr" pick the first btc/inr
                            // pair. If none exists, the fallback below takes the first pair whose
                            // trade currency is btc, whatever it is quoted in.
                            tradePair = TradeManager.getInstance().otcEnableTradePairs
                                .find { it.tradeCurrency == currencySymbol && it.quoteCurrency == currency }
                            if (tradePair == null) {
                                ErrorLogger.log(tag, "Can't find a trade pair!")
                                tradePair = TradeManager.getInstance().otcEnableTradePairs
                                    .find { it.tradeCurrency == currencySymbol }
                            }

                            // requireNotNull throws IllegalArgumentException when no pair was
                            // found. The catch only logs it, so the screen still opens without a
                            // selection.
                            try {
                                applyTradePair(requireNotNull(tradePair))
                            } catch (ex: Exception) {
                                ErrorLogger.logError(ex, tag, "Can't find a trade pair!")
                            }
                        } else {
                            // An empty currency, or an empty symbol below, falls back to the first
                            // pair's trade currency, and selectPairByCurrency then chooses its
                            // quote.
                            selectPairByCurrency(pairSymbols[0])
                        }
                    } else {
                        selectPairByCurrency(pairSymbols[0])
                    }
                }
            }
        }
        val coinList: List<Coin>? = CoinManager.getInstance().coinList?.coinArrayList
        coinList?.let {
            // This match on the selected pair's trade currency is case-sensitive, unlike the
            // lookup in applyTradePair. coin stays null when there is no coin list or no match.
            coin = it.associateBy({ it.currencySymbol }, { it })[TradeManager.getInstance().selectedCoin?.tradeCurrency]
        }
        val list = CoinManager.getInstance().coinSettings
        if (list != null) {
            val setting = list.associateBy({ it.currencyCode }, { it })[coin?.currencySymbol]
        }

        // Reads the pair applyTradePair just stored. "BTC-INR" becomes the title "BTC/INR", which
        // is also sent as pairName to the order history screen.
        val tradePairName = TradeManager.getInstance().selectedCoin?.tradePairName
        val pairName = tradePairName?.replace("-", "/")
        headerTitle = pairName.toString()
        binding.toolbar.logoView.visibility = View.GONE
        binding.toolbar.titleLayout.visibility = View.VISIBLE
        binding.toolbar.backButton.visibility = View.VISIBLE
        binding.toolbar.settingsAction.visibility = View.GONE
        // Only logged-in users see the favourite action.
        binding.toolbar.actionFavourite.setVisibility(if (Utils.isLoggedIn()) View.VISIBLE else View.GONE)
        binding.toolbar.actionFavourite.setGradientIcon(true)
        binding.toolbar.tvTitle.text = headerTitle
        binding.toolbar.setListener(this)
        val panelBinding: ChartPanelBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            2131558711,
            null,
            false
        )
        viewModel.instantTradeFavouritesLiveData.observe(
            this,
            ChartFavouriteHandler(this, 0)
        )
        val currencyName = tradePair?.tradeCurrency?.uppercase()
        val quoteName = tradePair?.quoteCurrency?.uppercase()
        // For pair btc/inr and currency code INR this gives "?currency=BTC-INR&currencyCode=INR".
        val urlParameters = "?currency=" + currencyName + "-" + quoteName + "&currencyCode=" + CoinManager.getInstance().selectedCurrencyCode
        // Capitalises the first letter with the default locale, so "sell" gives "&type=Sell".
        val jalteRelType = "&type=" + buySellType.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // The page's host follows the server setting (the stand-in in stubs/server), its cookies too.
        val jalteRelUrl = ServerSetting.rebase("https://jalterel.example/exchange/jalteRel$urlParameters$jalteRelType")
        // Remote inspection of the page is turned on only when DebugFlags.isDebug is set.
        if (DebugFlags.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // clearCache(false) drops only the in-memory cache. Together with LOAD_NO_CACHE and the
        // no-cache headers below, the page is fetched again from the network each time the screen
        // opens.
        binding.webView.clearFormData()
        binding.webView.clearCache(false)
        binding.webView.clearHistory()
        // JavaScript must be on for the page to reach WebAppInterface, which is exposed to it
        // under the name "Ralrevik".
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.setFitsSystemWindows(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.webViewClient = ChartWebViewClient()
        binding.webView.addJavascriptInterface(WebAppInterface(), "Ralrevik")
        // Cookies from earlier sessions are cleared before the pair's details are set below as
        // cookies on the page URL.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().flush()
        val extraHeaders = HashMap<String, String>()
        extraHeaders["Pragma"] = "no-cache"
        extraHeaders["Cache-Control"] = "no-cache"
        // Each cookie is a "name=value" string set on the same URL the WebView loads, so the page
        // receives them with its request.
        val currencyName1 = "currencyName=" + tradePair?.currencyName
        val icon = "icon=" + tradePair?.iconSelectorNormal
        val decimalPlaces = "decimalPlacesToDisplay=" + tradePair?.denominationCurrencyDisplayDecimalPlaces
        CookieManager.getInstance().also {
            it.setAcceptCookie(true)
            it.setCookie(jalteRelUrl, decimalPlaces)
            it.setCookie(jalteRelUrl, icon)
            it.setCookie(jalteRelUrl, currencyName1)
            it.setCookie(jalteRelUrl, "device_platform=android")
        }
        // The no-cache headers go only with this first request, not with later navigations.
        binding.webView.loadUrl(jalteRelUrl, extraHeaders)

        analyticsTracker.trackScreen("JalteRel Chartview", LambdaDispatcher(this, 17))

        val name = tradePair?.currencyName
        val tradePairName1 = tradePair?.tradePairName
        val map = HashMap<String, String?>()
        map["coin_name"] = name
        map["platform"] = "com.example.android"
        // "BTC-INR" is sent as coin_pair "BTC_INR". The event map also carries the current user's
        // name and email.
        map["coin_pair"] = tradePairName1?.replace("-", "_")
        map["Name"] = Utils.getCurrentUser().name
        map["Email"] = Utils.getCurrentUser().email
        AnalyticsManager.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "jalterel_chart", map))

        ViewClickBinder.bind(SwitchLambda(this, 24), binding.btnBuyAction)
        ViewClickBinder.bind(UiActionLambda(this, 15), binding.btnSellAction)
        // Guests lose the history action as well. The settings action was already hidden above.
        if (!Utils.isLoggedIn()) {
            binding.toolbar.historyAction.visibility = View.GONE
            binding.toolbar.settingsAction.visibility = View.GONE
        }

        viewModel.favouritesToastLiveData.observe(this, ChartAnalyticsHandler(this, 0))
    }

    /**
     * Created lazily and scoped to this activity; the first access is the favourites observer in
     * onCreate.
     */
    val viewModel: InstantHomeViewModel by viewModels()

    /**
     * Filters the pairs by trade currency and prefers the one quoted in CoinManager's default
     * currency. Example: for "eth" with pairs eth/usdt and eth/inr, default "inr" picks eth/inr,
     * while default "usd" falls back to eth/usdt, the first in list order.
     */
    private fun selectPairByCurrency(pairCurrency: String) {
        val tradePairs = TradeManager.getInstance().otcEnableTradePairs.filter {
            it.tradeCurrency == pairCurrency
        }
        val defaultCurrencySymbol = CoinManager.getInstance().defaultCurrency.currencySymbol
        val pairForQuoteCurrency = tradePairs.find {
            it.quoteCurrency == defaultCurrencySymbol
        }
        tradePair = pairForQuoteCurrency ?: tradePairs.firstOrNull()

        try {
            applyTradePair(requireNotNull(tradePair))
        } catch (ex: Exception) {
            ErrorLogger.logError(ex, tag, "Can't find a trade pair!")
        }
    }

    /**
     * The write to selectedCoin is synchronized on the TradeManager instance, and EventBus
     * subscribers then get the pair as a MessageEvent.
     */
    private fun applyTradePair(value: InstantTradePair) {
        val tradeManager = TradeManager.getInstance()
        synchronized(tradeManager) {
            tradeManager.selectedCoin = value
        }
        EventBus.getDefault().post(
            MessageEvent(
                MessageType.InstantTradePair.value,
                value
            )
        )

        val coinsList = CoinManager.getInstance().coinList?.coinArrayList ?: emptyList()
        // Case-insensitive, so a pair currency "btc" finds coin "BTC". If nothing matches,
        // CoinManager.selectedCoin keeps its previous value and only a warning is logged.
        val coin = coinsList.find { it.currencySymbol.equals(value.tradeCurrency, ignoreCase = true) }
        if (coin == null) {
            ErrorLogger.logWarning(
                tag,
                "setSelectedCoin",
                "Can't find coin with currency symbol ${value.tradeCurrency}"
            )
        } else {
            CoinManager.getInstance().selectedCoin = coin
        }
    }

    /**
     * Shown only to logged-in users. A new dialog is built only when none is showing, so
     * repeated taps never stack dialogs.
     */
    private fun showConnectivityDialog(gradientView: Int, text: String?) {
        if (Utils.isLoggedIn()) {
            // Copied to a local so the null check and the isShowing check see the same object.
            val currentDialog = dialog
            if (currentDialog == null || !currentDialog.isShowing) {
                dialog = ConnectivityMonitor(
                    this,
                    gradientView,
                    text
                ).also { it.show() }
            }
        }
    }

    override fun onButtonClick(view: View?) {
        // A null view throws here. The first id goes back, the second toggles the favourite, and
        // the third opens order history.
        val id = view!!.getId()
        when (id) {
            2131362693 -> {
                onBackPressed()
            }
            2131362726 -> {
                // Acts on TradeManager's selected pair. Guests only produce a log line, and the
                // suspend toggle runs in viewModelScope, which is cancelled when the view model is
                // cleared.
                val instantTradePair = TradeManager.getInstance().selectedCoin
                if (instantTradePair != null) {
                    if (!Utils.isLoggedIn()) {
                        AppLogger.log("InstantHomeViewModel", "Not logged in, ignoring the click.")
                    } else {
                        viewModel.viewModelScope.launch {
                            viewModel.addOrRemoveFavourite(instantTradePair)
                        }
                    }
                }
            }
            2131362731 -> {
                // With no network, dialog variant 1 is shown with empty text. With a network but
                // no internet, variant 2 is shown with a string resource.
                if (Ralrevik.getInstance().dependencyGraph.isNetworkAvailable()) {
                    if (Ralrevik.getInstance().dependencyGraph.isInternetAvailable()) {
                        // Failures in tracking or in starting OrderHistoryActivity are reported
                        // rather than thrown.
                        try {
                            AnalyticsManager.trackJalteRelHistory(headerTitle,
                                PreferenceStore.getString("prefUserNumber"))
                            startActivity(Intent(this, OrderHistoryActivity::class.java)
                                .putExtra("pairName", headerTitle))
                        } catch (e: Exception) {
                            ErrorLogger.reportException(e, tag, "openHistoryScreen")
                        }
                    } else {
                        showConnectivityDialog(2, getString(2131953101))
                    }
                } else {
                    showConnectivityDialog(1, "")
                }
            }
        }
    }

    /**
     * Called by the page's script on the WebView's bridge thread, not the UI thread, which is why
     * the view changes below are launched on Dispatchers.Main.
     */
    inner class WebAppInterface {
        @JavascriptInterface
        fun vibrate(value: Boolean) {
            if (value) {
                val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(
                        VibrationEffect.createOneShot(
                            50,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    v.vibrate(50)
                }
            }
        }

        @JavascriptInterface
        fun showGraph(value: Boolean) {
            if (value) {
                CoroutineScope(Dispatchers.Main).launch {
                    binding.loaderView.visibility = View.GONE
                    binding.toolbar.root.visibility = View.VISIBLE
                    binding.webViewContainer.visibility = View.VISIBLE
                    binding.buttonsLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.root.visibility = View.GONE
                }
            }
        }

        @JavascriptInterface
        fun showGraphError(error: String) {
            CoroutineScope(Dispatchers.Main).launch {
                binding.loaderView.visibility = View.GONE
                binding.toolbar.root.visibility = View.VISIBLE
                binding.webViewContainer.visibility = View.GONE
                binding.buttonsLayout.visibility = View.VISIBLE
                binding.shimmerLayout.root.visibility = View.GONE
                binding.errorLayout.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The WebView's page-navigation callbacks for the chart page.
     */
    inner class ChartWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url.toString())
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed here so its window does not outlive the activity.
        dialog?.dismiss()
        // The WebView is detached from its container before destroy(), and all of this runs before
        // super.onDestroy().
        binding.webViewContainer.removeView(binding.webView)
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen, so the favourite icon follows changes made elsewhere.
     */
    public override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch {
            viewModel.onActive()
        }

        var instantFavourites = emptyList<InstantFavouritesResponse>()
        try {
            val json = PreferenceStore.getString("pref_instant_fav_coins")
            if (json != null) {
                // A missing or malformed JSON string leaves an empty list, which shows the
                // not-favourite icon.
                instantFavourites = Json.decodeFromString(ListSerializer(InstantFavouritesResponse.serializer()), json)
            }
        } catch (e: Exception) {
            instantFavourites = emptyList<InstantFavouritesResponse>()
        }

        // A pair counts as favourite when some stored entry's tradePairId equals the selected
        // pair's pairId.
        if (instantFavourites.any { it.tradePairId == TradeManager.getInstance().selectedCoin?.pairId }) {
            binding.toolbar.actionFavourite.setIcon(2131231782)
        } else {
            binding.toolbar.actionFavourite.setIcon(2131231535)
        }
    }

    /**
     * Resolved by Koin on first use, which is the trackScreen call in onCreate.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
