package app.callbacks

import app.exchange.order.BuySellSelectorListener
import fragments.CoinFilterFragment
import ralrevik.application.data.managers.EventManager
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import ralrevik.application.ui.user.account.AccountActivity

// Names that ActionDispatcher reads, joined to the members that hold them.

/** The TaxNodes connection status (a ConnectionStatus value) the account screen keeps as beldeNorStatus. */
var AccountActivity.taxNodesStatus: Int
    get() = beldeNorStatus
    set(value) { beldeNorStatus = value }

/** Logs [name] to CleverTap, as the account screen's other events are. */
fun AccountActivity.logEvent(name: String) =
    EventManager.logEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, name))

/** The pair the chart screen trades. */
val QTChartScreenActivity.selectedPair: InstantTradePair? get() = tradePair

/** The order form the listener drives. */
val BuySellSelectorListener.owner: BuySellSelectorListener.OrderForm get() = fragment

/** "buy" or "sell", the form's side. */
val BuySellSelectorListener.OrderForm.tradeType: String get() = orderSide

/** Whether the shown order list is empty (the orders host's isListEmpty). */
var CoinFilterFragment.ordersEmpty: Boolean
    get() = isListEmpty
    set(value) { isListEmpty = value }

/** The list of tab [tab] has no orders: the filter chips give way to the empty state. */
fun CoinFilterFragment.hideFilter(tab: Int) = showEmptyState(tab)

/** The list of tab [tab] shows orders, with the filter. */
fun CoinFilterFragment.showFilter(tab: Int) = showContentState(tab)

/** Marks the tab of the shown order list (selectedType) as the selected one. */
fun CoinFilterFragment.setTabBackground(context: android.content.Context) {
    val open = selectedType == context.getString(ralrevik.application.R.string.open_order)
    screenBinding().tabOpenOrders.isSelected = open
    screenBinding().tabOrderHistory.isSelected = !open
}

/**
 * Opens [link] in [activity]: the main screen gets it as a deep-link intent (onNewIntent picks the
 * tab or packs screen it names). A null or blank link does nothing.
 */
fun ralrevik.application.utils.Utils.openDeepLink(activity: ralrevik.application.ui.main.MainActivity, link: String?) {
    if (link.isNullOrBlank()) return
    val intent = android.content.Intent(activity, ralrevik.application.ui.main.MainActivity::class.java)
        .putExtra(ralrevik.application.ui.main.MainActivity.EXTRA_IS_DEEP_LINK, "yes")
        .putExtra(ralrevik.application.ui.main.MainActivity.EXTRA_URI, link)
        .addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
    activity.startActivity(intent)
}

/** The order list's adapter. */
val orderlist.OrderListFragment.ordersAdapter get() = ordersAdapter()

/** The order list's views. */
val orderlist.OrderListFragment.binding: bindings.FragmentOrderListBinding get() = binding()

/** 0 when this list is the one the orders host shows (see CoinFilterFragment.showEmptyState), else 1. */
val orderlist.OrderListFragment.tabType: Int
    get() = if (parentFragment?.childFragmentManager?.findFragmentById(ralrevik.application.R.id.ordersFrame) === this) 0 else 1

val orderlist.OrderListFragment.filterApplied: Boolean get() = isFilterApplied

/** Whether the app trades exchange pairs, so the empty text names exchange orders too. */
val orderlist.OrderListFragment.includesExchange: Boolean
    get() = ralrevik.application.ui.exchange.TradeManager.getInstance().allTradePairs.isNotEmpty()

var orderlist.OrderListFragment.footerVisible: Boolean
    get() = isNoMatchShown
    set(value) { isNoMatchShown = value }

/** Where the list keeps its empty view's type. */
val orderlist.OrderListFragment.viewModel: orderlist.OrderListFragment.EmptyViewState get() = emptyViewState()

var orderlist.OrderListFragment.EmptyViewState.emptyStateType: ralrevik.application.data.remote.apimanager.EmptyStateType?
    get() = emptyViewType
    set(value) { emptyViewType = value }

fun orderlist.OrderListFragment.showEmptyState(type: ralrevik.application.data.remote.apimanager.EmptyStateType) = showEmptyView(type)

val bindings.FragmentOrderListBinding.emptyView: android.view.View get() = noDataLayout
val bindings.FragmentOrderListBinding.progressBar: android.view.View get() = loadMoreProgress
val bindings.FragmentOrderListBinding.layoutEmpty: OrderListSection get() = OrderListSection(noDataLayout, noOrdersFilter)
val bindings.FragmentOrderListBinding.layoutFooter: OrderListSection get() = OrderListSection(noMatchContainer, noMatchFilter)

/** The portfolio overview's views. */
val app.ui.portfolio.PortfolioOverviewFragment.binding: app.databinding.PortfolioOverviewBinding
    get() = portfolioOverviewBinding

/** The portfolio's coin list view, by the name the coin search reads it. */
class PortfolioCoinListViews(val rvCoins: androidx.recyclerview.widget.RecyclerView)

val app.ui.portfolio.PortfolioAssetsFragment.binding: PortfolioCoinListViews
    get() = PortfolioCoinListViews(requireView().findViewById(ralrevik.application.R.id.assetsList))
