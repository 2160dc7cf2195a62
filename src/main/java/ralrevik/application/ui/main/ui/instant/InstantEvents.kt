package ralrevik.application.ui.main.ui.instant

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ui.portfolio.LoginPromptBottomSheet
import app.ui.portfolio.UserScreenType
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.history.HistoryActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.UiEvent
import ralrevik.application.ui.main.ui.instant.selection.SelectCurrencyActivity
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * The quick trade list's answers to its view model's events (InstantHomeViewModel.UiEvent), as
 * the first-commit handler app.instant.InstantEventHandler (kind 1) gives them, while that handler
 * waits in src/pending for quick trade's screens (QtActivity, QTChartScreenActivity),
 * OrderHistoryActivity and JalteRelActivity: the same screens with the same extras, those still
 * pending started by class name (nothing opens while a screen is not in the manifest).
 */
internal object InstantEvents {
    private const val TAG = "InstantHomeFragment"
    const val QT_ACTIVITY = "ralrevik.application.ui.compose.QtActivity"
    const val QT_CHART_ACTIVITY = "ralrevik.application.ui.main.ui.instant.QTChartScreenActivity"
    const val ORDER_HISTORY_ACTIVITY = "ralrevik.application.ui.main.ui.orders.OrderHistoryActivity"

    fun handle(fragment: InstantHomeFragment, event: UiEvent) {
        when (event) {
            is UiEvent.ScreenTypeEvent -> signedIn(fragment) {
                fragment.startActivity(
                    Intent(fragment.requireContext(), SendReceiveAddressActivity::class.java)
                        .putExtras(Bundle().apply { putInt("SendReceiveScreen", event.screenType.value) })
                )
            }
            is UiEvent.NewerTokensEvent ->
                app.tokens.NewerTokensBottomSheet.newInstance(event.params).show(fragment.childFragmentManager, "Custom Bottom Sheet")
            is UiEvent.TradeDialogEvent -> {
                val side = when {
                    event.buySellType.equals("buy", ignoreCase = true) -> BuySellSide.Buy
                    event.buySellType.equals("sell", ignoreCase = true) -> BuySellSide.Sell
                    else -> null
                } ?: BuySellSide.Buy
                start(fragment, Intent().setClassName(fragment.requireContext(), QT_ACTIVITY)
                    .putExtra("side", side.type)
                    .putExtra("type", BuySellUiStatus.Market.type)
                    .putExtra("coinCode", event.currencySymbol)
                    .putExtra("quoteCurrency", event.currency)
                    .putExtra("isLimitEnabled", false))
            }
            is UiEvent.CoinPairEvent -> signedIn(fragment) {
                start(fragment, Intent().setClassName(fragment.requireContext(), ORDER_HISTORY_ACTIVITY).putExtra("pairName", event.coinPair))
            }
            is UiEvent.BuyTradeEvent -> {
                AnalyticsTracker.pushEvent(
                    RalreVikEvent(
                        AnalyticsProvider.CleverTapAnalytics.value, "Quick Trade Home Crypto selected",
                        hashMapOf<String, Any>("trade_currency" to event.currencySymbol, "quote_currency" to event.currency)
                    )
                )
                PreferenceStore.putString("viewfeesclicked", "no")
                start(fragment, Intent().setClassName(fragment.requireContext(), QT_CHART_ACTIVITY)
                    .putExtra("EXTRA_BUY_SELL_TYPE", event.buySellType)
                    .putExtra("EXTRA_CURRENCY_SYMBOL", event.currencySymbol)
                    .putExtra("EXTRA_CURRENCY", event.currency))
            }
            is UiEvent.ClearEvent -> signedIn(fragment) {
                fragment.startActivity(Intent(fragment.requireContext(), HistoryActivity::class.java).putExtra("typeOfHistory", 2))
            }
            is UiEvent.DismissEvent -> {
                val sheet = LoginPromptBottomSheet()
                sheet.arguments = Bundle().apply { putInt("userStatusType", UserScreenType.IsNotLoggedIn.value) }
                sheet.show(fragment.parentFragmentManager, LoginPromptBottomSheet::class.java.simpleName)
            }
            is UiEvent.DenominationEvent -> {
                val intent = Intent(fragment.requireActivity(), SelectCurrencyActivity::class.java)
                    .putExtra("currencies", event.denominationCurrencies.toTypedArray())
                    .putExtra("selectedCurrency", event.currency ?: "")
                    .putExtra("key_trade_quote_currency_type", "quoteCurrency")
                    .putExtra("key_trade_type", "")
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, 1002)
            }
            // The coin's menu dialog (send, receive, buy) needs JalteRelActivity, which is nowhere yet.
            is UiEvent.JalteRelEvent -> Log.w(TAG, "no coin menu for ${event.jalteRelCoin.currency}: JalteRelActivity is not in the build")
        }
    }

    /** Runs [open] for a signed-in user whose account is not blocked; the others get the loader, as the handler does. */
    private fun signedIn(fragment: InstantHomeFragment, open: () -> Unit) {
        val graph = Ralrevik.getInstance().dependencyGraph
        when {
            !graph.isShowingAuthentication -> fragment.showLoadingDialog(1, "")
            !graph.isUserLoggedIn -> fragment.showLoadingDialog(2, fragment.getString(R.string.history_ploader))
            else -> try {
                open()
            } catch (e: Exception) {
                logging.ErrorLogger.log(e, TAG, "openScreen")
            }
        }
    }

    /** Starts [intent]'s screen; a screen not in the manifest yet (still pending) is logged instead. */
    private fun start(fragment: InstantHomeFragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Log.w(TAG, "not in the build yet: ${intent.component?.className}", e)
        }
    }
}
