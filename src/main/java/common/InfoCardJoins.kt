package common

import android.content.Intent
import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.callbacks.OrderListSection
import app.callbacks.filterApplied
import app.callbacks.hideFilter
import app.callbacks.includesExchange
import app.callbacks.showFilter
import app.callbacks.tabType
import app.core.EnvironmentConfig
import app.exchange.order.BuySellSelectorListener
import app.ui.bottomsheet.AlertColors
import bindings.FragmentCoinFilterBinding
import bindings.FragmentOrderListBinding
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.StaticConfig
import co.touchlab.kermit.platformLogWriter
import crypto.CryptoSdkInit
import fragments.CoinFilterFragment
import orderlist.OrderListFragment
import ralrevik.application.data.remote.apimanager.EmptyStateType
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity

// Joins of InfoCard's names to the members the app's classes have.

/** The shrunk ColumnScope call of case 7: the child takes the column's remaining height. */
fun ColumnScope.a(modifier: Modifier, fill: Boolean): Modifier = with(this) { modifier.weight(1f, fill) }

/** The environment's logging: everything in test environments, warnings and errors in production. */
val EnvironmentConfig.loggerConfig: StaticConfig
    get() = StaticConfig(
        minSeverity = if (isTestEnvironment) Severity.Verbose else Severity.Warn,
        logWriterList = listOf(platformLogWriter())
    )

fun StaticConfig.createLogger(): Logger = Logger(this, "Ralrevik")

/** A toast's fill. */
val AlertColors.container: Color get() = background

/** Opens the send/receive screen on [screen] (a ScreenType value) for the selected coin. */
fun CoinDetailActivity.openSendAddress(screen: Int) {
    startActivity(Intent(this, SendReceiveAddressActivity::class.java).putExtra("SendReceiveScreen", screen))
}

fun CoinDetailActivity.loginRequired() = showLoginRequired()

/** The order form the selector belongs to. */
val BuySellSelectorListener.order get() = fragment

val QTChartScreenActivity.selectedPair: InstantTradePair? get() = tradePair

fun CryptoSdkInit.init() = initialize()

fun CoinFilterFragment.getBinding(): FragmentCoinFilterBinding = screenBinding()

/** Whether the orders host shows its empty state instead of the filter. */
var CoinFilterFragment.filterVisible: Boolean
    get() = isListEmpty
    set(value) { isListEmpty = value }

fun CoinFilterFragment.updateFilter(tab: Int) = hideFilter(tab)

fun CoinFilterFragment.showFilterBar(tab: Int) = showFilter(tab)

fun OrderListFragment.getBinding(): FragmentOrderListBinding = binding()

var OrderListFragment.itemCount: Int
    get() = loadedItemCount
    set(value) { loadedItemCount = value }

val OrderListFragment.filterType: Int get() = tabType

val OrderListFragment.noFilterApplied: Boolean get() = !filterApplied

val OrderListFragment.exchangeEnabled: Boolean get() = includesExchange

var OrderListFragment.noDataShown: Boolean
    get() = isNoMatchShown
    set(value) { isNoMatchShown = value }

fun OrderListFragment.viewModel(): OrderListFragment.EmptyViewState = emptyViewState()

var OrderListFragment.EmptyViewState.emptyState: EmptyStateType?
    get() = emptyViewType
    set(value) { emptyViewType = value }

fun OrderListFragment.setEmptyState(type: EmptyStateType) = showEmptyView(type)

/** The list's empty state. */
val FragmentOrderListBinding.emptyView: View get() = noDataLayout

val FragmentOrderListBinding.footerProgress: View get() = loadMoreProgress

/** The empty list's part with its filter link. */
val FragmentOrderListBinding.filterBar: OrderListSection get() = OrderListSection(noDataLayout, noOrdersFilter)

/** The footer shown when a filter matched nothing more, with its filter link. */
val FragmentOrderListBinding.emptyState: OrderListSection get() = OrderListSection(noMatchContainer, noMatchFilter)
