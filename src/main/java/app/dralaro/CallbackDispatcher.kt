/*
 * Routes a one-argument callback to one of twenty-four behaviours, chosen by the case index fixed
 * at construction, so one class can stand in for many different lambdas. Each case casts the
 * stored receiver and the incoming argument to the types it expects. It then either performs a
 * side effect and returns Unit, or builds and returns a value such as a Modifier or a draw result.
 * An instance holds only the receiver and the index, and no case reads state left by another.
 */
package app.dralaro

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.SoftwareKeyboardController
import addressform.AddressFormFragment
import app.exchange.order.BuySellSelectorListener
import app.callbacks.SocketCallbacksImpl
import daterange.DateRange
import range.DateRangeOption
import app.di4.AnalyticsEventBuilder
import app.filters.FilterOption
import filtersheet.FilterSheetState
import feature.future.FutureMainContainerState
import app.kyc.OccupationFragment
import app.orderinfo.FilledAmountInfoSheet
import app.orders.ColorHelper
import app.orders.ColorTheme
import app.ordersheet.BackSheetFragment
import app.ui.portfolio.PortfolioFragment
import portfolio.PortfolioInfoSheet
import app.ui.portfolio.PortfolioOverviewFragment
import app.prices.PriceUpdate
import app.scroll.StateHolder
import app.settings.SettingsHolder
import app.theme.ColorHolder
import trade.BuySellSide
import helpers.ActivityHelper
import app.wallet.WalletViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import jalterel.usecase.QtBuySellState
import jalterel.usecase.QtBuySellUseCaseImpl as JalteRelUseCaseImpl
import ralrevik.application.data.remote.apimanager.ScreenType as ApiManager
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryFragment
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import ralrevik.application.utils.Utils

/**
 * Runs one of several UI and data callbacks, selected by [caseIndex].
 */
