package app.ui.listeners

import android.app.Activity
import android.content.Context
import addressform.AddressFormFragment
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import app.keyboard.KeyboardUtils
import coins.CoinListFragment
import filter.FilterBuySellDialog
import android.widget.CompoundButton
import android.widget.TextView
import logging.ErrorLogger
import org.json.JSONObject
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.FavoriteCoinsStore
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.views.ToolbarAction
import trade.BuySellUiStatus
import tradesheet.BottomSheetFactory

/** ClickDispatcher2's names for members its targets hold under other names. */

/** Hides the soft keyboard of [activity] (whatever view has the focus). */
fun KeyboardUtils.hideKeyboard(activity: Activity?) {
    if (activity == null) return
    hideKeyboard(activity, activity.currentFocus ?: activity.window.decorView)
}

/** Opens quick trade on [coin] against [quote], on the [side] ("buy"/"sell", buy when empty) with the order type of [orderType] (BuySellUiStatus.type). */
fun startTrade(context: Context, coin: String, quote: String, side: String, orderType: Int) =
    app.common.nav.startTrade(context, coin, quote, side, BuySellUiStatus.fromType(orderType).value)

/** Logs [message] (a missing one as empty) under [tag]. */
fun ErrorLogger.logError(tag: String, message: String?) = ErrorLogger.logError(tag, message.orEmpty())

/** The main screen's coin list after a sort choice. */
fun CoinListFragment.updateList() = refreshCoins()

/** The buy/sell filter's row tap (selectFilter). */
fun FilterBuySellDialog.selectFilterOption(side: String, label: TextView, source: String, checkBox: CompoundButton) =
    selectFilter(side, label, source, checkBox)

/** The exchanges an address may belong to (argument "exchanges"), offered by the exchange picker. */
val AddressFormFragment.exchanges: ArrayList<String> get() = arguments?.getStringArrayList("exchanges") ?: ArrayList()

/** Adds [symbol] to the favourite coins. */
fun FavoriteCoinsStore.addFavourite(symbol: String) = FavoriteCoinsStore.addFavoriteCoin(symbol)

/** The exchange screen's toolbar as the favourite step reads it: its favourite button (id btnFavourite). */
class CoinDetailToolbar(private val activity: CoinDetailActivity) {
    val toolbarLayout = this

    val btnFavourite: ToolbarAction
        get() = activity.findViewById(ralrevik.application.R.id.btnFavourite)
            ?: throw IllegalStateException("The exchange screen shows no favourite button")
}

val CoinDetailActivity.binding: CoinDetailToolbar get() = CoinDetailToolbar(this)

/** A guest's tap on the favourite button: the login prompt. */
fun CoinDetailActivity.showLoginPrompt() = showLoginRequired()

/** The coin sheet's coin. */
fun BottomSheetFactory.requireCoin(): Coin = selectedCoin()

/** Whether the sheet's trade button goes straight to quick trade (argument "openTradeDirectly") rather than the exchange screen. */
val BottomSheetFactory.openTradeDirectly: Boolean get() = arguments?.getBoolean("openTradeDirectly") ?: false

/** The coin the sheet trades and the currency it is traded in. */
val BottomSheetFactory.tradeCoin: String get() = selectedCoin().currencySymbol
val BottomSheetFactory.baseCoin: String get() = currency

/** The sheet's analytics: an event whose properties the caller fills in. */
val BottomSheetFactory.eventTracker: SheetEventTracker get() = SheetEventTracker

object SheetEventTracker {
    /** Sends the event [name] with the properties [fill] puts into its JSON object. */
    fun trackWithCallback(name: String, fill: (JSONObject) -> Unit) {
        val properties = JSONObject().also(fill)
        val map = HashMap<String, Any?>()
        properties.keys().forEach { key -> map[key] = properties.get(key).toString() }
        AnalyticsTracker.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, name, map))
    }
}

/** media3's player members under their shrunk names (the audio track "Auto" row). */
fun Player.I(command: Int): Boolean = isCommandAvailable(command)
fun Player?.T(): TrackSelectionParameters = checkNotNull(this).trackSelectionParameters
fun Player?.K(parameters: TrackSelectionParameters) {
    checkNotNull(this).trackSelectionParameters = parameters
}
fun TrackSelectionParameters.a(): TrackSelectionParameters.Builder = buildUpon()
fun TrackSelectionParameters.Builder.b(trackType: Int): TrackSelectionParameters.Builder = clearOverridesOfType(trackType)
fun TrackSelectionParameters.Builder.g(trackType: Int): TrackSelectionParameters.Builder = setTrackTypeDisabled(trackType, false)
fun TrackSelectionParameters.Builder.a(): TrackSelectionParameters = build()
