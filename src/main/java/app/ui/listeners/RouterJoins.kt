package app.ui.listeners

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import app.exchange.order.MyOrdersFragment
import backconfirm.BackConfirmSheet
import exchangeform.ExchangeFormFragment
import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import ralrevik.application.data.remote.apimanager.ApiCallback
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.ui.activity.PinLockActivity
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.orders.models.OrderSummaryDetail
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryViewModel
import ralrevik.application.ui.webview.RegistrationActivity

/** ClickActionRouter's and ViewClickRouter's names for members their targets hold under other names. */

/** The order filter's source row tap (ExchangeFormFragment.selectOption). */
fun ExchangeFormFragment.selectFilter(name: String, label: TextView, source: String, checkBox: CompoundButton) =
    selectOption(name, label, source, checkBox)

/** The buy/sell filter's check boxes under the click steps' names. */
val bindings.FilterBuySellBinding.checkBoxSell: CheckBox get() = sellCheck
val bindings.FilterBuySellBinding.checkBoxBuy: CheckBox get() = buyCheck

/** The coin list's refresh after a sort choice. */
fun coins.CoinListFragment.refreshList() = refreshCoins()

/** The exchange screen's pages as the glue reads them: its orders' tabs (0 pending, 1 completed). */
class CoinDetailViews(private val activity: CoinDetailActivity) {
    val content = Content()

    inner class Content {
        val viewPager = OrdersPager()
    }

    inner class OrdersPager {
        fun setCurrentItem(item: Int) {
            val orders = activity.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>().firstOrNull() ?: return
            if (item == 0) orders.showPendingTab() else orders.showCompletedTab()
        }
    }
}

fun CoinDetailActivity.requireBinding(): CoinDetailViews = CoinDetailViews(this)

/** The web view the sign-up screen shows; a blank one (nothing to go back to) while it shows none. */
val RegistrationActivity.webView: WebView
    get() = findWebView(window.decorView) ?: WebView(this)

private fun findWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
}

/** The PIN screen's requests (its disposables), as the forgot-PIN step hands them on. */
val PinLockActivity.apiResponseListener: CompositeDisposable get() = apiListener

/** The forgot-PIN request (ApiManager2.requestForgotPin). */
fun ApiManager2.callApi(disposables: CompositeDisposable, context: Context, callback: ApiCallback) =
    ApiManager2.requestForgotPin(disposables, context, callback)

/** Where the summarised order came from, as the summary's reload names it: the order's type name. */
val OrderSummaryDetail.source: String get() = TradeManager.getInstance().getOrderTypeName(orderType)

/** Reloads the summary's trades of [orderId] ([source]: the order's type, one API for all). */
fun OrderSummaryViewModel.loadOrderSummary(orderId: Long, source: String) = load(orderId)

/** The pairs filter's checked pairs. */
val BackConfirmSheet.selectedItems: ArrayList<String> get() = options

/** Reads the sheet's check boxes again into its checked pairs (in their order). */
fun BackConfirmSheet.updateSelection() {
    val root = view as? ViewGroup ?: return
    val checked = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<CheckBox>()
        .filter { it.isChecked }.map { it.text.toString() }
    options.retainAll(checked.toSet())
    checked.forEach { if (it !in options) options.add(it) }
}

/** The pairs filter's views as the glue reads them: its confirm button. */
class BackConfirmViews(root: View) {
    val bottomLayout = BottomLayout(root)

    class BottomLayout(root: View) {
        val actionButton: View = root.findViewById(ralrevik.application.R.id.actionButton)
    }
}

fun BackConfirmSheet.requireBinding(): BackConfirmViews = BackConfirmViews(requireView())
