/*
 * Bundles sixteen explicit kinds of callback behind one Function1, with any other kind value
 * landing on the coin list click handler. invoke casts captured, extra and the argument to the
 * types the chosen branch expects; a mismatch throws. Branches hand work to coroutine-style tasks
 * on captured scopes, filter decimal text input, fill analytics events, launch KYC with a config
 * built from view model state, and route navigation. Kind 1 nests a ClickLambda to configure HTTP
 * logging. Every branch returns Unit except kind 12, which returns null. Only kind 7 assigns the
 * shared config local.
 */
package app.callbacks

import androidx.compose.ui.platform.b
import h0.*
import io.ktor.client.plugins.HttpTimeout as r_2
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.n_2
import androidx.recyclerview.widget.RecyclerView
import co.belrabex.hyperkyc.data.models.HyperKycConfig
import app.di4.AnalyticsEventBuilder
import app.di4.SetupLambda as PluginSetup
import coinlist.CoinListAdapter
import app.ui.portfolio.PortfolioCoinBottomSheet
import app.ui.pricealert.PriceAlertInputTask
import app.ui.pricealert.PriceAlertSheetState
import appnav.AppNavHost
import appnav.AppRoute
import appnav.AppState
import ralrevik.application.ui.exchange.presenters.TradeOrderPresenter as TradeScreen
import history.OrderHistoryNav
import services.LogWriter
import navigation.NavAction
import network.ApiHttpClient
import orderlist.OrderListFragment
import ordertrades.TradeOrdersFragment
import app.trade.ui.Precision
import jalterel.buysell.KycMode
import jalterel.buysell.QtBuySellScreen
import jalterel.buysell.QtBuySellUiState
import jalterel.buysell.QtBuySellViewModel
import screen.ActionReceivedTask
import screen.InternalActionTask
import screen.ScreenState
import prefs.PreferenceStore as LocalPrefs
import tabs.TabBarState
import tabs.TabSelectAction
import trade.ScreenParams
import app.core.AmountMatcher as DecimalInput
import trading.Numbers
import app.auth.ui.PositionContent as TransactionRow
import ui.callbacks.SocketBuilder
import app.core.NullableUtils as Doubles
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.ScreenType as ApiManager
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import androidx.navigation.NavGraphBuilder
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Runs one of several captured callbacks, selected by [kind], with the two captured values.
 */
