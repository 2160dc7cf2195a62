/*
 * Bundles nine kinds of callback behind one Function1. invoke switches on kind, casts captured,
 * extra and, where a branch uses it, the argument to the types that branch expects, then runs it;
 * a value of another type makes the cast throw. Kinds 0 through 8 each have a branch, and every
 * other kind falls to the last one. Every branch returns Unit. DispatchLambda's kind 1 builds kind
 * 1 here to configure HTTP logging, and kind 0 here sends the unsubscribe that mirrors
 * DispatchLambda's kind 0 subscribe.
 */
package app.callbacks

import B.a
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import app.di4.AnalyticsEventBuilder
import chart.ChartState
import fees.TradeSummaryTotalFeesBottomSheetDialog
import history.OrderHistoryNav
import listeners.OrderClickListener
import services.LogWriter
import network.ApiHttpClient
import options.OptionList
import orderexchange.ExchangeOrdersFragment
import orderlist.OrderListFragment
import ordertrades.TradeOrdersFragment
import packs.CryptoPackRow
import jalterel.buysell.QtBuySellUiState as TradeUiState
import trade.BuySellUiStatus as OrderMode
import trade.BuySellSide as TradeAction
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import ui.callbacks.SocketBuilder
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory as OrderSummaryTradeHistory
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryFragment
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Runs one of several captured callbacks, selected by [kind], with the two captured values.
 */
class ClickLambda(
    val kind: Int,
    val captured: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * The casts of captured and extra to Function1 and List cannot be checked at runtime, so a
     * wrong parameter or element type fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val pairId = captured as String
                val depth = extra as String
                val socket = p1 as SocketBuilder
                // Unsubscribes from the depth topic built from the pair id and depth;
                // DispatchLambda kind 0 subscribes with the same two strings.
                socket.send("unsubscribe", SocketTopics.depthTopic(pairId, depth))
                return Unit
            }
            1 -> {
                val client = captured as ApiHttpClient
                val log = extra as LogWriter
                val settings = p1 as Logging.Config
                // Log lines from the HTTP client go through HttpLogger, which wraps the captured
                // LogWriter.
                val logger = ApiHttpClient.HttpLogger(log)
                settings.logger = logger
                // The client's loggingEnabled option picks the level: true logs everything (ALL),
                // and false sets NONE while the logger stays installed.
                val level: LogLevel = if (client.options.loggingEnabled) {
                    LogLevel.ALL
                } else {
                    LogLevel.NONE
                }
                settings.level = level
                return Unit
            }
            2 -> {
                val onItemClick = captured as Function1<Any?, Any?>
                val entry = extra as OptionList.Entry
                // The argument is ignored; the click callback receives the captured entry, so each
                // row holds its own instance.
                onItemClick(entry)
                return Unit
            }
            3 -> {
                val chart = captured as ChartState
                val data = extra as List<Nothing>
                val api = p1 as SeriesApi
                // The series is stored in the chart state before its data is set, so readers of
                // chart.series get the same api that received the data.
                chart.series.value = api
                api.setData(data)
                return Unit
            }
            4 -> {
                val taldeRaList = captured as List<*>
                val onPackDetail = extra as Function1<Any?, Any?>
                val scope = p1 as LazyListScope
                val noContentType = CryptoPackRow.NoContentType
                // The item count comes from the captured list, so an empty list passes zero;
                // content type and item content read from that same list, and every pack item gets
                // onPackDetail.
                val size = taldeRaList.size
                val contentType = CryptoPackRow.ContentTypeAt(taldeRaList, noContentType)
                val itemContent = CryptoPackRow.PackItem(taldeRaList, onPackDetail)
                scope.a(size, null, contentType, Z.a_2(-632812321, itemContent, true))
                return Unit
            }
            5 -> {
                val uiState = captured as TradeUiState
                val action = extra as TradeAction
                val event = p1 as AnalyticsEventBuilder
                // Only the tertiary sink is enabled for this event.
                event.primarySink = false
                event.secondarySink = false
                event.tertiarySink = true
                event.putString(uiState.coinCode, "Coin Name")
                val pairName = uiState.pairInfo?.pairName
                // With no pair info or no pair name, Coin Pair is logged as an empty string.
                event.putString(pairName ?: "", "Coin Pair")
                // Any action other than Sell is logged as Buy.
                if (action == TradeAction.Sell) {
                    event.putString("Sell", "Side")
                } else {
                    event.putString("Buy", "Side")
                }
                val market = OrderMode.Market
                // Any type other than Market is logged as Limit.
                if (uiState.type == market) {
                    event.putString("Market", "Type")
                } else {
                    event.putString("Limit", "Type")
                }
                return Unit
            }
            6 -> {
                val context = captured as Context
                val fragment: Fragment = extra as OrderListFragment
                AnalyticsTracker.trackEvent(context.getString(2131952236))
                // When the host activity is not an OrderHistoryActivity, only the event is
                // tracked; requireActivity throws if the fragment is detached.
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    OrderHistoryNav.openPrimary(activity as OrderHistoryActivity)
                }
                return Unit
            }
            7 -> {
                val context = captured as Context
                val fragment: Fragment = extra as ExchangeOrdersFragment
                AnalyticsTracker.trackEvent(context.getString(2131953363))
                // Like kind 6, but with a different tracked string and the secondary history view.
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    OrderHistoryNav.openSecondary(activity as OrderHistoryActivity)
                }
                return Unit
            }
            8 -> {
                val listener = captured as OrderClickListener?
                val order = extra as OrderSummaryTradeHistory
                // A null listener makes the click do nothing.
                if (listener != null) {
                    val summary = listener.target as OrderSummaryFragment
                    // Any fees sheet already open is dismissed before the new one replaces it in
                    // feesSheet, so the fragment keeps at most one open.
                    summary.feesSheet?.dismiss()
                    // The fee amounts and both currency codes become string arguments of the new
                    // sheet.
                    val makerFees = order.makerFees.toPlainString()
                    val takerFees = order.takerFees.toPlainString()
                    val intradayFees = order.intradayFees.toPlainString()
                    val totalFees = order.totalFees.toPlainString()
                    val toCurrency = order.toCurrency
                    val fromCurrency = order.fromCurrency
                    val sheet = TradeSummaryTotalFeesBottomSheetDialog()
                    val bundle = Bundle()
                    bundle.putString("makerFees", makerFees)
                    bundle.putString("takerFees", takerFees)
                    bundle.putString("intradayFees", intradayFees)
                    bundle.putString("totalFees", totalFees)
                    bundle.putString("toCurrency", toCurrency)
                    bundle.putString("formCurrency", fromCurrency)
                    sheet.arguments = bundle
                    summary.feesSheet = sheet
                    sheet.show(summary.childFragmentManager, "TradeSummaryTotalFeesBottomSheetDialog")
                }
                return Unit
            }
            else -> {
                val context = captured as Context
                val fragment: Fragment = extra as TradeOrdersFragment
                // Reached for every kind not matched above; it tracks the same string as kind 6
                // and opens the primary history view, here from the trade orders fragment.
                AnalyticsTracker.trackEvent(context.getString(2131952236))
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    OrderHistoryNav.openPrimary(activity as OrderHistoryActivity)
                }
                return Unit
            }
        }
    }
}
