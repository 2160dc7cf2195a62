/*
 * Runs one of many unrelated UI, networking and analytics callbacks through a single function
 * object. Each instance pairs a receiver with a case number, and invoke casts the receiver and the
 * argument to the types that case expects before running that case's body. A receiver or argument
 * of the wrong type makes the cast throw, so whoever builds an instance must pair the case number
 * with matching objects. Most cases finish at the shared return of Unit. A few return a Modifier,
 * a mapped config or null instead.
 */
package app.callbacks

import addreceiveaddress.SendReceiveAddressFragment
import app.di4.AnalyticsEventBuilder
import android.content.Intent
import android.view.View
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptionsBuilder
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import ui.callbacks.ApiClient as BearerAuth
import app.compose.cards.ClickCallback
import chart.ChartDefaultFormatter
import app.common.nav.ViewClickBinder
import dto.RawConsentSettings
import app.exchange.order.BuySellSelectorListener
import filter.FilterDefaults
import filtersheet.FilterSheetState
import app.future.buysell.AmountScreenState
import app.dralaro.CallbackDispatcher
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import kotlinx.coroutines.launch
import app.brivavio.nav.MainNavigator
import app.brivavio.nav.NavEvent
import app.brivavio.nav.TradeScreenContent
import navhost.NavigationActions as NavigationHolder
import app.db.entity.h
import app.db.entity.i
import orderhistory.OrderHistoryFragment as OrdersFragment
import orderlist.FilterClick
import orderlist.FilterClickRetry
import orderlist.OrderListFragment
import fragments.CoinFilterFragment as OrderHomeFragment
import orderhistory.OrderHistoryViewModel
import portfolio.PortfolioCoinAdapter
import app.ui.portfolio.PortfolioCoinBottomSheet
import app.ui.portfolio.PortfolioAssetsFragment as PortfolioCoinListFragment
import app.ui.portfolio.PortfolioFragment
import portfolio.PortfolioInfoSheet
import app.ui.portfolio.PortfolioOverviewFragment
import app.ui.portfolio.SettingsViewModel
import filter.FilterSelection
import app.settings.navigation.AccountNavEvent
import app.settings.navigation.handle
import app.settings.navigation.SettingsNavigator
import theme.ThemeColor
import app.ui.bottomsheet.AlertColors
import wallet.WalletRepoImpl
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.ConnectionStatus
import ralrevik.application.data.remote.apimanager.EmptyStateType as SheetShowAction
import ralrevik.application.data.remote.apimanager.responses.Response
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryActivity
import ralrevik.application.ui.main.ui.portfolio.models.OverviewInfo
import ralrevik.application.ui.user.account.AccountActivity
import ralrevik.application.ui.user.account.AccountTab
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.utils.GsonUtils
import ralrevik.application.utils.Utils
import ralrevik.application.utils.showSnackbar
import androidx.compose.runtime.State

/**
 * Holds no state besides the receiver and caseId given at construction, so one instance always
 * runs the same case. Any caseId not matched below, including negative numbers, falls to the
 * account-tab branch at the end.
 */
