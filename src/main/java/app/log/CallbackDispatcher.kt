/*
 * Implements one callback type that picks its behaviour from a fixed integer id. The behaviours
 * include wrapping a player for disposal, announcing a socket disconnect, configuring HTTP
 * logging, filling analytics event builders, navigating, emitting Compose list items or drawing,
 * and updating fragments from paging load states or view-model states. Each instance keeps only
 * its target and id, and every call casts the target, and usually the input, to the type its
 * branch expects, so the two must be paired correctly or the call throws. Branches return either a
 * produced object (a disposable, a view, a mapped list) or Unit, and reach shared singletons such
 * as TradeManager, CoinManager and the preference store directly rather than holding state.
 */
package app.log

import app.di4.AnalyticsEventBuilder
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.futures.chart.LightWeightChartState
import app.common.nav.ViewClickBinder
import com.tradingview.lightweightcharts.view.ChartsView
import packs.PackItem
import app.valteria.DateRangePickerSheet
import futures.FutureMainItem
import futures.FutureMainState
import logging.AppLogger
import trade.nav.NavEvent
import trade.nav.ScreenDependencies
import network.HttpClientProvider
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import ralrevik.application.data.remote.apimanager.ApiStatus as AppNotification
import app.keyboard.KeyboardUtils
import orderfilter.OrderFilterFragment
import orderlist.NoMatchFilterClick
import orderlist.NoOrdersFilterClick
import orderlist.OrderListFragment
import app.taldera.navigation.TaldeRaAppState
import app.ui.portfolio.AccountUiState
import portfolio.PortfolioAdapter
import app.ui.portfolio.PortfolioCoinBottomSheet
import portfolio.PortfolioHelpSheet
import app.ui.portfolio.PortfolioAssetsFragment as PortfolioListFragment
import app.ui.portfolio.PortfolioOverviewFragment
import prefs.PreferenceStore as PrefManager
import app.exchange.order.BuySellSelectorListener
import wallet.WalletRepoImpl
import dto.RawConsentSettings
import streaming.SocketManager as SocketClient
import trade.BuySellSide
import tradesheet.BottomSheetFactory
import app.ui.transactiondetail.SendTransactionFragment
import addreceiveaddress.SendReceiveAddressFragment
import walletmodel.WalletViewModel
import app.webview.WebViewHolder
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.EmptyStateType as EmptyViewType
import ralrevik.application.data.remote.apimanager.responses.Response
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import fragments.CoinFilterFragment as OrderHomeFragment
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryFragment
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryViewModel
import ralrevik.application.ui.main.ui.portfolio.models.OverviewInfo
import ralrevik.application.ui.ratealert.RateAlertListActivity
import ralrevik.application.ui.support.SupportCenterActivity
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity
import ralrevik.application.utils.AlertUtils
import ralrevik.application.utils.GsonUtils
import ralrevik.application.utils.Utils
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.exoplayer.ExoPlayer

/**
 * Function object shared by several callbacks.
 * Each instance pairs a captured object with an integer command identifier
 * determining which logic to execute when the callback is triggered.
 */
