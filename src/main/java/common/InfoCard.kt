/*
 * Routes one callback type to 23 unrelated jobs, chosen by the branch number fixed at construction
 * and run against the captured owner object. The jobs include mapping an SQLDelight row into a
 * 25-argument mapper, filling a Koin module, configuring Ktor default requests, and building
 * Compose modifiers and lazy-list content. Others react to Paging load states in two list
 * fragments, fill analytics event builders, and open screens or sheets. No state is shared between
 * calls: each call reads only captured, the argument, and whatever objects and singletons the
 * chosen branch reaches. Callers must pair each branch number with the matching owner and argument
 * types.
 */
package common

import app.di4.AnalyticsEventBuilder
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.cash.sqldelight.db.SqlCursor
import brushes.GradientBrushes
import app.common.nav.ViewClickBinder
import co.touchlab.kermit.Logger
import crypto.CryptoRequest
import crypto.CryptoSdkInit
import app.core.Environment
import app.core.EnvironmentConfig
import app.callbacks.EventRegistry
import app.telemetry.DecimalUtils
import helpers.ActivityHelper
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kyc.DocumentUploadFragment
import app.kyc.OccupationFragment
import listscreen.ItemContent
import listscreen.ListState
import listscreen.LoadingFooter
import socket.repository.OrderResponseMapper
import modifiers.BrushModifiers
import app.brivavio.nav.MainNavigator
import network.ApiCallback
import network.DefaultRequestConfig
import network.SocketCallback
import notifications.AppSnackbar
import orderlist.FilterClick as FilterClickListener
import orderlist.FilterClickRetry as NoDataClickListener
import orderlist.OrderListFragment
import org.greenrobot.eventbus.EventBus
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import app.ui.portfolio.PortfolioCoinBottomSheet
import app.ui.portfolio.PortfolioFragment
import portfolio.PortfolioInfoSheet
import app.ui.portfolio.PortfolioOverviewFragment
import reporting.ReportEventListener
import reporting.ReportHandler
import datastore.ZSettings as SettingsStore
import app.ui.actions.BeldeNorViewModel
import app.ui.actions.ViewModelDisposable
import theme.ColorSpec
import app.ui.bottomsheet.AlertColors
import app.exchange.order.BuySellSelectorListener
import transactions.TransactionListFragment
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ScreenType as ApiManager
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.EmptyStateType
import ralrevik.application.data.remote.apimanager.MessageType
import app.trading.enums.OrderStatus
import ralrevik.application.data.remote.apimanager.ResponseCode
import ralrevik.application.data.remote.apimanager.responses.Response
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.lend.LendActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import fragments.CoinFilterFragment as OrderHomeFragment
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryBottomSheet
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryViewModel
import ralrevik.application.ui.beldenor.BeldenorDetailsSheet
import ralrevik.application.ui.beldenor.BeldenorViewModel
import ralrevik.application.ui.user.account.BraveRewardsActivity
import ralrevik.application.utils.GsonUtils as GsonHolder
import ralrevik.application.utils.Utils
import ralrevik.application.utils.showSnackbar
import androidx.compose.foundation.layout.ColumnScope

/**
 * Shared one-argument callback; [branch] selects which body runs against the [captured] owner.
 */