class DispatchLambda(
    val kind: Int,
    val captured: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Takes a String as captured and forwards it unchanged; a String argument selects this
     * constructor over the primary one, and both store the same value.
     */
    constructor(kind: Int, captured: String, extra: Any?) : this(kind, captured as Any, extra)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Stays null unless kind 7 finds KYC data.
        var config: HyperKycConfig? = null
        when (kind) {
            0 -> {
                val pairId = captured as String
                val depth = extra as String
                val socket = p1 as SocketBuilder
                // Subscribes to the depth topic; ClickLambda kind 0 sends the matching unsubscribe
                // for the same pair id and depth.
                socket.send("subscribe", SocketTopics.depthTopic(pairId, depth))
                return Unit
            }
            1 -> {
                val client = captured as ApiHttpClient
                val log = extra as LogWriter
                val clientConfig = p1 as io.ktor.client.HttpClientConfig<*>
                // Installs HttpTimeout set up by PluginSetup(8), then Logging set up by
                // ClickLambda kind 1, which wraps the LogWriter and reads the client's logging
                // option.
                clientConfig.a(r_2.Plugin, PluginSetup(8))
                clientConfig.a(io.ktor.client.plugins.logging.Logging, ClickLambda(1, client, log))
                return Unit
            }
            2 -> {
                val tabBar = captured as TabBarState
                val onTabSelect = extra as Function1<Any?, Any?>
                val index = p1 as Int
                // TabSelectAction is handed to Cj.h_2.d with the tab bar's scope, and onTabSelect
                // is then called with the same index.
                Cj.h_2.d(tabBar.scope, null, null, TabSelectAction(tabBar, index, null), 3)
                onTabSelect(index)
                return Unit
            }
            3 -> {
                val onPriceChange = captured as Function1<Any?, Any?>
                val precision = extra as Precision
                val value = p1 as TextFieldValue
                // Blank input, such as all spaces, clears the price with an empty string; other
                // text reaches onPriceChange only when DecimalInput.isValid accepts it for the
                // precision's decimal count, and rejected text triggers no callback.
                if (value.a.a.isBlank()) {
                    onPriceChange("")
                } else {
                    val annotated = value.a
                    val text = annotated.a
                    if (DecimalInput.isValid(Numbers.asInt(precision.decimals), text)) {
                        onPriceChange(annotated.a)
                    }
                }
                return Unit
            }
            4 -> {
                val state = captured as PriceAlertSheetState
                val amount = extra as Double?
                val value = p1 as String
                // The amount goes through Doubles.orZero, so a null amount is accepted, before
                // PriceAlertInputTask is built with the typed text, sheet state and that base and
                // handed to Cj.h_2.d on the sheet's scope.
                val base = Doubles.orZero(amount)
                val task = PriceAlertInputTask(value, state, base, null)
                Cj.h_2.d(state.scope, null, null, task, 3)
                return Unit
            }
            5 -> {
                val qtyFocus = captured as FocusRequester
                val keyboard = extra as SoftwareKeyboardController?
                qtyFocus.b()
                // With no keyboard controller, only the focus requester call runs.
                keyboard?.b()
                return Unit
            }
            6 -> {
                val screen = extra as QtBuySellScreen
                val from = captured as String
                val event = p1 as AnalyticsEventBuilder
                event.primarySink = false
                // The screen's event properties go in first, then from is added; the primary sink
                // is switched off.
                event.putAll(screen.eventProperties)
                event.putString(from, "from")
                return Unit
            }
            7 -> {
                val hvLauncher = captured as ActivityResultLauncher<Any?>
                val viewModel = extra as QtBuySellViewModel
                val automatic = p1 as Boolean
                // The mode becomes Auto when automatic is true and Manual otherwise; the loop
                // rereads the state and rebuilds the copy each time b returns false.
                val stateFlow = viewModel.uiState
                // Retry until the KYC mode update is applied atomically.
                var value: Any?
                do {
                    value = stateFlow.value
                } while (!stateFlow.b(
                        value,
                        (value as QtBuySellUiState).copy(kycMode = if (automatic) KycMode.Auto else KycMode.Manual)
                    )
                )
                // KYC data is read after the mode update; when it is null, config stays null and
                // the launcher is still called, with null.
                val kyc = (stateFlow.value as QtBuySellUiState).kycData
                if (kyc != null) {
                    // The automatic flag also picks the workflow id: autoWorkflowId when true,
                    // manualWorkflowId when false.
                    val workflowId = if (automatic) kyc.autoWorkflowId else kyc.manualWorkflowId
                    val transactionId = kyc.transactionId
                    val appId = kyc.appId
                    val appKey = kyc.appKey
                    config = HyperKycConfig(appId, appKey, workflowId, transactionId)
                }
                hvLauncher.a(config)
                return Unit
            }
            8 -> {
                val screenState = captured as ScreenState
                val handleNav = extra as Function1<Any?, Any?>
                val action = p1 as NavAction
                // ActionReceivedTask is dispatched for every action; Internal also dispatches
                // InternalActionTask, while every other action goes to handleNav instead.
                Cj.h_2.d(screenState.scope, null, null, ActionReceivedTask(screenState, null), 3)
                if (action == NavAction.Internal) {
                    val task = InternalActionTask(screenState, null)
                    Cj.h_2.d(screenState.scope, null, null, task, 3)
                } else {
                    handleNav(action)
                }
                return Unit
            }
            9 -> {
                val onTransactionStatusChange = captured as Function2<Any?, Any?, Any?>
                val row = extra as TransactionRow
                val status = p1 as String
                // The row's id travels with the new status so the handler knows which transaction
                // changed.
                onTransactionStatusChange(row.id(), status)
                return Unit
            }
            10 -> {
                val onAmountUpdate = captured as Function1<Any?, Any?>
                val decimalPlacement = extra as Pair<*, *>
                val value = p1 as TextFieldValue
                // Same filtering as kind 3, but the allowed decimal count is the pair's first
                // element; a null or non-Number first element makes the cast throw.
                if (value.a.a.isBlank()) {
                    onAmountUpdate("")
                } else {
                    val annotated = value.a
                    val text = annotated.a
                    if (DecimalInput.isValid((decimalPlacement.first as Number).toInt(), text)) {
                        onAmountUpdate(annotated.a)
                    }
                }
                return Unit
            }
            11 -> {
                val params = captured as ScreenParams
                val appState = extra as AppState
                val builder = p1 as NavGraphBuilder
                val route = AppRoute.Main.HOME.route
                val content = AppNavHost.Content(params, appState)
                // Registers the HOME route with content built from the screen params and app
                // state.
                n_2.a(builder, route, null, null, Z.a_2(978632907, content, true), 126)
                return Unit
            }
            12 -> {
                val tradeScreen = extra as TradeScreen
                val amount = captured as String?
                val event = p1 as AnalyticsEventBuilder
                // Only the primary sink is enabled for this event.
                event.secondarySink = false
                event.primarySink = true
                event.put(tradeScreen.tradeType, "type")
                // The current pair name is split on '-': for BTC-INR, coin_name gets BTC and
                // currency gets INR; a name without '-' has no second part, so the currency line
                // throws.
                event.put(TradeManager.instance().currentPair().tradePairName.split("-")[0], "coin_name")
                event.put("exchange", "platform")
                event.put(amount, "amount_traded")
                // view_fees falls back to no when the viewfeesclicked preference is unset.
                event.put(LocalPrefs.getString("viewfeesclicked", "no"), "view_fees")
                event.put(TradeManager.instance().currentPair().tradePairName.split("-")[1], "currency")
                // Unlike every other branch, this one returns null rather than Unit.
                return null
            }
            13 -> {
                val context = captured as Context
                val fragment: Fragment = extra as OrderListFragment
                // Tracks the event string and opens the secondary history view from the order list
                // fragment; kind 14 does the same from the trade orders fragment.
                AnalyticsTracker.trackEvent(context.getString(2131953363))
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    OrderHistoryNav.openSecondary(activity as OrderHistoryActivity)
                }
                return Unit
            }
            14 -> {
                val context = captured as Context
                val fragment: Fragment = extra as TradeOrdersFragment
                AnalyticsTracker.trackEvent(context.getString(2131953363))
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    OrderHistoryNav.openSecondary(activity as OrderHistoryActivity)
                }
                return Unit
            }
            15 -> {
                val sheet = captured as PortfolioCoinBottomSheet
                val coin = extra as Coin?
                sheet.dismiss()
                sheet.openSendReceiveScreen(coin, ApiManager.SendAddress.value)
                return Unit
            }
            else -> {
                val adapter = captured as CoinListAdapter
                val holder: RecyclerView.ViewHolder = extra as CoinListAdapter.ItemHolder
                val listener = adapter.listener
                // Reached for kinds above 15 or below 0. bindingAdapterPosition is NO_POSITION
                // once the holder is unbound, and indexing items with it would throw, so such
                // clicks are ignored, as are clicks with no listener.
                if (listener != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = adapter.items[holder.bindingAdapterPosition]
                    listener.onItemClick(item)
                }
                return Unit
            }
        }
    }
}