class CallbackDispatcher(val target: Any?, val commandId: Int) : (Any?) -> Any? {
    /**
     * commandId picks the branch, and the cast on target in that branch is the precondition. Any
     * id outside 0..28 falls through to the final branch, so a target that is not a
     * BeldenorActivity throws ClassCastException there.
     */
    override fun invoke(input: Any?): Any? {
        // The whole when is the return value, so every branch's last expression is what the caller
        // receives; the early returns in branches 17 and 22 also return Unit.
        return when (commandId) {
            0 -> {
                val player = target as ExoPlayer
                // The input is ignored here; the result is a new ExoPlayerDisposable built around
                // the captured player, created on each call.
                ExoPlayerDisposable(player)
            }
            1 -> {
                val client = target as SocketClient
                // Every registered listener is told about the disconnect before anything is
                // logged, so listener callbacks run even when the debug message is filtered out.
                client.listeners.forEach { it.onDisconnect() }
                val logger = client.logger
                val tag = logger.b
                val severity = co.touchlab.kermit.Severity.Debug
                // The message is written only when that compareTo against Debug gives zero or
                // less; otherwise the branch just returns Unit after the listeners have run.
                if (logger.a.a().compareTo(severity) <= 0) {
                    logger.a(severity, tag, "Socket : Disconnected", null)
                }
                Unit
            }
            2 -> {
                val repo = target as WalletRepoImpl
                val rawSettings = input as List<RawConsentSettings>
                // run makes the mapper the receiver so mapConfig resolves on it; each raw settings
                // entry maps to one result, in the same order, and an empty list gives an empty
                // list.
                repo.balanceMapper.run {
                    rawSettings.map { mapConfig(it) }
                }
            }
            3 -> {
                val provider = target as HttpClientProvider
                val config = input as Logging.Config
                // The Ktor Logging plugin config is filled in place: the logger is tied to this
                // provider, and the level depends only on isDebug, so a release build (isDebug
                // false) gets LogLevel.NONE and logs nothing.
                config.logger = HttpClientProvider.HttpLogger(provider)
                config.level = if (provider.isDebug) LogLevel.ALL else LogLevel.NONE
                Unit
            }
            4 -> {
                val state = target as LightWeightChartState
                // A new ChartsView is created from the state's context on every call, and the
                // input is ignored.
                ChartsView(state.context)
            }
            5 -> {
                val data = target as PackItem
                val builder = input as AnalyticsEventBuilder
                // The three flags are set before the name is passed with the "CyraVio Name" key;
                // of the three, only firebase is set to true here.
                builder.primary = false
                builder.crashlytics = false
                builder.firebase = true
                builder.cp(data.name, "CyraVio Name")
                Unit
            }
            6 -> {
                val appState = target as TaldeRaAppState
                // The input must be a Boolean; it is passed straight through as the single
                // argument to navigateToListing.
                appState.navigateToListing(input as Boolean)
                Unit
            }
            7 -> {
                // The controller may be null, and the safe call then skips the call entirely, so a
                // missing keyboard controller is not an error.
                val controller = target as SoftwareKeyboardController?
                controller?.b()
                Unit
            }
            8 -> {
                val moType = target as String
                val builder = input as AnalyticsEventBuilder
                // Only firebase and primary are set here, and crashlytics keeps whatever value the
                // builder already had.
                builder.firebase = true
                builder.primary = false
                builder.cp(moType, "Kyc Type")
                Unit
            }
            9 -> {
                val onSideChange = target as (BuySellSide) -> Unit
                // The input is ignored and the captured function is always called with Buy, so
                // this callback never selects the sell side.
                onSideChange(BuySellSide.Buy)
                Unit
            }
            10 -> {
                val appState = target as ScreenDependencies
                val event = input as NavEvent
                // Each NavEvent maps to exactly one navigator method; OrderHistoryEvent is the
                // only case that passes data, its type, and QtGraphEvent is matched by type but
                // its fields are not used.
                when (event) {
                    NavEvent.KycEvent -> appState.mainAppNavigator.openKyc()
                    NavEvent.RegistrationEvent -> appState.mainAppNavigator.openRegistration()
                    NavEvent.LoginEvent -> appState.mainAppNavigator.openLogin()
                    is NavEvent.OrderHistoryEvent -> appState.mainAppNavigator.openOrderHistory(event.type)
                    NavEvent.JalteRelEvent -> appState.mainAppNavigator.openJalteRel()
                    is NavEvent.QtGraphEvent -> appState.mainAppNavigator.openQtGraph()
                    NavEvent.RaiseTicketEvent -> appState.mainAppNavigator.openRaiseTicket()
                    NavEvent.ViewDetailsEvent -> appState.mainAppNavigator.openViewDetails()
                    NavEvent.VerifyEmailEvent -> appState.mainAppNavigator.openVerifyEmail()
                    NavEvent.DepositEvent -> appState.mainAppNavigator.openDeposit()
                    NavEvent.PortfolioEvent -> appState.mainAppNavigator.openPortfolio()
                    NavEvent.SettingsEvent -> appState.mainAppNavigator.openSettings()
                }
                Unit
            }
            11 -> {
                val state = target as FutureMainState
                val scope = input as LazyListScope
                val futures = state.items.value
                // items() takes the list read from state.items at the moment this scope lambda
                // runs, and emits one FutureMainItem per entry, each sharing the same state
                // object.
                scope.items(futures) { item ->
                    FutureMainItem(item, state)
                }
                Unit
            }
            12 -> {
                val holder = target as WebViewHolder
                val web = holder.webView
                // The two -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the held web view
                // fills its parent in both directions before it is returned.
                web.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                web
            }
            13 -> {
                val brush = target as Brush
                val scope = input as ContentDrawScope
                // The content is drawn first so the following rectangle can use SrcAtop, which
                // paints the brush only where content pixels already exist, tinting the content
                // instead of covering the empty area.
                scope.drawContent()
                scope.drawRect(brush, blendMode = BlendMode.SrcAtop)
                Unit
            }
            14 -> {
                val activity = target as CoinDetailActivity
                // A logged-out user gets the login prompt and no analytics event; only a logged-in
                // user triggers the rate-alert-tap event carrying the selected coin's symbol,
                // followed by the alert list screen.
                if (Utils.isUserLoggedIn()) {
                    val coin = CoinManager.getInstance().getSelectedCoin().getCurrencySymbol()
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "rate-alert-tap", hashMapOf("coin" to coin))
                    )
                    activity.startActivity(Intent(activity, RateAlertListActivity::class.java))
                } else {
                    activity.showLoginRequired()
                }
                Unit
            }
            15 -> {
                val listener = target as BuySellSelectorListener
                val builder = input as AnalyticsEventBuilder
                // Unlike the neighbouring analytics branches, this one fills the builder through
                // put rather than cp, and the side is always the fixed text Buy.
                builder.crashlytics = false
                builder.primary = false
                builder.firebase = true
                builder.put(TradeManager.getInstance().getSelectedTradePair().getTradePairName(), "Coin Pair")
                builder.put(TradeManager.getInstance().getSelectedTradePair().getTradeVolumeCurrency(), "Coin Name")
                val manager = TradeManager.getInstance()
                // The Type value is the label TradeManager gives for the order type currently held
                // by the listener's screen.
                builder.put(manager.getOrderTypeLabel(listener.screen.orderType), "Type")
                builder.put("Buy", "Side")
                null
            }
            16 -> {
                val sequence = target as CharSequence?
                val builder = input as AnalyticsEventBuilder
                // The selected trade pair is read from the TradeManager singleton twice, once for
                // each value, so both reads reflect whatever pair is selected when this runs.
                val tradePairName = TradeManager.getInstance().getSelectedTradePair().getTradePairName()
                builder.cp(tradePairName, "Coin Pair")
                val tradeVolumeCurrency = TradeManager.getInstance().getSelectedTradePair().getTradeVolumeCurrency()
                builder.cp(tradeVolumeCurrency, "Coin Name")
                // The target may be null, and toString on a null CharSequence gives the text null,
                // which is then passed as the Type value.
                builder.cp(sequence.toString(), "Type")
                builder.crashlytics = false
                builder.primary = false
                builder.firebase = true
                Unit
            }
            17 -> {
                val fragment = target as SendTransactionFragment
                val loadState = input as CombinedLoadStates
                // The first error found wins, in the order prepend, append, refresh; for example,
                // if both append and refresh fail, only the append error is reported.
                val errorState = when {
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }
                if (errorState != null) {
                    // The error message is expected to hold a JSON body matching Response; the
                    // status code and description used below both come from that parsed object.
                    val response = GsonUtils.gson.fromJson(errorState.error.message, Response::class.java)
                    // Together with the next check, a NoRecordsFound status returns without an
                    // alert whatever the adapter's item count, so only other statuses reach the
                    // error dialog.
                    if (fragment.mainListAdapter.itemCount == 0 && response.getStatusCode() == ApiStatus.NoRecordsFound.value) {
                        return Unit
                    }
                    if (fragment.mainListAdapter.itemCount > 0 && response.getStatusCode() == ApiStatus.NoRecordsFound.value) {
                        return Unit
                    }
                    // Any other status shows an error alert whose title is the error string
                    // resource and whose text is the server's status description.
                    AlertUtils.showAlert(
                        fragment.requireActivity(),
                        fragment.getString(R.string.error),
                        response.getStatusDescription(),
                        AppNotification.NotificationStyle.ERROR
                    )
                }
                Unit
            }
            18 -> {
                val source = target as MainActivity
                // A failure while adding bottom navigation items is logged and swallowed, so the
                // toolbar and navigation updates below still run in that order.
                try {
                    source.addBottomNavItems()
                } catch (e: Exception) {
                    AppLogger.logError("Unable to add item in bottom nav", e)
                }
                source.updateToolbar()
                source.updateNavigation()
                Unit
            }
            19 -> {
                val sheet = target as BottomSheetFactory
                val builder = input as AnalyticsEventBuilder
                // The side is always the Buy value, the platform is the fixed text quick_trade,
                // and coin name and currency come from the captured sheet.
                builder.cp(BuySellSide.Buy.value, "type")
                builder.cp(sheet.coinName, "coin_name")
                builder.cp("quick_trade", "platform")
                builder.cp(sheet.currency, "currency")
                builder.crashlytics = false
                // This is the only analytics branch here that sets primary to true; firebase is
                // left unchanged.
                builder.primary = true
                Unit
            }
            20 -> {
                val fragment = target as InstantHomeFragment
                val tabs = fragment.binding.tabLayout
                // getTabAt takes a zero-based index, so index 1 selects the second tab of the
                // layout.
                tabs.selectTab(tabs.getTabAt(1))
                Unit
            }
            21 -> {
                val fragment = target as OrderFilterFragment
                // The keyboard is hidden from the input field before the sheet opens, so it does
                // not stay over the date picker.
                KeyboardUtils.hide(fragment.binding().inputField)
                val userDate = fragment.binding().dateText.getText().toString()
                // The date field's current text is passed to the picker sheet, which is then shown
                // under the tag DateBottomSheet in this fragment's child fragment manager.
                val sheet = if (userDate.length > 0) {
                    DateRangePickerSheet(userDate)
                } else {
                    DateRangePickerSheet("")
                }
                sheet.show(fragment.getChildFragmentManager(), "DateBottomSheet")
                Unit
            }
            22 -> {
                val fragment = target as OrderListFragment
                val loadState = input as CombinedLoadStates
                // The adapter count is stored on the fragment first, and the parent is told the
                // list is not empty only when that count is above zero; this branch never sets the
                // flag back to true.
                fragment.loadedItemCount = fragment.ordersAdapter().itemCount
                if (fragment.loadedItemCount > 0) {
                    (fragment.parentFragment as OrderHomeFragment).isListEmpty = false
                }
                // The footer progress is only managed while the no-data layout is hidden and the
                // adapter holds more than 19 items, for example 20 or more; with 19 or fewer, its
                // visibility is left as it is.
                if (fragment.binding().noDataLayout.visibility != View.VISIBLE && fragment.ordersAdapter().itemCount > 19) {
                    // Footer progress while the next page is loading
                    if (loadState.append is LoadState.Loading) {
                        fragment.binding().loadMoreProgress.visibility = View.VISIBLE
                    } else {
                        fragment.binding().loadMoreProgress.visibility = View.GONE
                    }
                }
                // Same precedence as the send-transaction branch: a prepend error is used before
                // an append error, and an append error before a refresh error.
                val errorState = when {
                    loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                    loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                    loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                    else -> null
                }
                if (errorState != null) {
                    val response = GsonUtils.gson.fromJson(errorState.error.message, Response::class.java)
                    // An empty list with NoRecordsFound means there are no orders at all, so the
                    // parent switches to its empty state and this fragment picks which empty
                    // message to show.
                    if (fragment.ordersAdapter().itemCount == 0 && response.getStatusCode() == ApiStatus.NoRecordsFound.value) {
                        (fragment.parentFragment as OrderHomeFragment).showEmptyState(0)
                        // Instant pairs count only when instant trade is enabled and at least one
                        // instant pair exists; with instant trade disabled, the pair list is not
                        // read.
                        val hasInstantPairs = if (TradeManager.getInstance().isInstantTradeEnabled()) {
                            !TradeManager.getInstance().getAllInstantTradePairs().isEmpty()
                        } else {
                            false
                        }
                        val exchangeAllowed = PrefManager.getBoolean("PREF_IS_EXCHANGE_ALLOW")
                        // An active filter always wins; otherwise, with no instant pairs the
                        // exchange message is used, and with pairs the exchange preference
                        // decides. For example, no filter, two instant pairs and the preference
                        // false gives NoOrdersJalteRel.
                        if (fragment.isFilterApplied) {
                            fragment.emptyViewState().emptyViewType = EmptyViewType.NoEntriesFound
                        } else if (!hasInstantPairs) {
                            fragment.emptyViewState().emptyViewType = EmptyViewType.NoOrdersExchange
                        } else if (hasInstantPairs && exchangeAllowed) {
                            fragment.emptyViewState().emptyViewType = EmptyViewType.NoOrdersJalteRelAndExchange
                        } else if (hasInstantPairs && !exchangeAllowed) {
                            fragment.emptyViewState().emptyViewType = EmptyViewType.NoOrdersJalteRel
                        }
                        // The type is read back from the shared empty-view state, and the empty
                        // view is shown only when it is non-null.
                        val emptyViewType = fragment.emptyViewState().emptyViewType
                        if (emptyViewType != null) {
                            fragment.showEmptyView(emptyViewType)
                        }
                        val txtFilter = fragment.binding().noOrdersLayout.txtFilter
                        // The filter text inside the no-orders layout is wired to a
                        // NoOrdersFilterClick bound to this fragment with id 0, and the branch
                        // returns before the generic error handling below.
                        ViewClickBinder.bind(NoOrdersFilterClick(fragment, 0), txtFilter)
                        return Unit
                    }
                    // When items are already shown and the server reports no records, the no-match
                    // layout is shown over the content instead of an empty state, and
                    // isNoMatchShown records that.
                    if (fragment.ordersAdapter().itemCount > 0 && response.getStatusCode() == ApiStatus.NoRecordsFound.value) {
                        fragment.isNoMatchShown = true
                        fragment.binding().noMatchLayout.container.visibility = View.VISIBLE
                        (fragment.parentFragment as OrderHomeFragment).showContentState(0)
                        val txtFilter = fragment.binding().noMatchLayout.txtFilter
                        ViewClickBinder.bind(NoMatchFilterClick(fragment, 0), txtFilter)
                        return Unit
                    }
                    // Any other error hides the no-match layout, switches the parent to its empty
                    // state, and then shows the server's status description as an error alert.
                    fragment.binding().noMatchLayout.container.visibility = View.GONE
                    (fragment.parentFragment as OrderHomeFragment).showEmptyState(0)
                    AlertUtils.showAlert(
                        fragment.requireActivity(),
                        fragment.getString(R.string.error),
                        response.getStatusDescription(),
                        AppNotification.NotificationStyle.ERROR
                    )
                } else if (fragment.ordersAdapter().itemCount > 0) {
                    // With no error and at least one item, the empty view is cleared with NoVieW
                    // and the parent returns to its content state; with no error and no items,
                    // nothing here changes.
                    fragment.showEmptyView(EmptyViewType.NoVieW)
                    (fragment.parentFragment as OrderHomeFragment).showContentState(0)
                }
                Unit
            }
            23 -> {
                val fragment = target as OrderSummaryFragment
                val state = input as OrderSummaryViewModel.State?
                if (state is OrderSummaryViewModel.State.Error) {
                    // On error, loading is turned off and the view reset before the alert, which
                    // receives the state's message where the other alerts pass their title; a null
                    // state or any other state does nothing.
                    fragment.binding().setIsLoading(false)
                    fragment.resetView()
                    AlertUtils.showAlert(fragment.requireActivity(), state.message, null, AppNotification.NotificationStyle.ERROR)
                } else if (state is OrderSummaryViewModel.State.Success) {
                    // Only a Success state carries data to bind, and it is passed as is to
                    // bindOrderSummary.
                    fragment.bindOrderSummary(state.data)
                }
                Unit
            }
            24 -> {
                val dialog = target as PortfolioCoinBottomSheet
                // The sheet is dismissed first, then the fees link from the string resource is
                // opened in the in-app web view activity with an empty second argument.
                dialog.dismiss()
                val activity = dialog.requireActivity()
                val link = dialog.getString(R.string.bitcoin_platformfees)
                WebViewForLinksActivity.start(activity, link, "")
                Unit
            }
            25 -> {
                val fragment = target as PortfolioListFragment
                // The adapter is cast with as?, so a null adapter or one that is not a
                // PortfolioAdapter is silently skipped instead of throwing; otherwise the whole
                // list is redrawn.
                val adapter = fragment.binding().recyclerView.adapter
                (adapter as? PortfolioAdapter)?.notifyDataSetChanged()
                Unit
            }
            26 -> {
                // The view model's value must be an AccountUiState; overview info is bound only
                // when its current value is non-null, so nothing happens before the data arrives.
                val fragment = target as PortfolioOverviewFragment
                val info = (fragment.viewModel.value as AccountUiState).overviewInfo.value as OverviewInfo?
                if (info != null) fragment.bindOverviewInfo(info)
                Unit
            }
            27 -> {
                val dialog = target as PortfolioHelpSheet
                // The help sheet closes itself before starting the support center activity, using
                // its own context for the intent.
                dialog.dismiss()
                dialog.startActivity(Intent(dialog.requireContext(), SupportCenterActivity::class.java))
                Unit
            }
            28 -> {
                val fragment = target as SendReceiveAddressFragment
                // A null state or any state other than Copy or Toggle falls into the empty branch
                // and does nothing.
                val state = input as WalletViewModel.State?
                when (state) {
                    is WalletViewModel.State.Copy -> {
                        Utils.copyToClipboard(fragment.requireContext(), state.text)
                    }
                    is WalletViewModel.State.Toggle -> {
                        // The Toggle flag drives the progress indicator directly: true shows it
                        // and false hides it.
                        if (state.enabled) fragment.showProgress() else fragment.hideProgress()
                    }
                    else -> {}
                }
                Unit
            }
            else -> {
                // The input is ignored; the only action is the activity's own back handling.
                val activity = target as BeldenorActivity
                activity.onBackClick()
                Unit
            }
        }
    }
}