class ActionDispatcher(val receiver: Any?, val caseId: Int) : (Any?) -> Any? {
    /**
     * p1 is the single argument supplied by whoever calls this function. Its expected type depends
     * entirely on caseId.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val socket = receiver as SocketCallbacksImpl
                // Logs before notifying, then calls onConnected on every registered listener in
                // list order.
                socket.logger.d("Socket : Connected")
                socket.listeners.forEach { it.onConnected() }
            }
            // Takes only the first list element; an empty list makes the !! throw, and a first
            // element of another type makes the cast fail. The mapped config is the result of this
            // case.
            1 -> { val raw = (p1 as List<*>).firstOrNull()!! as RawConsentSettings; return (receiver as WalletRepoImpl).balanceMapper.mapConfig(raw) }
            2 -> {
                val auth = receiver as BearerAuth
                val config = p1 as BearerAuthConfig
                // Both lambdas are only registered here, and Ktor's bearer auth provider calls
                // them later. The refresh lambda passes its receiver, the refresh parameters, on
                // to refreshTokens.
                config.loadTokens { auth.loadTokens() }
                config.refreshTokens { auth.refreshTokens(this) }
            }
            // Passes the modifier and the theme's background color to the helper and returns
            // whatever it produces.
            3 -> return androidx.compose.foundation.c_2.c(p1 as Modifier, (receiver as ThemeColor).theme.backgroundColor())
            // Turns the primary tracker off for this event, then copies every entry of the
            // receiver map into it.
            4 -> { val event = p1 as AnalyticsEventBuilder; event.usePrimaryTracker = false; event.putAll(receiver as Map<*, *>) }
            5 -> {
                val event = p1 as AnalyticsEventBuilder
                with(receiver as AmountScreenState) {
                    event.putProperty(tradeSide().value, "type")
                    // Reports "no" only when both take-profit and stop-loss are null or blank. For
                    // example, an empty take-profit with a null stop-loss gives "no", and either
                    // one filled in gives "yes".
                    event.putProperty(if (takeProfit.value.isNullOrBlank() && stopLoss.value.isNullOrBlank()) "no" else "yes", "TP/SL")
                    // Leverage is loaded before it is read on the next line. If leverage() is
                    // null, the string template produces "null%".
                    loadLeverage()
                    event.putProperty("${leverage()?.first}%", "Leverage")
                }
                // After these three assignments only the tertiary tracker is left on for this
                // event.
                event.usePrimaryTracker = false; event.useSecondaryTracker = false; event.useTertiaryTracker = true
            }
            // Wraps the receiver callback in a ClickCallback and returns the modifier the helper
            // builds from it.
            6 -> return androidx.compose.foundation.e_2.c(p1 as Modifier, false, ClickCallback(2, receiver as Function0<Unit>), 7)
            7 -> TradeScreenContent.handleAction(p1 as NavEvent, receiver as MainNavigator)
            8 -> {
                val options = p1 as NavOptionsBuilder
                // Pops the back stack up to, and including, the destination taken from the nav
                // controller. Together with launchSingleTop, this stops navigation from stacking a
                // second copy of the screen.
                options.popUpTo((receiver as NavigationHolder).navController.i().h) { inclusive = true }
                options.launchSingleTop = true
            }
            9 -> (p1 as AccountNavEvent).handle(receiver as SettingsNavigator)
            10 -> {
                val state = receiver as FilterSheetState
                val selection = p1 as FilterSelection<*>
                val filterItems = FilterDefaults.items
                // The selected filter's onSelect callback runs synchronously first. applySelection
                // then runs later, in a coroutine on the sheet state's scope, so it completes
                // after this call returns.
                state.selectedFilter()?.first?.onSelect?.invoke(selection)
                state.scope.launch { state.applySelection(selection) }
            }
            // Inside the receiver RowScope, gives the element weight 1 and fills the space that
            // weight allots.
            11 -> return with(receiver as RowScope) { (p1 as Modifier).weight(1f, true) }
            12 -> return androidx.compose.foundation.c_2.c(p1 as Modifier, (receiver as AlertColors).background)
            // Mirrors the focus state into the boolean state, so composables reading it recompose
            // when focus changes.
            13 -> (receiver as MutableState<Boolean>).value = (p1 as FocusState).hasFocus
            14 -> with(p1 as ContentDrawScope) {
                // The content must be drawn first. SrcAtop then paints the brush only over pixels
                // that content already covers, tinting the content rather than its bounds.
                drawContent()
                drawRect(receiver as Brush, blendMode = BlendMode.SrcAtop)
            }
            // Builds a nested dispatcher for case 12 around the receiver State, passes it with the
            // modifier to the helper, and returns the result.
            15 -> return androidx.compose.ui.graphics.a_2.a(p1 as Modifier, CallbackDispatcher(receiver as State<*>, 12))
            16 -> {
                val listener = receiver as BuySellSelectorListener
                (p1 as AnalyticsEventBuilder).run {
                    // Switches to the primary tracker only. The trade type comes from the
                    // listener's owner.
                    useSecondaryTracker = false; usePrimaryTracker = true; addProperty(listener.owner.tradeType, "type")
                    // The pair name must contain a hyphen, or index 1 two lines below throws. For
                    // "BTC-INR", the coin name is "BTC" and the currency is "INR".
                    addProperty(TradeManager.getInstance().selectedTradePair.tradePairName.split("-")[0], "coin_name")
                    addProperty("exchange", "platform")
                    addProperty(TradeManager.getInstance().selectedTradePair.tradePairName.split("-")[1], "currency")
                }
                // This is the only case that returns null explicitly instead of Unit.
                return null
            }
            // The link may be null. What happens then is up to openDeepLink.
            17 -> Utils.openDeepLink(receiver as MainActivity, p1 as String?)
            18 -> {
                val activity = receiver as QTChartScreenActivity
                (p1 as AnalyticsEventBuilder).run {
                    putProperty("buy", "type")
                    // With no selected pair, coin and currency are sent as empty strings, and the
                    // type is always "buy" on the quick-trade platform.
                    putProperty(activity.selectedPair?.tradeCurrency ?: "", "coin_name")
                    putProperty("quick_trade", "platform")
                    putProperty(activity.selectedPair?.quoteCurrency ?: "", "currency")
                    useSecondaryTracker = false; usePrimaryTracker = true; useTertiaryTracker = false
                }
            }
            // requireContext throws if the fragment is not attached when this runs.
            19 -> (receiver as OrderHomeFragment).apply { setTabBackground(requireContext()) }
            20 -> {
                val r = receiver as OrdersFragment
                val obj = p1 as OrderHistoryViewModel.Event?
                if (obj is OrderHistoryViewModel.Event.OpenOrderSummary) {
                    val intent = Intent(r.requireContext(), OrderSummaryActivity::class.java)
                    intent.putExtra("EXTRA_ORDER_ID", obj.order.orderId)
                    intent.putExtra("EXTRA_SOURCE", obj.order.source)
                    intent.putExtra(
                        "EXTRA_SCREEN_FROM",
                        r.resources.getString(R.string.orders)
                    )
                    // The whole order object is passed along with its id and source, so the order
                    // type must be storable as an Intent extra.
                    intent.putExtra(
                        "EXTRA_ORDER_HISTORY_DATA",
                        obj.order
                    )

                    r.startActivity(intent)
                }
            }
            21 -> {
                val r = receiver as OrderListFragment
                val load = p1 as CombinedLoadStates
                // Records the count before any branch, and clears the parent's empty flag as soon
                // as at least one item exists.
                r.loadedItemCount = r.ordersAdapter.itemCount
                if (r.loadedItemCount > 0) (r.parentFragment as OrderHomeFragment).ordersEmpty = false
                if (r.binding.emptyView.visibility != View.VISIBLE) {
                    // The append progress bar is toggled only when the empty view is hidden and at
                    // least 20 items are loaded. Below 20 items, its visibility is left as it was.
                    if (r.ordersAdapter.itemCount > 19) {
                        when (load.append) {
                            is LoadState.Loading -> r.binding.progressBar.visibility = View.VISIBLE
                            else -> r.binding.progressBar.visibility = View.GONE
                        }
                    }
                }
                // When several load states have failed, the error is taken from prepend first,
                // then append, then refresh.
                val error = when {
                    load.prepend is LoadState.Error -> load.prepend as LoadState.Error
                    load.append is LoadState.Error -> load.append as LoadState.Error
                    load.refresh is LoadState.Error -> load.refresh as LoadState.Error
                    else -> null
                }

                if (error != null) {
                    // The error message is expected to be a JSON Response body. Its status code
                    // decides which of the three branches below runs.
                    val response = GsonUtils.gson.fromJson(error.error.message, Response::class.java)
                    // No items plus a no-records status means the list is truly empty, so the
                    // filter is hidden and an empty state is chosen.
                    if (r.ordersAdapter.itemCount == 0 && response.statusCode == ApiStatus.NoRecordsFound.value) {
                        (r.parentFragment as OrderHomeFragment).hideFilter(r.tabType)

                        // Trade pairs count as available only if instant trade is enabled and the
                        // pair list is non-empty.
                        val hasTradePairsList =
                            TradeManager.getInstance()
                                .isInstantTradeEnabled() && TradeManager.getInstance()
                                .allInstantTradePairs
                                .isNotEmpty()

                        // Checks run in order, so an applied filter wins over everything else. For
                        // example, with filterApplied false, no trade pairs and includesExchange
                        // true, the result is NoOrdersExchange.
                        when {
                            r.filterApplied -> r.viewModel.emptyStateType = SheetShowAction.NoEntriesFound
                            !hasTradePairsList -> r.viewModel.emptyStateType = SheetShowAction.NoOrdersExchange
                            r.includesExchange -> r.viewModel.emptyStateType =
                                SheetShowAction.NoOrdersJalteRelAndExchange

                            else -> r.viewModel.emptyStateType = SheetShowAction.NoOrdersJalteRel
                        }
                        // This empty state is always set by the when above, so showEmptyState runs
                        // on every pass through this branch.
                        r.viewModel.emptyStateType?.let { r.showEmptyState(it) }

                        // Binds the filter button in the empty layout to the plain filter click.
                        ViewClickBinder.setClickListener(FilterClick(r, 0), r.binding.layoutEmpty.txtFilter)
                    } else if (r.ordersAdapter.itemCount > 0 && response.statusCode == ApiStatus.NoRecordsFound.value) {
                        // Items already loaded plus a no-records status means the end of the list
                        // was reached. A footer with a retry-style filter action is shown.
                        r.footerVisible = true
                        r.binding.layoutFooter.root.visibility = View.VISIBLE
                        (r.parentFragment as OrderHomeFragment).showFilter(r.tabType)

                        ViewClickBinder.setClickListener(FilterClickRetry(r, 0), r.binding.layoutFooter.txtFilter)

                    } else {
                        // Any other error status hides the footer and the filter and shows the
                        // server's status description in an error snackbar.
                        r.binding.layoutFooter.root.visibility = View.GONE
                        (r.parentFragment as OrderHomeFragment).hideFilter(r.tabType)

                        r.requireActivity().showSnackbar(
                            r.getString(R.string.common_error),
                            response.statusDescription,
                            ApiStatus.NotificationStyle.ERROR
                        )
                    }
                } else {
                    // With no error, the filter and the NoVieW state are shown only when items
                    // exist. An error-free empty list leaves the view unchanged.
                    if (r.ordersAdapter.itemCount > 0) {
                        r.showEmptyState(SheetShowAction.NoVieW)
                        (r.parentFragment as OrderHomeFragment).showFilter(r.tabType)
                    }
                }
            }
            // Dismisses the sheet first, then launches the web view activity from the sheet's
            // context.
            22 -> (receiver as PortfolioCoinBottomSheet).dismiss().also {
                DraroTiaActivity.Launcher.launch(
                    receiver.context
                )
            }
            23 -> (receiver as PortfolioCoinListFragment).apply {
                // If the list has no adapter, or one of another type, nothing is filtered.
                val adapter = binding.rvCoins.adapter as? PortfolioCoinAdapter
                if (adapter != null) {
                    // A null query makes the !! throw. An empty query matches every item, because
                    // contains("") is always true.
                    val constraint = (p1 as String?)!!
                    adapter.updateItems(
                        adapter.allItems.filter {
                            // Matching ignores case and checks both names. For example, "bt"
                            // matches an item whose currency name is "BTC".
                            it.coinName.contains(constraint, true) || it.coinCurrencyName.contains(
                                constraint,
                                true
                            )
                        },
                        false
                    )
                }
            }
            24 -> (receiver as PortfolioFragment).apply {
                // Only the Loading state is handled here; every other state passes through without
                // changes.
                if (p1 == SettingsViewModel.UiState.Loading) {
                    fragmentPortfolioBinding.setLoading(true)
                    fragmentPortfolioBinding.shimmerLayout.shimmerView.visibility = View.VISIBLE
                }
            }
            // Does nothing when no click listener is set.
            25 -> (receiver as PortfolioCoinAdapter).clickListener?.onClick()
            26 -> with(receiver as PortfolioOverviewFragment) {
                val info = p1 as OverviewInfo
                // A missing entry list becomes an empty data set, so the chart is still built and
                // shown.
                val entries = info.pieChartEntries ?: emptyList()
                val overviewBinding = binding

                val dataSet = N5.f_2(entries).apply {
                    u = T5.e_2.c(1f)
                    val chart = overviewBinding.pieChart
                    // listOfNotNull drops every color if the chart has no context, leaving this
                    // list empty.
                    a = listOfNotNull(
                        chart.context?.let { ContextCompat.getColor(it, R.color.color50c691) },
                        chart.context?.let { ContextCompat.getColor(it, R.color.col_72b5d0) },
                        chart.context?.let { ContextCompat.getColor(it, R.color.col6b7cc5) },
                        chart.context?.let { ContextCompat.getColor(it, R.color.color9387d0) },
                        chart.context?.let { ContextCompat.getColor(it, R.color.color_chart_0078D7) }
                    )
                    A = 80f
                    B = 0.2f
                    C = 0.4f
                    w = N5.f_2.a_2.INSIDE_SLICE
                    x = N5.f_2.a_2.INSIDE_SLICE
                }

                val data = N5.e_2(dataSet)

                data.i.forEach { it.P(10f) }

                // A single entry gets the same call repeated with 20 instead of 10, after the
                // first pass over all data sets.
                if (entries.size == 1) {
                    data.i.forEach { it.P(20f) }
                }
                data.i.forEach { it.U() }

                val typeface = l1.f_2.c(R.font.lato_regular, requireContext())
                data.i.forEach { it.o(typeface) }

                val formatter = ChartDefaultFormatter()
                data.i.forEach { it.D(formatter) }

                overviewBinding.pieChart.apply {
                    visibility = View.VISIBLE
                    this.data = data
                    highlightValues(null)
                    invalidate()
                }

                binding.pieChart.invalidate()

                // dataLoaded keeps the 1400 ms Y animation to the first bind of this fragment
                // instance. Later binds redraw without animating.
                if (!dataLoaded) {
                    binding.pieChart.animateY(1400, K5.b_2.a)
                    dataLoaded = true
                }

                // The overview text is bound only after the chart has been set up.
                bindOverviewInfo(info)

                // Ends a pull-to-refresh started by the user, now that fresh data has arrived.
                binding.swipeRefreshLayout.apply { if (isRefreshing) isRefreshing = false }
            }
            27 -> (receiver as PortfolioInfoSheet).dismiss()
            28 -> {
                val r = receiver as SendReceiveAddressFragment
                val p = p1 as CombinedLoadStates
                // Picks the failing load state in the same prepend, append, refresh order as the
                // order list.
                val error = when {
                    p.prepend is LoadState.Error -> p.prepend as LoadState.Error
                    p.append is LoadState.Error -> p.append as LoadState.Error
                    p.refresh is LoadState.Error -> p.refresh as LoadState.Error
                    else -> null
                }

                if (error != null) {
                    val response = GsonUtils.gson.fromJson(error.error.message, Response::class.java)

                    // The empty view is shown only for an empty list with a no-records status.
                    // Without an error, nothing here changes.
                    if (r.mainListAdapter.itemCount == 0 && response.statusCode == ApiStatus.NoRecordsFound.value) {
                        r.binding?.emptyView?.visibility = View.VISIBLE
                    } else if (r.mainListAdapter.itemCount > 0 && response.statusCode == ApiStatus.NoRecordsFound.value) {
                        r.binding?.emptyView?.visibility = View.GONE
                    } else {
                        // Any error other than no-records is shown to the user as a snackbar with
                        // the server's status description.
                        r.requireActivity().showSnackbar(
                            r.getString(R.string.common_error),
                            response.statusDescription,
                            ApiStatus.NotificationStyle.ERROR
                        )
                    }
                }
            }
            else -> {
                val r = receiver as AccountActivity
                val tab = p1 as AccountTab
                when (tab) {
                    is AccountTab.Settings -> r.showLoading()
                    is AccountTab.Profile -> {
                        r.hideLoading()

                        // The status row is built only for a KYC-verified user whose tax-nodes
                        // flag is true. A null flag counts as off.
                        if (tab.userStatus != null && tab.userStatus.isKycVerified && tab.taxNodesEnabled == true) {
                            val connectionStatus = tab.beldeNorStatus?.connectionStatus
                            r.mBinding.txtKycStatus.apply {
                                // The status value is compared with each ConnectionStatus value in
                                // turn, and each match stores that value on the activity.
                                when (connectionStatus) {
                                    ConnectionStatus.Initiate.value -> {
                                        r.taxNodesStatus = ConnectionStatus.Initiate.value
                                        visibility = View.VISIBLE
                                        setStatus(
                                            R.color.color_ffcc00,
                                            R.color.color9387d0,
                                            r.getString(R.string.initiated)
                                        )
                                    }

                                    ConnectionStatus.Connected.value -> {
                                        r.taxNodesStatus = ConnectionStatus.Connected.value
                                        visibility = View.VISIBLE
                                        setStatus(
                                            R.color.color_00a65a,
                                            R.color.color_148a1c,
                                            r.getString(R.string.connected_uppercase)
                                        )
                                        // Only the connected state also logs an analytics event.
                                        r.logEvent("TaxNodes Connect")
                                    }

                                    ConnectionStatus.Disconnected.value -> {
                                        r.taxNodesStatus = ConnectionStatus.Disconnected.value
                                        visibility = View.VISIBLE
                                        setStatus(
                                            R.color.color_f42c27,
                                            R.color.color_a01d18,
                                            r.getString(R.string.disconnected_uppercase)
                                        )
                                    }

                                    // Failed is stored, but the label is hidden just as it is for
                                    // the not-initiated state.
                                    ConnectionStatus.Failed.value -> {
                                        r.taxNodesStatus = ConnectionStatus.Failed.value
                                        visibility = View.GONE
                                    }

                                    else -> {
                                        // Any unmatched status, including null, is stored as
                                        // not-initiated.
                                        r.taxNodesStatus = ConnectionStatus.NotInitiate.value
                                        visibility = View.GONE
                                    }
                                }
                            }

                            r.mBinding.lytKycDetails.visibility = View.VISIBLE
                        } else {
                            // Unverified users, or users with tax nodes off, get no KYC details
                            // section.
                            r.mBinding.lytKycDetails.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Every case that does not return early ends here with Unit.
        return Unit
    }
}
