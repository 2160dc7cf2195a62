/*
 * Implements many small callbacks in one class. invoke casts capturedValue and the argument to the
 * types the selected case expects. It then calls into SQL binding, logging, HTTP setup, analytics,
 * Compose drawing and layers, navigation, preferences, and fragment and activity screens. No state
 * is kept between calls: each invocation reads only capturedValue, caseId and p1. A caseId paired
 * with objects of other types fails at the casts with ClassCastException. Every case returns Unit
 * except case 4, which returns the result of BorderModifier.border.
 */
package app.db.entity

import analytics.BuilderLambda
import app.di4.AnalyticsEventBuilder as EventBuilder
import app.di4.AnalyticsTracker as EventPublisher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivavio.nav.NavEvent as AppAction
import appstate.AppActionHandler
import app.brivavio.nav.MainNavigator as AppState
import assetlist.AssetListAdapter
import callbacks.FragmentCallback
import app.instant.ChartAnalyticsHandler as ChartEventLambda
import collectionutils.ListFormatting
import composeutils.BorderModifier
import coroutines.CoroutineLauncher
import taldera.TaldeRaData
import databinding.InstantHeaderBinding
import geometry.SizeUtils as SizeOps
import graphics.BasicShapes
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import okhttp3.OkHttpClient.Builder as ClientConfig
import java.util.HashMap
import keyboard.KeyboardHelper as KeyboardUtils
import logging.LogLevel as LogSeverity
import app.logging.Logger2.TaggedLogger as LogWriter
import mergedorders.MergedOrdersFragment
import navhost.NavigationActions
import httpclient.HttpClientFactory
import app.tokens.NewerTokensBottomSheet
import orderhistory.OrderHistoryFragment
import orderhistory.OrderHistoryViewModel
import app.ui.portfolio.LoginPromptBottomSheet as PortfolioBottomSheetDialog
import app.ui.portfolio.PortfolioFragment
import portfolio.PortfolioInfoSheet
import app.ui.portfolio.PortfolioAssetsFragment as PortfolioListFragment
import portfolio.PortfolioNavigator
import portfolio.PortfolioUiModel.Action
import prefs.PreferenceStore as PrefStore
import pullrefresh.PullRefreshState
import rewards.RewardsLauncher
import screenstate.ScreenEvent
import screenstate.ScreenEventReducer
import screenstate.ScreenState
import snackbar.MessageBar
import app.cash.sqldelight.db.SqlPreparedStatement as SqlStatement
import status.StatusReporter
import text.TextConcat
import theme.AppColorSet
import toggle.ToggleUpdateJob
import toggle.ToggleViewModel
import trade.BuySellSide
import trade.BuySellUiStatus
import trade.UrlOpener
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider as AnalyticsPlatform
import ralrevik.application.data.remote.apimanager.ApiStatus as ApiErrorCode
import ralrevik.application.data.remote.apimanager.EmptyStateType
import ralrevik.application.data.remote.apimanager.TicketType as SupportScreenType
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.compose.start
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.orders.models.MergedOrderEmptyStateViewState
import ralrevik.application.ui.main.ui.orders.models.OrderSummary
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory as OrderSummaryTradeHistory
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryActivity
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryFragment
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryViewModel
import ralrevik.application.ui.main.ui.portfolio.history.PortfolioHistoryActivity
import ralrevik.application.ui.webview.FiatPaymentActivity
import ralrevik.application.ui.webview.FreshdeskActivity
import ralrevik.application.utils.MessageBars as UtilsKt

/**
 * Shared callback whose behaviour is selected by [caseId]; [capturedValue] is the
 * object the callback was created for.
 */