class InfoCard(@JvmField val captured: Any, @JvmField val branch: Int) : (Any?) -> Any? {
        /**
         * Each branch casts captured and p1 to the types its body needs, so a branch number paired
         * with the wrong owner throws ClassCastException. Any branch outside 0 to 22 falls into
         * the last case and must carry a BeldenorDetailsSheet.
         */
        override fun invoke(p1: Any?): Any? {
            // Every branch returns from inside its own case, so nothing falls through. Branches 2,
            // 6, 11, 14, 15, 18, 21 and 22 never read p1, so any value may be passed there.
            when (branch) {
                0 -> {
                    // The captured mapper takes exactly 25 columns. Their types, read left to
                    // right, must match the getLong, getString and getDouble calls below; for
                    // example, column 11 is the first Double.
                    @Suppress("UNCHECKED_CAST")
                    val mapper = captured as (
                        Long, Long, String, String, String, String, Long, Long, String, Long, Long,
                        Double, Double, Double, Double, Double, Long, Double, Double, Double, Double,
                        Long, Long, Double, Double
                    ) -> Any?
                    val cursor = p1 as SqlCursor
                    // Columns are read by position 0 to 24 in the same order as the mapper's
                    // parameters. Each `!!` makes a NULL column throw NullPointerException, so the
                    // query must return non-null values in every column.
                    return mapper(
                        cursor.getLong(0)!!,
                        cursor.getLong(1)!!,
                        cursor.getString(2)!!,
                        cursor.getString(3)!!,
                        cursor.getString(4)!!,
                        cursor.getString(5)!!,
                        cursor.getLong(6)!!,
                        cursor.getLong(7)!!,
                        cursor.getString(8)!!,
                        cursor.getLong(9)!!,
                        cursor.getLong(10)!!,
                        cursor.getDouble(11)!!,
                        cursor.getDouble(12)!!,
                        cursor.getDouble(13)!!,
                        cursor.getDouble(14)!!,
                        cursor.getDouble(15)!!,
                        cursor.getLong(16)!!,
                        cursor.getDouble(17)!!,
                        cursor.getDouble(18)!!,
                        cursor.getDouble(19)!!,
                        cursor.getDouble(20)!!,
                        cursor.getLong(21)!!,
                        cursor.getLong(22)!!,
                        cursor.getDouble(23)!!,
                        cursor.getDouble(24)!!
                    )
                }
                // Fills a Koin module for the captured build environment; p1 is the module being
                // declared.
                1 -> {
                    val buildEnvironment = captured as Environment
                    val module = p1 as Module
                    // As an expression over the enum, this when must stay exhaustive, so adding an
                    // Environment value stops compilation until it is mapped here.
                    val config: EnvironmentConfig = when (buildEnvironment) {
                        Environment.DEVELOPMENT -> EnvironmentConfig.DebugConfig
                        Environment.STAGING -> EnvironmentConfig.StagingConfig
                        Environment.UAT -> EnvironmentConfig.UatConfig
                        Environment.PRODUCTION -> EnvironmentConfig.ProductionConfig
                    }
                    // Koin builds the logger from the chosen config's logger settings the first
                    // time a Logger is resolved, then reuses it.
                    module.single<Logger> {
                        config.loggerConfig.createLogger()
                    }
                    module.single<EnvironmentConfig> { config }
                    // singleOf builds each class once through its constructor, resolving the
                    // constructor's parameters from the same Koin graph.
                    module.singleOf(::SettingsStore)
                    module.singleOf(::SocketCallback)
                    module.singleOf(::ApiCallback)
                    module.singleOf(::OrderResponseMapper)
                    // Unit is returned because the caller treats this as a module-declaration
                    // block.
                    return Unit
                }
                // Runs against a ReportHandler once its socket reports a connection; the status
                // line is logged before the null check, so it is written even when no client
                // exists.
                2 -> {
                    val handler = captured as ReportHandler
                    handler.logger.d { "Status : Connected" }
                    val socketClient = handler.socketClient
                    // With no socket client, no events are subscribed and the subscription log
                    // line is skipped.
                    if (socketClient != null) {
                        for ((event, parser) in EventRegistry.eventParsers) {
                            // Each registered event gets its own listener, which carries the
                            // handler, the event name and its parser. The listener is always built
                            // with selector 0.
                            socketClient.subscribe(event, ReportEventListener(0, handler, event, parser))
                        }
                        handler.logger.d { "Subscribed private events" }
                    }
                    return Unit
                }
                // Sets defaults for every request made by the Ktor client: the base URL from the
                // config, a header named by config.key whose value is the Android platform title,
                // and a JSON content type.
                3 -> {
                    val config = captured as DefaultRequestConfig
                    val builder = p1 as DefaultRequest.DefaultRequestBuilder
                    builder.url(config.urlString)
                    builder.header(config.key, Platform.Android.title)
                    builder.contentType(ContentType.Application.Json)
                    return Unit
                }
                // Passes width 1, the captured border color value and the primary gradient brush
                // to BrushModifiers.border, and returns the resulting Modifier to the caller.
                4 -> {
                    val color = captured as ColorSpec
                    return BrushModifiers.border(p1 as Modifier, 1, color.border.value, GradientBrushes.primary)
                }
                // Hands the string argument to the navigator's trade route; any non-String
                // argument throws ClassCastException.
                5 -> {
                    val appState = captured as MainNavigator
                    appState.navigateToTrade(p1 as String)
                    return Unit
                }
                // Wraps the captured view model in a new ViewModelDisposable and returns that
                // object instead of Unit.
                6 -> {
                    val viewModel = captured as BeldeNorViewModel
                    return ViewModelDisposable(viewModel)
                }
                // Returns the scope call's result to the caller unchanged, with true as the second
                // argument.
                7 -> {
                    val scope = captured as ColumnScope
                    return scope.a(p1 as Modifier, true)
                }
                // Emits the lazy-list content for a ListState, one ItemContent per element of the
                // current items value.
                8 -> {
                    val state = captured as ListState
                    val scope = p1 as LazyListScope
                    // The items value must be a List; any other value throws ClassCastException
                    // before anything is emitted.
                    val value = state.items.value as List<*>
                    scope.items(value) { item ->
                        ItemContent(state, item)
                    }
                    // The loading item is emitted after the items, so it sits below them in the
                    // list.
                    if (state.isLoading) {
                        // The footer is a single extra lazy item, added only while state.isLoading
                        // is true.
                        scope.item {
                            LoadingFooter(state)
                        }
                    }
                    return Unit
                }
                // weight is a member extension of RowScope, so it is only reachable inside
                // with(scope); fill=true makes the child take its whole weighted share.
                9 -> {
                    val scope = captured as RowScope
                    return with(scope) {
                        (p1 as Modifier).weight(1f, true)
                    }
                }
                // Returns the modifier with a background in the alert colors' container color.
                10 -> {
                    val toastColors = captured as AlertColors
                    return (p1 as Modifier).background(toastColors.container)
                }
                // Lets a logged-in user open the send-address flow; anyone else is sent to the
                // activity's login prompt instead.
                11 -> {
                    val activity = captured as CoinDetailActivity
                    if (Utils.isLoggedIn()) {
                        activity.openSendAddress(ApiManager.SendAddress.value)
                    } else {
                        activity.loginRequired()
                    }
                    return Unit
                }
                // Sets up a trade analytics event: it is not session-scoped, it is force-sent, and
                // one delivery flag is switched off.
                12 -> {
                    val listener = captured as BuySellSelectorListener
                    val builder = p1 as AnalyticsEventBuilder
                    builder.sessionScoped = false
                    builder.cleverTapEnabled = false
                    builder.forceSend = true
                    // addProperty takes the value first and the key second, so this records the
                    // current trade pair name under "Coin Pair".
                    builder.addProperty(
                        TradeManager.instance().currentTrade().tradePairName,
                        "Coin Pair"
                    )
                    builder.addProperty(
                        TradeManager.instance().currentTrade().tradeVolumeCurrency,
                        "Coin Name"
                    )
                    // The order type comes from the captured listener's order and is turned into a
                    // display name by TradeManager.
                    builder.addProperty(
                        TradeManager.instance().typeName(listener.order.orderType),
                        "Type"
                    )
                    // Side is always "Sell" in this branch. Unlike most branches, this one returns
                    // null rather than Unit.
                    builder.addProperty("Sell", "Side")
                    return null
                }
                // Reacts to Paging load-state changes in the transaction list.
                13 -> {
                    val fragment = captured as TransactionListFragment
                    val loadState = p1 as LoadStates
                    // The progress view is visible only while an append is loading and is hidden
                    // in every other append state.
                    if (loadState.append is LoadState.Loading) {
                        fragment.getBinding().progressView.setVisibility(View.VISIBLE)
                    } else {
                        fragment.getBinding().progressView.setVisibility(View.GONE)
                    }
                    // The first error wins in the order prepend, append, refresh. For example,
                    // with both append and refresh in error, the append error is used.
                    val errorState = loadState.prepend as? LoadState.Error
                        ?: loadState.append as? LoadState.Error
                        ?: loadState.refresh as? LoadState.Error
                    if (errorState != null) {
                        // The error message is parsed as a Response. A null or non-JSON message
                        // gives a null response.
                        val response = try {
                            GsonHolder.gson.fromJson(errorState.error.message, Response::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        // An empty list that fails with NoRecordsFound shows the empty state
                        // (icon, title, description), hides the list and the progress view, and
                        // stops there without a snackbar.
                        if (fragment.mainListAdapter.itemCount == 0) {
                            val statusCode = response?.statusCode
                            if (statusCode != null && statusCode == ApiStatus.NoRecordsFound.value) {
                                fragment.getBinding().listView.setVisibility(View.GONE)
                                fragment.getBinding().emptyState.setIcon(R.drawable.no_records_icon)
                                fragment.getBinding().emptyState.setTitle("No Transactions Yet")
                                fragment.getBinding().emptyState.setDescription(
                                    fragment.getString(R.string.no_records_found)
                                )
                                fragment.getBinding().progressView.setVisibility(View.GONE)
                                return Unit
                            }
                        }
                        // When rows are already shown, NoRecordsFound is ignored silently because
                        // the loaded rows stay on screen.
                        if (fragment.mainListAdapter.itemCount > 0) {
                            val statusCode = response?.statusCode
                            if (statusCode != null && statusCode == ApiStatus.NoRecordsFound.value) {
                                return Unit
                            }
                        }
                        // Any other error, or an unparsable message, ends here. The description is
                        // null when parsing gave no response.
                        showSnackbar(
                            fragment.requireActivity(),
                            fragment.getString(R.string.whoops_something_went_wrong),
                            response?.statusDescription,
                            AppSnackbar.Style.ERROR
                        )
                    }
                    return Unit
                }
                // Runs a crypto request off the main thread for the occupation screen;
                // CryptoSdkInit.init is called first, on the calling thread, before the request is
                // scheduled.
                14 -> {
                    val fragment = captured as OccupationFragment
                    val disposables = fragment.compositeDisposable
                    CryptoSdkInit.init()
                    // The callable runs on the RxJava io scheduler, and its result is delivered on
                    // the Android main thread.
                    val request = Single.fromCallable(CryptoRequest(4, ""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val observer = OccupationFragment.OccupationObserver(fragment)
                    request.subscribe(observer)
                    // The observer is both the subscriber and a Disposable; adding it to the
                    // fragment's composite lets the fragment cancel it together with its other
                    // subscriptions.
                    disposables.add(observer)
                    return Unit
                }
                // Checks that the required document images are present, then records a continue
                // event and starts the upload.
                15 -> {
                    val fragment = captured as DocumentUploadFragment
                    var dataPopulated = false
                    // An image count of 1 needs only a front image. A count of 2 needs a front and
                    // then a back image. Any other count, or a null countryKyc, sets no flag and
                    // shows no message, so nothing happens.
                    if (fragment.countryKyc?.imageCount == 1) {
                        // TextUtils.isEmpty is true for both null and "", so a missing path and an
                        // empty path are treated alike.
                        if (TextUtils.isEmpty(fragment.frontImage)) {
                            Utils.showMessage(
                                fragment.activity,
                                "Please upload " + fragment.countryKyc?.docDisplayName + " front image"
                            )
                        } else {
                            dataPopulated = true
                        }
                    } else if (fragment.countryKyc?.imageCount == 2) {
                        if (TextUtils.isEmpty(fragment.frontImage)) {
                            Utils.showMessage(
                                fragment.activity,
                                "Please upload " + fragment.countryKyc?.docDisplayName + " front image"
                            )
                        } else if (TextUtils.isEmpty(fragment.backImage)) {
                            // The back image is checked only after the front passes. For example,
                            // with a front image set and the back empty, only the back-image
                            // message appears.
                            Utils.showMessage(
                                fragment.activity,
                                "Please upload " + fragment.countryKyc?.docDisplayName + " back image"
                            )
                        } else {
                            dataPopulated = true
                        }
                    }
                    if (dataPopulated) {
                        // Kotlin's nullable toString yields the text "null" when countryKyc or the
                        // field is null, so these two params are never null; the description param
                        // may be null.
                        val masterId = fragment.countryKyc?.documentMasterId.toString()
                        val docEnum = fragment.countryKyc?.docEnum.toString()
                        val docDescription = fragment.countryKyc?.docDescription
                        val params = hashMapOf<String, Any?>(
                            "doc-masterid" to masterId,
                            "doc-enum" to docEnum,
                            "doc-description" to docDescription
                        )
                        AnalyticsTracker.pushEvent(
                            RalreVikEvent(
                                AnalyticsProvider.CleverTapAnalytics.value,
                                "continue", params
                            )
                        )
                        // Only the front image is passed, with selector 1, whatever the image
                        // count.
                        fragment.uploadDocument(1, fragment.frontImage)
                    }
                    return Unit
                }
                // The Boolean argument picks the next screen after this callback.
                16 -> {
                    val activity = captured as MainActivity
                    val redirectToBraveRewards = p1 as Boolean
                    if (redirectToBraveRewards) {
                        // For rewards, the reward screen opens on top and MainActivity stays in
                        // the back stack.
                        val mIntent = Intent(
                            activity,
                            BraveRewardsActivity::class.java
                        )
                        activity.startActivity(mIntent)
                    } else {
                        // Otherwise the account screen opens with an empty extras bundle, and
                        // MainActivity finishes behind it.
                        val details = Bundle()
                        val mIntent = Intent(activity, NewAccountActivity::class.java)
                        mIntent.putExtras(details)
                        activity.startActivity(mIntent)
                        activity.finish()
                        // Passing 0 for both animations turns off the activity transition for this
                        // switch.
                        activity.overridePendingTransition(0, 0)
                    }
                    return Unit
                }
                // Adds the selected pair name to the analytics builder, or an empty string when no
                // pair is selected, and sets the same three delivery flags as branch 12.
                17 -> {
                    val activity = captured as QTChartScreenActivity
                    val builder = p1 as AnalyticsEventBuilder
                    builder.addValue(activity.selectedPair?.tradePairName ?: "", "Coin Pair")
                    builder.sessionScoped = false
                    builder.cleverTapEnabled = false
                    builder.forceSend = true
                    return Unit
                }
                // Clears the fragment's filters, then hides the clear button, since there is
                // nothing left to clear.
                18 -> {
                    val fragment = captured as OrderHomeFragment
                    fragment.clearFilters()
                    fragment.getBinding().clearButton.setVisibility(View.GONE)
                    return Unit
                }
                // Reacts to Paging load-state changes in the order list. Several steps cast
                // parentFragment to OrderHomeFragment, so this fragment must be hosted by one.
                19 -> {
                    val fragment = captured as OrderListFragment
                    val loadState = p1 as LoadStates
                    // The adapter count is cached in fragment.itemCount at each load-state change;
                    // any rows hide the parent's filter.
                    fragment.itemCount = fragment.ordersAdapter().itemCount
                    if (fragment.itemCount > 0) {
                        (fragment.parentFragment as OrderHomeFragment).filterVisible = false
                    }
                    // The footer progress is touched only when the empty view is not visible and
                    // the adapter holds more than 19 rows. For example, with 15 rows the footer
                    // keeps its last visibility.
                    if (fragment.getBinding().emptyView.getVisibility() != View.VISIBLE &&
                        fragment.ordersAdapter().itemCount > 19
                    ) {
                        if (loadState.append is LoadState.Loading) {
                            fragment.getBinding().footerProgress.setVisibility(View.VISIBLE)
                        } else {
                            fragment.getBinding().footerProgress.setVisibility(View.GONE)
                        }
                    }
                    // The error is picked with the same prepend, append, refresh order as the
                    // transaction list.
                    val error = loadState.prepend as? LoadState.Error
                        ?: loadState.append as? LoadState.Error
                        ?: loadState.refresh as? LoadState.Error
                    if (error != null) {
                        // The error message is parsed into a Response to read its status code and
                        // description.
                        val response =
                            GsonHolder.gson.fromJson(error.error.message, Response::class.java)
                        // The first case is an empty list with NoRecordsFound, which selects an
                        // empty state and returns without a snackbar.
                        if (fragment.ordersAdapter().itemCount == 0) {
                            val statusCode = response.statusCode
                            if (statusCode != null && statusCode == ApiStatus.NoRecordsFound.value) {
                                (fragment.parentFragment as OrderHomeFragment).updateFilter(fragment.filterType)
                                // Instant trading counts as available only when TradeManager
                                // reports instant trades and its pair list is not empty.
                                val jalteRelAvailable =
                                    TradeManager.instance().hasInstantTrades() &&
                                        !TradeManager.instance().getAllInstantTradePairs().isEmpty()
                                // The first true condition wins. For example, with a filter
                                // applied, instant trading available and exchange disabled, the
                                // state is NoOrdersJalteRel. Together the four conditions cover
                                // every combination.
                                if (fragment.noFilterApplied) {
                                    fragment.viewModel().emptyState = EmptyStateType.NoEntriesFound
                                } else if (!jalteRelAvailable) {
                                    fragment.viewModel().emptyState = EmptyStateType.NoOrdersExchange
                                } else if (jalteRelAvailable && fragment.exchangeEnabled) {
                                    fragment.viewModel().emptyState =
                                        EmptyStateType.NoOrdersJalteRelAndExchange
                                } else if (jalteRelAvailable && !fragment.exchangeEnabled) {
                                    fragment.viewModel().emptyState = EmptyStateType.NoOrdersJalteRel
                                }
                                // setEmptyState runs only when the view model holds a non-null
                                // state.
                                fragment.viewModel().emptyState?.let {
                                    fragment.setEmptyState(it)
                                }
                                val txtFilter = fragment.getBinding().filterBar.txtFilter
                                // Binds the filter text click to a filter listener for this
                                // fragment, with selector 0.
                                ViewClickBinder.bind(FilterClickListener(fragment, 0), txtFilter)
                                return Unit
                            }
                        }
                        // With rows already loaded, NoRecordsFound marks noDataShown, shows the
                        // empty-state block and the parent's filter bar, and binds the retry
                        // listener.
                        if (fragment.ordersAdapter().itemCount > 0) {
                            val statusCode = response.statusCode
                            if (statusCode != null && statusCode == ApiStatus.NoRecordsFound.value) {
                                fragment.noDataShown = true
                                fragment.getBinding().emptyState.root.setVisibility(View.VISIBLE)
                                (fragment.parentFragment as OrderHomeFragment).showFilterBar(fragment.filterType)
                                val txtFilter = fragment.getBinding().emptyState.txtFilter
                                ViewClickBinder.bind(NoDataClickListener(fragment, 0), txtFilter)
                                return Unit
                            }
                        }
                        // Any other error hides the empty-state block, refreshes the parent's
                        // filter for this filter type, and shows the description in an error
                        // snackbar.
                        fragment.getBinding().emptyState.root.setVisibility(View.GONE)
                        (fragment.parentFragment as OrderHomeFragment).updateFilter(fragment.filterType)
                        showSnackbar(
                            fragment.requireActivity(),
                            fragment.getString(R.string.whoops_something_went_wrong),
                            response.statusDescription,
                            AppSnackbar.Style.ERROR
                        )
                    } else if (fragment.ordersAdapter().itemCount > 0) {
                        // With no error and at least one row, the empty state is set to NoVieW and
                        // the filter bar is shown. With no error and no rows, only the earlier
                        // steps run.
                        fragment.setEmptyState(EmptyStateType.NoVieW)
                        (fragment.parentFragment as OrderHomeFragment).showFilterBar(fragment.filterType)
                    }
                    return Unit
                }
                // Handles one-off events from the order summary view model; a null event or any
                // other event type does nothing.
                20 -> {
                    val sheet = captured as OrderSummaryBottomSheet
                    val event = p1 as OrderSummaryViewModel.Event?
                    if (event is OrderSummaryViewModel.Event.Error) {
                        // On an error, the sheet is dismissed first and the message is then shown
                        // as an error snackbar on the host activity.
                        sheet.dismissAllowingStateLoss()
                        showSnackbar(
                            sheet.requireActivity(),
                            event.message,
                            null,
                            AppSnackbar.Style.ERROR
                        )
                    } else if (event is OrderSummaryViewModel.Event.Cancelled) {
                        val code = event.code
                        // Every Cancelled event posts the cancel-success message on the default
                        // EventBus before the code is checked. With any code other than the two
                        // checked below, the sheet stays open.
                        EventBus.getDefault().post(
                            MessageEvent(MessageType.EventForOrderCancelSuccess.value, true)
                        )
                        // The already-cancelled code shows a warning that the order was executed
                        // and closes the sheet.
                        if (code == ResponseCode.TradeAlreadyCancled.value) {
                            showSnackbar(
                                sheet.requireActivity(),
                                "Order Already Executed", "The order cannot be cancelled, since it has been executed.",
                                AppSnackbar.Style.WARNING
                            )
                            sheet.dismissAllowingStateLoss()
                        }
                        if (code == ApiStatus.Success.value) {
                            val titleFormat = sheet.getString(R.string.success_title_order)
                            // The title format gets the pair as "from/to". For example, from BTC
                            // to USDT inserts "BTC/USDT".
                            val title: String = String.format(
                                titleFormat,
                                "${sheet.detail?.fromCurrency}/${sheet.detail?.toCurrency}"
                            )
                            // An open order reports its total quantity; any other status reports
                            // the filled quantity. Each is formatted to the decimal places Utils
                            // derives from that same number.
                            val quantity: String =
                                if (sheet.detail!!.status == OrderStatus.Open.toString()) {
                                    DecimalUtils.format(
                                        sheet.detail!!.totalQuantity,
                                        Utils.getDecimalPlaces(sheet.detail!!.totalQuantity)
                                    )
                                } else {
                                    DecimalUtils.format(
                                        sheet.detail!!.filledQuantity,
                                        Utils.getDecimalPlaces(sheet.detail!!.filledQuantity)
                                    )
                                }
                            val subTitleFormat = sheet.getString(R.string.success_message_order)
                            // The subtitle joins the formatted quantity and the from-currency,
                            // such as "0.5 BTC", before it goes into the message format.
                            val subTitle: String =
                                String.format(subTitleFormat, "$quantity ${sheet.detail?.fromCurrency}")
                            showSnackbar(
                                sheet.requireActivity(),
                                title,
                                subTitle,
                                AppSnackbar.Style.INFO
                            )
                            sheet.dismissAllowingStateLoss()
                        }
                    }
                    return Unit
                }
                // Closes the coin sheet, then sends a guest to the lend screen or selects
                // bottom-nav item 81001 for a signed-in user. Nothing happens after dismiss when
                // the host is not MainActivity.
                21 -> {
                    val sheet = captured as PortfolioCoinBottomSheet
                    sheet.dismiss()
                    if (sheet.activity is MainActivity) {
                        val mainActivity = sheet.activity as MainActivity
                        if (MainActivity.isGuestUser()) {
                            mainActivity.startActivity(
                                Intent(
                                    mainActivity,
                                    LendActivity::class.java
                                )
                            )
                        } else {
                            mainActivity.homeBinding.bottomNav.selectedItemId = 81001
                        }
                    }
                    return Unit
                }
                // Runs only when the overview sits inside a PortfolioFragment; the safe cast makes
                // it a no-op under any other parent.
                22 -> {
                    val fragment = captured as PortfolioOverviewFragment
                    (fragment.parentFragment as? PortfolioFragment)?.let { parent ->
                        ActivityHelper.hideKeyboard(parent.requireActivity())
                        // The keyboard is hidden before the info sheet is shown in the parent's
                        // child fragment manager under the sheet's TAG.
                        PortfolioInfoSheet().show(parent.childFragmentManager, PortfolioInfoSheet.TAG)
                    }
                    return Unit
                }
                else -> {
                    // This is the default for every branch number not matched above.
                    val sheet = captured as BeldenorDetailsSheet
                    // A null UI state throws at the `!!` below, before setState runs.
                    val state = p1 as BeldenorViewModel.BeldenorUiState?
                    sheet.setState(state!!)
                    return Unit
                }
            }
        }
    }
