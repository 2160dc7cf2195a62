package instant.home.adapter

import adapter.OnQuickTradeCoinMenuClickListener
import android.view.View
import app.di4.AnalyticsEventBuilder
import app.di4.AnalyticsTracker
import app.ui.base.ClickListener
import com.bumptech.glide.request.target.ViewTarget
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import org.koin.android.ext.android.get

/*
 * The quick trade list's listeners under the names InstantHomeFragment sets them by, and the
 * pieces the row swipe reaches (the screen's analytics, the trade start).
 */

/** Tapping a coin's favourite star. */
fun interface CoinFavouriteClickListener {
    fun onFavouriteClick(coin: InstantTradeCoin)
}

/** Shows the coins whose symbol or name contains [query] (all for an empty one). */
fun InstantHomeAdapter.filter(query: String?) = filter(query.orEmpty(), null, null)

/** A tap on an express-listed coin's listing mark. */
fun InstantHomeAdapter.setOnExpressListingClickListener(listener: (InstantTradeCoin) -> Unit) {
    currencyImageLoader = app.ui.tooltip.TooltipContent { coin, _ -> listener(coin) }
}

/** The coin menu (details). */
fun InstantHomeAdapter.setOnJalteRelCoinMenuClickListener(listener: OnQuickTradeCoinMenuClickListener) {
    coinSelectionListener = listener
}

/** A tap on a coin's favourite star. */
fun InstantHomeAdapter.setOnJalteRelCoinFavouriteClickListener(listener: (InstantTradeCoin) -> Unit) {
    favouriteClickListener = CoinFavouriteClickListener(listener)
}

/** A swipe of a coin to buy or sell it: the row's swipe acts on [host]'s screen. */
fun InstantHomeAdapter.setOneClickBuySellListener(listener: (InstantTradeCoin) -> Unit) {
    coinClickCallback = listener
}

/** Calls the item click listener for [item] (tapped in [view]). */
@Suppress("UNUSED_PARAMETER")
fun <T> ClickListener<T>.onItemClick(view: View, item: T) = invoke(item)

/** The image request ends when its row's view leaves the window. */
fun <T : View, Z> ViewTarget<T, Z>.l(): ViewTarget<T, Z> = clearOnDetach()

/** The screen's analytics events (Koin's tracker). */
val InstantHomeFragment.analyticsTracker: AnalyticsTracker
    get() = get()

/** Sends event [name] with the properties [params] writes. */
fun AnalyticsTracker.logEvent(name: String, params: AnalyticsEventBuilder.() -> Any?) = track(name, params)

/** The properties of a buy/sell started from the list: the pair and the side. */
fun AnalyticsEventBuilder.buySellOrderEventData(coin: InstantTradeCoin, buy: Boolean) {
    addParam(coin.currency, "coin")
    addParam(coin.quoteCurrency, "quote_currency")
    addParam(coin.currency + "-" + coin.quoteCurrency, "pair")
    addParam(if (buy) "buy" else "sell", "side")
    addParam("swipe", "source")
}

/** Starts a quick trade of [coin] ([buy] or sell): the coin is picked and quick trade opens on that side (BuySellListingClickHandler). */
suspend fun InstantHomeViewModel.startJalteRel(coin: InstantTradeCoin, buy: Boolean) =
    ralrevik.application.ui.main.ui.instant.BuySellListingClickHandler(this, coin, buy)()