class UiActionLambda(
    val capturedValue: Any?,
    val caseId: Int
) : Function1<Any?, Any> {

    /**
     * Cases 0 through 20 are matched by number. Any other caseId, negatives included, falls
     * through to the last branch, which treats the captured value as a PortfolioInfoSheet.
     */
    override fun invoke(p1: Any?): Any = when (caseId) {
        0 -> {
            val b: EntityQueries.KeyQuery = capturedValue as EntityQueries.KeyQuery
            val e: SqlStatement = p1 as SqlStatement

            // Binds the captured query's key at index 0 of the statement that arrives as p1.
            e.bind(0, b.key)
            Unit
        }

        1 -> {
            val f: StatusReporter = capturedValue as StatusReporter
            val p12: List<*> = p1 as List<*>

            val d: LogWriter = f.logger
            // For a list p1, the message reads "Status : Error - " followed by ListFormatting's
            // rendering of that list. The message is built even when the next check drops it.
            val message = TextConcat.concat("Status : Error - ", ListFormatting.format(p12))
            val tag = d.tag
            // Logs at Debug only when the writer's configured minimum severity is Debug or lower,
            // reusing the writer's own tag.
            if (d.config.minSeverity() <= LogSeverity.Debug) {
                d.log(LogSeverity.Debug, tag, message, null)
            }
            Unit
        }

        2 -> {
            val e: HttpClientFactory = capturedValue as HttpClientFactory
            val f: ClientConfig = p1 as ClientConfig

            // Configuration of the client builder in p1 is left entirely to the captured factory.
            e.configure(f)
            Unit
        }

        3 -> {
            val o: TaldeRaData = capturedValue as TaldeRaData
            val q: EventBuilder = p1 as EventBuilder

            // Switches the primary and secondary flags off and the tertiary one on. It then
            // attaches a property built from the captured name and the label "CyraVio Name".
            q.trackPrimary = false
            q.trackSecondary = false
            q.trackTertiary = true
            q.property(o.name, "CyraVio Name")
            Unit
        }

        4 -> {
            val b: AppColorSet = capturedValue as AppColorSet
            val e: Modifier = p1 as Modifier

            // Passes the modifier to BorderModifier.border with 1, the theme's outline colour and
            // a rectangle shape; the Modifier it returns is this case's result.
            BorderModifier.border(e, 1, b.outline.value(), BasicShapes.rectangle)
        }

        5 -> {
            val j: AppState = capturedValue as AppState
            val b: AppAction = p1 as AppAction

            AppActionHandler.handle(b, j)
            Unit
        }

        6 -> {
            // A null controller is allowed and simply skipped; p1 is not read.
            val n: SoftwareKeyboardController? = capturedValue as SoftwareKeyboardController?

            n?.hide()
            Unit
        }

        7 -> {
            val b: NavigationActions = capturedValue as NavigationActions
            val p: NavOptionsBuilder = p1 as NavOptionsBuilder

            // The popUpTo options come from BuilderLambda(18), cast unchecked to a PopUpToBuilder
            // receiver block.
            @Suppress("UNCHECKED_CAST")
            val popUpOptions = BuilderLambda(18) as PopUpToBuilder.() -> Unit
            // The pop target is read from navController.i().h each time this case runs, not
            // captured in advance.
            p.popUpTo(b.navController.i().h, popUpOptions)
            p.b = true
            Unit
        }

        8 -> {
            val ctx: Context = capturedValue as Context
            val url: String = p1 as String

            // p1 must be a String; the captured Context is what UrlOpener opens it with.
            UrlOpener.open(ctx, url)
            Unit
        }

        9 -> {
            val n: ScreenState = capturedValue as ScreenState
            val p: ScreenEvent = p1 as ScreenEvent

            // All screen state changes happen inside ScreenEventReducer.reduce; this case only
            // pairs the captured state with the event.
            ScreenEventReducer.reduce(n, p)
            Unit
        }

        10 -> {
            (capturedValue as ToggleViewModel).enabledState.setValue(p1 as Boolean)
            // capturedValue is smart-cast by the cast on the line above, which is why .scope
            // resolves. The new enabled value is set first, then ToggleUpdateJob is launched in
            // the view model's scope.
            CoroutineLauncher.launch(capturedValue.scope, null, null, ToggleUpdateJob(capturedValue, null), 3)
            Unit
        }

        11 -> {
            val e: PullRefreshState = capturedValue as PullRefreshState
            val i: LayerScope = p1 as LayerScope

            // Places the layer one full height above the pull position. For example, position 120
            // and height 80 give translationY 40, so its bottom edge sits at 120; position 0 gives
            // -80.
            i.setTranslationY(e.position() - SizeOps.height(i.size()))
            Unit
        }

        12 -> {
            val activity: MainActivity = capturedValue as MainActivity
            // p1 is negated before use, so p1 = true stores and applies false under
            // PREF_IS_HIDE_PORTFOLIO_VALUES.
            val hidePortfolioValues: Boolean = !(p1 as Boolean)

            // The preference is written before the view changes. The first visible fragment must
            // be a PortfolioFragment, since a null result or another type makes the cast throw.
            // true is passed as the second argument of applyHideValues.
            PrefStore.putBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES", hidePortfolioValues)
            (activity.supportFragmentManager.fragments.firstOrNull { it?.isVisible == true } as PortfolioFragment)
                .applyHideValues(
                    hidePortfolioValues,
                    true
                )
            Unit
        }

        13 -> {
            val a: AssetListAdapter = capturedValue as AssetListAdapter
            val cgId: String = p1 as String

            // Selects the asset whose id arrives in p1, leaving the other two arguments null.
            a.selectAsset(
                cgId,
                null,
                null
            )
            Unit
        }

        14 -> {
            val c: InstantHeaderBinding = capturedValue as InstantHeaderBinding
            val g: InstantHomeViewModel.HeaderState = p1 as InstantHomeViewModel.HeaderState

            // Every header state received is pushed straight into the captured binding.
            c.setUiState(g)
            Unit
        }

        15 -> {
            // Publishes buy_sell_order_initiated with a ChartEventLambda built on the activity and
            // 1 before the trade screen opens; the tapped view is not used.
            val activity: QTChartScreenActivity = capturedValue as QTChartScreenActivity
            val view: View = p1 as View

            (activity.eventPublisher.value as EventPublisher).publish("buy_sell_order_initiated", ChartEventLambda(activity, 1))

            // A missing trade pair gives empty currency strings instead of nulls.
            val tradeCurrency = activity.tradePair?.getTradeCurrency() ?: ""
            val quoteCurrency = activity.tradePair?.getQuoteCurrency() ?: ""
            // The tested string is the literal "sell", so the buy check fails and the sell check
            // matches, and side resolves to BuySellSide.Sell.
            val side: BuySellSide = "sell".takeIf { it.equals("buy", ignoreCase = true) }
                ?.let { BuySellSide.Buy }
                ?: "sell".takeIf { it.equals("sell", ignoreCase = true) }
                    ?.let { BuySellSide.Sell }
                ?: BuySellSide.Buy

            // Starts the trade screen for the pair and side above as a Market order.
            QtActivity.start(
                activity,
                tradeCurrency,
                quoteCurrency,
                side,
                BuySellUiStatus.Market
            )
            Unit
        }

        16 -> {
            val c: OrderHistoryFragment = capturedValue as OrderHistoryFragment
            val view: View = p1 as View

            // The clicked view is ignored; requireContext throws if the fragment is not attached
            // at click time.
            c.handleClick(c.requireContext())
            Unit
        }

        17 -> {
            val fragment: MergedOrdersFragment = capturedValue as MergedOrdersFragment
            val b: OrderHistoryViewModel.Event = p1 as OrderHistoryViewModel.Event

            // Only OpenOrderSummary events act here; every other event type is ignored.
            if (b is OrderHistoryViewModel.Event.OpenOrderSummary) {
                val context = fragment.requireContext()
                val intent =
                    Intent(context, OrderSummaryActivity::class.java).apply {
                        // The order summary screen receives the order's id and source, plus the
                        // localized history label as the screen it came from.
                        putExtra("EXTRA_ORDER_ID", b.order.getOrderId())
                        putExtra("EXTRA_SOURCE", b.order.getSource())
                        putExtra(
                            "EXTRA_SCREEN_FROM",
                            fragment.resources.getString(R.string.history)
                        )
                    }
                fragment.startActivity(intent)
            }
            Unit
        }

        18 -> {
            val c: OrderSummaryFragment = capturedValue as OrderSummaryFragment
            val a: OrderSummaryViewModel.State = p1 as OrderSummaryViewModel.State

            // Only Error and Loaded states change the screen; any other state is ignored.
            when (a) {
                is OrderSummaryViewModel.State.Error -> {
                    val b = a
                    val errorCode: Int = a.code
                    // Loading is cleared on error too. A code equal to
                    // ApiErrorCode.NoRecordsFound.value shows the NoTradesExecuted empty state,
                    // and any other code shows the message in an error bar.
                    c.binding().setIsLoading(false)
                    if (errorCode == ApiErrorCode.NoRecordsFound.value) {
                        c.showEmptyState(EmptyStateType.NoTradesExecuted)
                    } else
                        UtilsKt.showMessage(
                            c.requireActivity(),
                            b.message,
                            null, MessageBar.Type.ERROR
                        )
                }
                is OrderSummaryViewModel.State.Loaded -> {
                    c.binding().setIsLoading(false)
                    val b: OrderSummary = a.summary
                    // An empty trade history gets the empty-portfolio placeholder. Its texts come
                    // from c.context and are null when the fragment has no context.
                    if (b.getTradeHistory().isEmpty()) {
                        c.binding().setEmptyState(
                            MergedOrderEmptyStateViewState(
                                R.drawable.empty_portfolio,
                                c.context?.getString(R.string.no_activity_yet),
                                c.context?.getString(
                                    R.string.you_dont_have_any_transactions_you_can_start_trading_now
                                ),
                                null,
                                null,
                                true
                            )
                        )
                    } else {
                        val tradeHistory: List<OrderSummaryTradeHistory> = b.getTradeHistory()
                        // Each Loaded state with trades builds a new LinearLayoutManager and
                        // TradeHistoryAdapter and assigns them, replacing whatever the recycler
                        // held.
                        c.binding().tradesRecycler
                            .apply {
                                layoutManager = LinearLayoutManager(
                                    context, RecyclerView.VERTICAL,
                                    false
                                )
                                adapter =
                                    TradeHistoryAdapter().apply {
                                        submitList(tradeHistory)
                                        // Taps on total fees go to a FragmentCallback built from
                                        // the fragment and 26.
                                        onTotalFeesClickListener = FragmentCallback(c, 26)
                                    }
                            }
                    }
                }
                else -> {}
            }
            Unit
        }

        19 -> {
            val o: PortfolioListFragment = capturedValue as PortfolioListFragment

            o.viewBinding().recyclerView.also {
                // The type check guards the cast that follows. With another layout manager, or
                // S0() equal to 0, n0(0) is not called. p1 is not read in this case.
                if (it.layoutManager is LinearLayoutManager &&
                    (it.layoutManager as LinearLayoutManager)
                        .S0() != 0
                )
                    it.n0(0)
            }
            Unit
        }

        20 -> {
            val q: PortfolioFragment = capturedValue as PortfolioFragment
            val b: Action = p1 as Action

            // Before any action, the keyboard is hidden and any sheet held in q.bottomSheet is
            // dismissed. Dismissing allows state loss, so the call does not throw after the
            // fragment has saved its state.
            KeyboardUtils.hide(q.requireActivity())
            q.bottomSheet?.dismissAllowingStateLoss()

            // Actions not listed below reach the empty else branch, so only the cleanup above
            // happens for them.
            when (b) {
                Action.Invest -> {
                    PortfolioNavigator.openInvest(q.requireContext())
                }
                Action.Transfer -> {
                    PortfolioNavigator.openTransfer(q.requireContext())
                }
                Action.Rewards -> {
                    RewardsLauncher.open(q.requireContext())
                }
                Action.Explore -> {
                    PortfolioNavigator.openExplore(q.requireContext())
                }
                Action.Menu -> {
                    // The host activity must be a MainActivity; a null or different host makes
                    // this cast throw.
                    val activity = (q.activity) as MainActivity
                    activity.openMenu()
                }
                Action.UserStatus -> {
                    // Nothing opens when userStatus is null. Otherwise its value goes into the new
                    // sheet's arguments under userStatusType, and the sheet is kept in
                    // q.bottomSheet so the next action dismisses it.
                    val statusType = q.viewModel().userStatus
                    statusType?.run {
                        q.bottomSheet?.dismissAllowingStateLoss()
                        val fragment = PortfolioBottomSheetDialog()
                        fragment.arguments = Bundle().apply {
                            putInt(
                                "userStatusType",
                                statusType.getValue()
                            )
                        }
                        q.bottomSheet = fragment
                        fragment.show(
                            q.childFragmentManager,
                            "PortfolioBottomSheetDialog"
                        )
                    }
                }
                Action.Deposit -> {
                    // FiatPaymentActivity is started with 1 here and with 2 for Withdraw.
                    FiatPaymentActivity.start(1, q.requireContext())
                }
                Action.Withdraw -> {
                    // Withdraw and History push the same analytics payload built from stored user
                    // details, differing only in the event name; the user name goes under the
                    // "api" key.
                    val context = q.requireContext()
                    val name = PrefStore.getString("prefUserName")
                    val email = PrefStore.getString("prefEmail")
                    val phone = PrefStore.getString("prefUserNumber")
                    val analyticsMap = HashMap<String, String>()
                    analyticsMap["platform"] =
                        "com.example.z1android"
                    analyticsMap["mobile_number"] = phone
                    analyticsMap["api"] = name
                    analyticsMap["email_address"] = email
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(
                            AnalyticsPlatform.CleverTapAnalytics.value,
                            "click_portfolio_withdraw_tab",
                            analyticsMap
                        )
                    )

                    // The payment screen opens only after the analytics event has been pushed.
                    FiatPaymentActivity.start(2, context)
                }
                Action.History -> {
                    val name = PrefStore.getString("prefUserName")
                    val email = PrefStore.getString("prefEmail")
                    val phone = PrefStore.getString("prefUserNumber")
                    val analyticsMap = HashMap<String, String>()
                    analyticsMap["platform"] =
                        "com.example.z1android"
                    analyticsMap["mobile_number"] = phone
                    analyticsMap["api"] = name
                    analyticsMap["email_address"] = email
                    AnalyticsTracker.pushEvent(
                        RalreVikEvent(
                            AnalyticsPlatform.CleverTapAnalytics.value,
                            "click_on_history_tab",
                            analyticsMap
                        )
                    )

                    // History starts its activity from the host activity rather than the
                    // fragment's context.
                    val context: Context = q.requireActivity()
                    context.startActivity(Intent(context, PortfolioHistoryActivity::class.java))
                }
                Action.CreateTicket -> {
                    // The support screen learns where it was opened from through the fromScreen
                    // extra, set to the CreateTicket value.
                    val freshDeskIntent = Intent(q.requireContext(), FreshdeskActivity::class.java)
                    freshDeskIntent.putExtra(
                        "fromScreen",
                        SupportScreenType.CreateTicket.value
                    )

                    q.requireContext()
                        .startActivity(freshDeskIntent)
                }
                Action.OpenAccount -> {
                    NewAccountActivity.DetailsLauncher.start(q.requireContext())
                }
                is Action.NewerTokens -> {
                    // This sheet is not stored in q.bottomSheet, so the dismiss at the top of this
                    // case does not reach it. The keyboard is hidden a second time before it
                    // shows.
                    val newerTokensBottomSheetParams = b.params

                    KeyboardUtils.hide(q.requireActivity())

                    NewerTokensBottomSheet.Factory.newInstance(newerTokensBottomSheetParams)
                        .show(
                            q.childFragmentManager,
                            "Custom Bottom Sheet"
                        )
                }
                else -> {}
            }
            Unit
        }

        else -> {
            // Catches every caseId outside 0 to 20: p1 must still be a View for its cast, and the
            // captured sheet is dismissed.
            val c: PortfolioInfoSheet = capturedValue as PortfolioInfoSheet
            val view: View = p1 as View

            c.dismiss()
            Unit
        }
    }
}