class CallbackDispatcher(private val receiver: Any?, private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * A receiver or argument of the wrong type for the chosen case fails its cast with
     * ClassCastException before any work is done. Cases 4, 9, 10 and 11 return a built value, case
     * 15 returns null, and every other case returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val repo = receiver as DralaRoRepositoryImpl
                // Deletion runs first, so the log line is written only if deleteAll returns
                // without throwing.
                repo.dao.deleteAll()
                repo.logger.d("All data deleted")
                return Unit
            }
            1 -> {
                val callbacks = receiver as SocketCallbacksImpl
                val errMsg = p1 as List<*>
                // joinToString uses its default ", " separator, so arguments ["timeout", 3] log as
                // "timeout, 3".
                callbacks.logger.e("Socket : Connection Error - ${errMsg.joinToString()}")
                // Every registered listener is told in turn; with no listeners only the log line
                // remains.
                callbacks.listeners.forEach { it.onError() }
                return Unit
            }
            2 -> {
                val holder = receiver as SettingsHolder
                val newValues = p1 as Map<*, *>
                holder.values = newValues
                // refresh is called only after the whole map has been replaced, never with the old
                // values.
                holder.refresh()
                return Unit
            }
            3 -> {
                val useCase = receiver as JalteRelUseCaseImpl
                val update = p1 as PriceUpdate
                // The listener gets buy and sell prices before the state flow changes, so it runs
                // even if no collector is observing the state.
                useCase.priceListener.invoke(update.buyPrice, update.sellPrice)
                // update applies the copy as an atomic compare-and-set and reruns the lambda if
                // another writer changed the state in between, so other fields of the state are
                // kept.
                useCase.state.update {
                    it.copy(pairPrices = QtBuySellState.PairPrices(
                        update.buyPrice, update.sellPrice, update.lastPrice
                    ))
                }
                return Unit
            }
            4 -> {
                val holder = receiver as ColorHolder
                val modifier = p1 as Modifier
                // The color is resolved on each call, so the returned modifier uses whatever the
                // provider gives at that moment.
                return modifier.background(holder.colorProvider.resolve())
            }
            5 -> {
                val container = receiver as FutureMainContainerState
                val value = p1 as String
                container.onSelectedAction.invoke(value)
                return Unit
            }
            6 -> {
                val requester = receiver as FocusRequester
                p1 as KeyboardActionScope
                // Runs as a keyboard action, for example on Next, to move focus to the requested
                // field; the action scope itself is unused.
                requester.requestFocus()
                return Unit
            }
            7 -> {
                val controller = receiver as SoftwareKeyboardController?
                p1 as KeyboardActionScope
                // The controller may be null when no software keyboard is available; the safe call
                // then does nothing.
                controller?.hide()
                return Unit
            }
            8 -> {
                val sheetState = receiver as FilterSheetState
                val dateRange = p1 as DateRange?

                // Notify the selected filter option
                val selection = sheetState.navigator.value as Pair<*, *>?
                if (selection != null) {
                    // The navigator holds a pair whose first element is the chosen option; with no
                    // pair, no option or no callback, the callback step is skipped and only the
                    // filter below is applied.
                    val selectedOpt = selection.first as FilterOption?
                    if (selectedOpt != null) {
                        val onFilterSelected = selectedOpt.onFilterSelected
                        if (onFilterSelected != null) {
                            val range = if (dateRange == null) {
                                // Without a chosen range, fall back to the past year up to now
                                val calendar = Calendar.getInstance()
                                // The default start is the same clock time one year back, moved
                                // one day forward, so the window ends now and covers one day less
                                // than a full year.
                                calendar.add(Calendar.YEAR, -1)
                                calendar.add(Calendar.DAY_OF_YEAR, 1)
                                val timeInMillis = calendar.timeInMillis
                                val currentTimeMillis = System.currentTimeMillis()
                                // The final flag is passed as true only for this fallback range.
                                DateRange(DateRangeOption.OneYear, timeInMillis, currentTimeMillis, true)
                            } else {
                                dateRange
                            }
                            // The option's callback gets the fallback range, but applyFilter below
                            // still receives the original argument, which may be null.
                            onFilterSelected.invoke(range)
                        }
                    }
                }

                // Apply filter
                sheetState.scope.launch {
                    sheetState.applyFilter(dateRange)
                }
                return Unit
            }
            9 -> {
                val scope = receiver as ColumnScope
                val modifier = p1 as Modifier
                // weight exists only inside ColumnScope, which is why the modifier is built within
                // that scope; fill set to true makes the child take its whole share of leftover
                // height.
                return with(scope) { modifier.weight(1f, true) }
            }
            10 -> {
                val holder = receiver as StateHolder
                val modifier = p1 as Modifier
                // Passing null for the dispatcher attaches the holder's connection without a
                // dispatcher supplied here.
                return modifier.nestedScroll(holder.nestedScrollConnection, null)
            }
            11 -> {
                val brush = receiver as Brush
                val drawScope = p1 as CacheDrawScope
                // onDrawBehind is only reachable from CacheDrawScope; the captured brush paints a
                // rectangle over the full draw size behind the content.
                return drawScope.onDrawBehind { drawRect(brush) }
            }
            12 -> {
                val state = receiver as State<*>
                val layerScope = p1 as GraphicsLayerScope
                // The state may hold any numeric type, for example Int 1 or Double 0.5, and is
                // turned into a Float alpha; a non-numeric value fails the cast.
                layerScope.alpha = (state.value as Number).toFloat()
                return Unit
            }
            13 -> {
                val activity = receiver as NewAccountActivity
                p1 as OnBackPressedCallback
                // Handles a back press by opening the main screen and finishing this one instead
                // of popping back.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
                // The transition override is applied right after finish so the custom animation is
                // used for this exit.
                activity.overridePendingTransition(2130772032, 2130772035)
                return Unit
            }
            14 -> {
                val activity = receiver as CoinDetailActivity
                p1 as View
                if (Utils.isLoggedIn())
                    // Logged-in users go straight to the receive-address screen; everyone else
                    // gets the receive sheet.
                    activity.openReceiveAddress(ApiManager.ReceiveAddress.value)
                else {
                    val address = activity.address
                    activity.showReceiveSheet()
                }
                return Unit
            }
            15 -> {
                val listener = receiver as BuySellSelectorListener
                val logEvent = p1 as AnalyticsEventBuilder
                // The builder is switched to immediate and enabled before any properties are
                // added.
                logEvent.isDeferred = false
                logEvent.isEnabled = true
                logEvent.put(listener.activity.eventTracker, "type")
                logEvent.put(TradeManager.instance().currentCoin.tradePairName.split("-")[0], "coin_name")
                logEvent.put("exchange", "platform")
                logEvent.put(TradeManager.instance().currentCoin.tradePairName.split("-")[1], "currency")
                return null
            }
            16 -> {
                val fragment = receiver as OccupationFragment
                p1 as View
                // A click here reports a KYC failure to the document selection handler; the
                // clicked view is unused.
                fragment.mDocumentSelectionHandler.onKycFailed()
                return Unit
            }
            17 -> {
                val fragment = receiver as InstantHomeFragment
                p1 as View
                val intent = Intent(fragment.context, VerifyMobileActivity::class.java)
                // CLEAR_TASK together with NEW_TASK clears the existing task, so the verification
                // screen becomes its root and Back cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val context = fragment.context
                // A fragment that is no longer attached has no context, and the click then starts
                // nothing.
                if (context != null) {
                    context.startActivity(intent)
                }
                return Unit
            }
            18 -> {
                val fragment = receiver as ColorTheme
                p1 as View
                ColorHelper.apply(fragment.binding.container)
                val orderIds = fragment.binding.orderIdsText.text.toString()
                // An empty field gives an empty list; splitting "" would instead give one empty
                // id. "12,34" gives ["12", "34"], and spaces are not trimmed.
                val orderIdsList = if (orderIds.isNotEmpty()) {
                    orderIds.split(",")
                } else {
                    ArrayList<String>()
                }

                val listFragment = BackSheetFragment(orderIdsList)
                // The sheet is shown through the child fragment manager, so its lifetime is tied
                // to this fragment.
                listFragment.show(fragment.childFragmentManager, "OrderBottomSheet")
                return Unit
            }
            19 -> {
                val summaryFragment = receiver as OrderSummaryFragment
                p1 as View
                // A new info sheet is created on every click and shown through the child fragment
                // manager.
                FilledAmountInfoSheet().show(summaryFragment.childFragmentManager, "FilledAmountInfoBottomSheetDialog")
                return Unit
            }
            20 -> {
                val coinSetting = receiver as CoinSetting
                val logEvent = p1 as AnalyticsEventBuilder
                logEvent.putProperty(BuySellSide.Buy.value, "type")
                // first and last of the split pair work even without "-": "ETH-USDT" gives "ETH"
                // and "USDT", while "ETH" alone gives "ETH" for both.
                logEvent.putProperty(coinSetting.defaultQTPair.split("-").first(), "coin_name")
                logEvent.putProperty("quick_trade", "platform")
                logEvent.putProperty(coinSetting.defaultQTPair.split("-").last(), "currency")
                logEvent.isDeferred = false
                logEvent.isEnabled = true
                return Unit
            }
            21 -> {
                val fragment = receiver as PortfolioOverviewFragment
                p1 as View
                // The info sheet opens only when the parent is a PortfolioFragment; any other
                // parent, or none, makes the click do nothing.
                val portfolioFragment = fragment.parentFragment as? PortfolioFragment
                portfolioFragment?.let {
                    // The keyboard is hidden before the sheet appears so it does not cover the
                    // sheet.
                    ActivityHelper.hideKeyboard(it.requireActivity())
                    val infoSheet = PortfolioInfoSheet()
                    infoSheet.show(it.childFragmentManager, PortfolioInfoSheet.TAG)
                }
                return Unit
            }
            22 -> {
                val fragment = receiver as AddressFormFragment
                val event = p1 as WalletViewModel.Event
                when (event) {
                    is WalletViewModel.Event.AddressesLoaded -> {
                        val addressList = event.addresses
                        // Loaded addresses are appended, not replaced, so repeated loads add to
                        // the existing list; an empty result changes nothing.
                        if (addressList.isNotEmpty()) {
                            fragment.addresses.addAll(addressList)
                        }
                    }
                    is WalletViewModel.Event.ShowMessage -> {
                        // requireContext throws if the fragment is detached when the message event
                        // arrives.
                        Utils.showToast(fragment.requireContext(), event.message)
                    }
                    is WalletViewModel.Event.LoadingState -> {
                        if (event.isLoading) {
                            fragment.showLoading()
                        } else {
                            fragment.hideLoading()
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Every index outside 0 to 22, negative ones included, falls through to this case.
                val activity = receiver as BeldenorActivity
                p1 as View
                // Opens a fixed web page through ACTION_VIEW, so the system picks the app that
                // handles the link.
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.taxnodes.com/")))
                return Unit
            }
        }
    }
}
