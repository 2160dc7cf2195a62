package app.log

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.db.entity.viewBinding
import app.ui.portfolio.AccountUiState
import app.ui.portfolio.PortfolioAssetsFragment
import app.ui.portfolio.PortfolioOverviewFragment
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.exchange.order.BuySellSelectorListener
import app.keyboard.KeyboardUtils
import bindings.FragmentOrderListBinding
import jalterel.TradeNavigator
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.beldenor.BeldenorActivity

// Names CallbackDispatcher's cases use for members that stand under other names.

/** Compose's shrunk hide(). */
internal fun SoftwareKeyboardController.b() = hide()

/** The provider's code, read Java-style. */
internal fun AnalyticsProvider.getValue(): Int = value

/** Hides the soft keyboard from [view]'s window. */
internal fun KeyboardUtils.hide(view: View) = hideKeyboard(view.context, view)

/** The toolbar's back: the activity's back dispatch. */
internal fun BeldenorActivity.onBackClick() = onBackPressedDispatcher.onBackPressed()

/** JalteRel is the quick trade (instant) tab. */
internal fun TradeNavigator.openJalteRel() = openMainInstantTab()

internal fun TradeNavigator.openQtGraph() = openChart()

internal fun TradeNavigator.openRaiseTicket() = openSupportCenter()

/** The bank details. */
internal fun TradeNavigator.openViewDetails() = openDraroTia()

internal fun TradeNavigator.openVerifyEmail() = openUpdateEmail()

internal fun TradeNavigator.openDeposit() = openFiatPayment()

/** The portfolio tab's shared state: the activity-scoped AccountUiState the fragment's own delegate reads. */
internal val PortfolioOverviewFragment.viewModel: Lazy<AccountUiState>
    get() = lazyOf(ViewModelProvider(requireActivity())[AccountUiState::class.java])

/** The order form the listener drives. */
internal val BuySellSelectorListener.screen: BuySellSelectorListener.OrderForm
    get() = fragment

/** The portfolio's coin list (PortfolioListFragment is the assets page). */
internal fun PortfolioAssetsFragment.binding() = viewBinding()

/** The order list's empty-state filter link. */
internal class NoOrdersViews(val txtFilter: View)

internal val FragmentOrderListBinding.noOrdersLayout: NoOrdersViews
    get() = NoOrdersViews(noOrdersFilter)

/** The order list's no-match banner and its filter link. */
internal class NoMatchViews(val container: View, val txtFilter: View)

internal val FragmentOrderListBinding.noMatchLayout: NoMatchViews
    get() = NoMatchViews(noMatchContainer, noMatchFilter)

/** The futures socket's disconnect event, under its shrunk name. */
internal fun streaming.SocketListener.onDisconnect() = onSocketDisconnected()

/** The socket log's config (shrunk `a`). */
internal val streaming.SocketLogger.a: streaming.SocketLogger.Config get() = config

/** The socket log's tag (shrunk `b`). */
internal val streaming.SocketLogger.b: String get() = tag

/** The minimum level the socket log writes. */
internal fun streaming.SocketLogger.Config.a(): co.touchlab.kermit.Severity = minLevel

/** Writes one entry to the socket log. */
internal fun streaming.SocketLogger.a(severity: co.touchlab.kermit.Severity, tag: String, message: String, throwable: Throwable?) =
    log(severity, tag, message, throwable)
