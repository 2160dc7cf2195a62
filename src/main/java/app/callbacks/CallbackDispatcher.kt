/*
 * Routes many unrelated callbacks through one function object. The constructor stores a case
 * number and two captured values, and each invoke casts those captures and its single argument to
 * the types that case expects. Case 0 parses a streamed JSON payload into typed messages and
 * passes it to every listener of a MessageHub. The other cases fill analytics event builders,
 * build filter sheet sections, turn a filter result into a history action, register navigation
 * destinations, react to focus changes and text clicks, and open or dismiss portfolio sheets.
 * Nothing is kept between calls, so the caller must pair each caseIndex with captures of the right
 * types, or the case fails at a cast or later.
 */
package app.callbacks

import F0.*
import logging.LogLevel
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.di4.AnalyticsEventBuilder
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.b
import co.belrabex.hyperkyc.data.models.result.HyperKycResult
import app.logging.Logger2
import app.core.JsonSettings
import consent.ConsentLink
import packs.MyPackItem
import range.DateRangeOption as DatePreset
import daterange.DateRange
import detail.DetailViewModel
import filtericons.FilterIcons
import filtermapping.FilterItemMapper
import order.list.ListItemModel
import filters.ApplyFiltersBlock
import filters.FilterScreenState
import filters.FilterSection
import filters.ReloadBlock
import filtersheet.FilterResult
import filtersheet.FilterSheetScope
import filtersheet.SectionType
import filtersheet.Selection
import Cj.m
import h0.b
import history.HistoryTab
import historyfilters.HistoryAction
import java.util.Calendar
import kotlin.Unit
import app.kyc.screen.KycUiState
import kyc.KycViewModel
import master.MasterState
import streamdata.TradeScreenContent as ChangeMessage
import prices.PriceInfo as KeyedMessage
import streamdata.PairInfo as NoticeMessage
import streamdata.MarketPrice as StateMessage
import streamdata.Ticker as UpdateMessage
import streaming.SocketManager as MessageHub
import navhost.AppState
import navhost.Destination
import navhost.NavGraphContent
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderDetailFragment
import orderfilter.FilterOption
import orderfilter.OrderFilterState
import orderhistory.OrderHistoryActions
import app.ui.portfolio.CoinLockedBalanceSheet as CoinDetailsSheet
import app.ui.portfolio.PortfolioCoinBottomSheet as CoinOptionsSheet
import kyc.HvFlowRequest as KycMode
import profile.ProfileItem
import jalterel.buysell.QtBuySellUiState
import trade.BuySellUiStatus as TradeOrder
import tradedetail.TradeDetailFragment
import feature.future.transactions.TransactionFilterState
import ralrevik.application.R
import ralrevik.application.data.managers.ToastManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.ScreenType as ApiManager
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

// One Function1 shared by several callbacks; caseIndex selects which callback runs.
class CallbackDispatcher(@JvmField val caseIndex: Int, @JvmField val capture1: Any?, @JvmField val capture2: Any?) :
    (Any?) -> Any? {

    /**
     * Every branch runs only for its side effects, and the method returns Unit in all cases. Any
     * caseIndex outside 0 to 14, including a negative one, falls into the final else branch.
     */
    override fun invoke(p1: Any?): Any? {

        when (caseIndex) {
            0 -> {
                // capture1 chooses the message kind and capture2 supplies the listeners. p1 is a
                // list of raw frames, and only its first element is parsed.
                val field: StreamChannel = capture1 as StreamChannel
                val map: MessageHub = capture2 as MessageHub
                val responseStr: List<String> = p1 as List<String>
                // An empty frame list gives an empty payload, which goes through the same parse
                // and error handling as any other text.
                val data = responseStr.firstOrNull() ?: ""
                // Each branch builds a new Json instance from these settings on every message, so
                // a change to JsonSettings applies to the next frame.
                val json = JsonSettings

                // StreamChannel is matched by ordinal, so reordering its constants sends each
                // payload to a different serializer and listener method; an ordinal above 4 throws
                // NoWhenBranchMatchedException.
                when (field.ordinal) {

                    // This branch differs from ordinals 1 to 4 on a failed parse: those skip the
                    // listeners, but this one still notifies every listener, with an empty map.
                    0 -> {
                        // Both caught exception types are logged under the JsonParser tag and
                        // turned into null, so a bad frame never stops the stream callback. Any
                        // other exception still propagates.
                        val parsedData = try {
                            Json(builderAction = json).decodeFromString(MapSerializer(String.serializer(), KeyedMessage.serializer()), data)
                        } catch (e: SerializationException) {
                            val logger = Logger2.withTag("JsonParser")
                            // Logs only when the logger's minimum severity allows errors
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Serialization error " + Map::class.simpleName, e)
                            }
                            null
                        } catch (e: IllegalArgumentException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Invalid json unable to parse " + Map::class.simpleName, e)
                            }
                            null
                        }

                        // A null result from either catch block becomes an empty map before it is
                        // sent to the listeners.
                        val messages = parsedData as Map<String, KeyedMessage>? ?: emptyMap()
                        // Listeners are called in the iteration order of map.listeners, and each
                        // one receives the same decoded instance.
                        for (subscriber in map.listeners) {
                            subscriber.onTickerUpdate(messages)
                        }
                    }

                    1 -> {
                        val parsedData = try {
                            Json(builderAction = json).decodeFromString(StateMessage.serializer(), data)
                        } catch (e: SerializationException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Serialization error " + StateMessage::class.simpleName, e)
                            }
                            null
                        } catch (e: IllegalArgumentException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Invalid json unable to parse " + StateMessage::class.simpleName, e)
                            }
                            null
                        }
                        // When parsing failed, parsedData is null and the let body is skipped, so
                        // no listener hears about the bad frame.
                        for (subscriber in map.listeners) {
                            parsedData?.let<StateMessage, Any?>({
                                subscriber.onOrderBookUpdate(it)
                            })
                        }
                    }

                    // Ticker frames follow the same parse, log and skip-on-null pattern, and are
                    // delivered through onTradeUpdate.
                    2 -> {
                        val parsedData = try {
                            Json(builderAction = json).decodeFromString(UpdateMessage.serializer(), data)
                        } catch (e: SerializationException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Serialization error " + UpdateMessage::class.simpleName, e)
                            }
                            null
                        } catch (e: IllegalArgumentException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Invalid json unable to parse " + UpdateMessage::class.simpleName, e)
                            }
                            null
                        }
                        for (subscriber in map.listeners) {
                            parsedData?.let<UpdateMessage, Any?>({
                                subscriber.onTradeUpdate(it)
                            })
                        }
                    }

                    // TradeScreenContent frames are delivered through onDepthUpdate, and only when
                    // the decode succeeded.
                    3 -> {
                        val parsedData = try {
                            Json(builderAction = json).decodeFromString(ChangeMessage.serializer(), data)
                        } catch (e: SerializationException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Serialization error " + ChangeMessage::class.simpleName, e)
                            }
                            null
                        } catch (e: IllegalArgumentException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Invalid json unable to parse " + ChangeMessage::class.simpleName, e)
                            }
                            null
                        }
                        for (subscriber in map.listeners) {
                            parsedData?.let<ChangeMessage, Any?>({
                                subscriber.onDepthUpdate(it)
                            })
                        }
                    }

                    // PairInfo frames are delivered through onPairInfoUpdate. A failed decode
                    // produces no callback.
                    4 -> {
                        val parsedData = try {
                            Json(builderAction = json).decodeFromString(NoticeMessage.serializer(), data)
                        } catch (e: SerializationException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Serialization error " + NoticeMessage::class.simpleName, e)
                            }
                            null
                        } catch (e: IllegalArgumentException) {
                            val logger = Logger2.withTag("JsonParser")
                            if (logger.config.minSeverity <= LogLevel.Error) {
                                logger.processLog(LogLevel.Error, logger.tag, "Invalid json unable to parse " + NoticeMessage::class.simpleName, e)
                            }
                            null
                        }
                        for (subscriber in map.listeners) {
                            parsedData?.let<NoticeMessage, Any?>({
                                subscriber.onPairInfoUpdate(it)
                            })
                        }

                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Focus change handler. capture1 is an optional focus listener and capture2 is the
            // state that mirrors whether the field has focus.
            1 -> {
                val function: Function1<Boolean, kotlin.Unit?> = capture1 as Function1<Boolean, kotlin.Unit?>
                val mutableDelegate: MutableState<kotlin.Any> = capture2 as MutableState<kotlin.Any>
                val p: FocusState = p1 as FocusState
                // The state is written before the listener runs, so a listener that reads it sees
                // the new focus value.
                mutableDelegate.setValue(p.hasFocus)
                function?.invoke(p.hasFocus)

            }
            // Fills an analytics event from a pack: the captured input map is copied in first, and
            // then the pack name is added.
            2 -> {
                val apiPairInputs: Map<String, String> = capture1 as Map<String, String>
                val stepsCount = capture2 as MyPackItem
                val analyticsEventBuilder: AnalyticsEventBuilder = p1 as AnalyticsEventBuilder
                // This turns off the primary and tertiary destinations. sendToSecondary is left as
                // it was.
                analyticsEventBuilder.sendToPrimary = false
                analyticsEventBuilder.sendToTertiary = false
                analyticsEventBuilder.putAll(apiPairInputs)
                // The pack name is stored under the key taldera_name.
                analyticsEventBuilder.put(stepsCount.name, "taldera_name")
            }
            // Builds the order filter sheet. Three sections are added in a fixed order: type,
            // status and date range.
            3 -> {
                val currentState: OrderFilterState = capture1 as OrderFilterState
                val search: Context = capture2 as Context
                val scope: FilterSheetScope = p1 as FilterSheetScope
                // The type options come from the current value of currentState.typeOptions, read
                // once here. A later change does not rebuild this section.
                FilterSheetScope.addListSection(
                    scope,
                    R.drawable.ic_filter_active,
                    currentState.typeSection,
                    currentState.typeOptions.value as List<FilterOption>,
                    false, null, 120
                )
                // Status options are fixed. Ids "0", "1" and "2" map to the current, completed and
                // cancelled labels, which are looked up in the captured context.
                FilterSheetScope.addListSection(
                    scope,
                    FilterIcons.STATUS,
                    currentState.statusSection,
                    listOf(
                        FilterOption("0", search.getString(R.string.state_current)),
                        FilterOption("1", search.getString(R.string.state_completed)),
                        FilterOption("2", search.getString(R.string.state_cancelled))
                    ),
                    false, null, 120
                )
                FilterSheetScope.addDateRangeSection(
                    scope,
                    FilterIcons.DATE,
                    currentState.dateSection,
                    false,
                    28
                )
                Unit
            }
            // Both calls are made on the captured focus requester and keyboard controller. The
            // controller may be null, and then only the first call runs.
            4 -> {
                val activity: FocusRequester = capture1 as FocusRequester
                val searchState: SoftwareKeyboardController? = capture2 as SoftwareKeyboardController?
                activity.b()
                searchState?.b()
            }
            // Click handler for consent text. p1 is the character offset that was tapped.
            5 -> {
                val passedString: AnnotatedString = capture1 as AnnotatedString
                val intent: Function1<String, kotlin.Unit?> = capture2 as Function1<String, kotlin.Unit?>
                val lng: Int = p1 as Int
                // Every ConsentLink entry is checked at the tapped offset, which is used as both
                // the start and the end of the range. An entry fires only when the first returned
                // item carries a non-blank value, and each matching entry sends its own url to the
                // callback.
                for (entry in ConsentLink.entries) {
                    passedString.a(lng, lng, entry.tag)
                        .firstOrNull()?.a?.apply {
                            timber.log.Timber.d("Clicked URL", this)
                            if (!this.isBlank()) {
                                intent?.invoke(entry.url)
                            }
                        }
                }
            }
            // Builds the history filter sheet for whichever history tab is selected, using option
            // lists from the master data.
            6 -> {
                val currentState: TransactionFilterState = capture1 as TransactionFilterState
                val state: MasterState = capture2 as MasterState
                val scope: FilterSheetScope = p1 as FilterSheetScope
                // The when below has no else branch, so a selectedTab that matches none of the
                // three tab indices adds no sections at all.
                val selectedSellPair = currentState.selectedTab
                when (selectedSellPair) {
                    // The order-history tab adds a searchable pair list, an order-type list and a
                    // date range. If masterData or any of its lists is null, that section gets an
                    // empty option list.
                    HistoryTab.OrderHistory.index -> {
                        FilterSheetScope.addListSection(
                            scope,
                            FilterIcons.PAIR,
                            currentState.pairSection,
                            state.masterData?.pairs?.map {
                                FilterItemMapper.fromPair(it)
                            } ?: emptyList(),
                            true,
                            "Search for pair",
                            80
                        )

                        FilterSheetScope.addListSection(
                            scope,
                            FilterIcons.ORDER_TYPE,
                            currentState.orderTypeSection,
                            state.masterData?.orderTypes?.map {
                                FilterItemMapper.fromType(it)
                            } ?: emptyList(),
                            false,
                            null,
                            120
                        )
                        FilterSheetScope.addDateRangeSection(
                            scope,
                            FilterIcons.DATE,
                            currentState.dateSection,
                            true,
                            20
                        )

                    }
                    // The trade-history tab adds the same three sections as the order-history tab,
                    // with the same arguments.
                    HistoryTab.TradeHistory.index -> {
                        FilterSheetScope.addListSection(
                            scope,
                            FilterIcons.PAIR,
                            currentState.pairSection,
                            state.masterData?.pairs?.map {
                                FilterItemMapper.fromPair(it)
                            } ?: emptyList(),
                            true,
                            "Search for pair",
                            80
                        )

                        FilterSheetScope.addListSection(
                            scope,
                            FilterIcons.ORDER_TYPE,
                            currentState.orderTypeSection,
                            state.masterData?.orderTypes?.map {
                                FilterItemMapper.fromType(it)
                            } ?: emptyList(),
                            false,
                            null,
                            120
                        )
                        FilterSheetScope.addDateRangeSection(
                            scope,
                            FilterIcons.DATE,
                            currentState.dateSection,
                            true,
                            20
                        )
                    }
                    // The transaction-history tab replaces the order-type section with a
                    // transaction-type section built from masterData.transactionTypes.
                    HistoryTab.TransactionHistory.index -> {
                        FilterSheetScope.addListSection(
                            scope,
                            FilterIcons.PAIR,
                            currentState.pairSection,
                            state.masterData?.pairs?.map {
                                FilterItemMapper.fromPair(it)
                            } ?: emptyList(),
                            true,
                            "Search for pair",
                            80
                        )

                        FilterSheetScope.addListSection(
                            scope,
                            FilterIcons.TRANSACTION_TYPE,
                            currentState.transactionTypeSection,
                            state.masterData?.transactionTypes?.map {
                                FilterItemMapper.fromType(it)
                            } ?: emptyList(),
                            false,
                            null,
                            120
                        )
                        FilterSheetScope.addDateRangeSection(
                            scope,
                            FilterIcons.DATE,
                            currentState.dateSection,
                            true,
                            20
                        )
                    }
                }

                Unit
            }
            // Apply handler for the filter screen. It starts the apply and reload work on the
            // state's scope, then turns the chosen selections into a HistoryAction.ApplyFilters
            // for onApply.
            7 -> {
                val state: FilterScreenState = capture1 as FilterScreenState
                val onApply: Function1<Any, kotlin.Unit?> = capture2 as Function1<Any, kotlin.Unit?>
                val o: FilterResult = p1 as FilterResult
                // ApplyFiltersBlock is handed state, so the apply work runs against the same
                // FilterScreenState that holds the reload job.
                Cj.h_2.d(state.scope, null, null, ApplyFiltersBlock(state, null), 3)
                // The previous reload job is read before the field is overwritten, because after
                // the assignment below it can no longer be reached.
                val oldFlow = state.reloadJob
                oldFlow?.m(null)
                // state.reloadJob always holds the result of the most recent reload launch.
                state.reloadJob = Cj.h_2.d(state.scope, null, null, ReloadBlock(state, null), 3)
                // Converts selected list items back to their values
                fun List<Any>.safeMapToListItemModel() =
                    map {
                        FilterItemMapper.toValue(it as ListItemModel)
                    }

                // A section's selection counts only when it matches the section's type
                fun selectedValue(section: FilterSection): Any? {
                    // Returns null when the section has no selection, or when the stored
                    // selection's kind does not match the section's type; a type outside these
                    // three throws NoWhenBranchMatchedException.
                    val selection = o.selections[section] ?: return null
                    return when (section.type) {
                        is SectionType.Options -> (selection as? Selection.Options)?.value
                        SectionType.Range -> (selection as? Selection.Range)?.value
                        SectionType.Flag -> (selection as? Selection.Flag)?.value
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // Sell and buy selections count only as Options whose value is a list. Anything
                // else, or no selection at all, gives an empty list. Each item is cast to
                // ListItemModel, so a list holding another type throws.
                val sellList = (selectedValue(state.sellSection) as? List<Any>)?.safeMapToListItemModel() ?: emptyList()
                val buyList = (selectedValue(state.buySection) as? List<Any>)?.safeMapToListItemModel() ?: emptyList()
                // With no matching date selection, the range defaults to a OneYear preset that
                // runs from one year ago plus one day up to now. For example, a call at noon on
                // some day gives a start of noon on the following calendar day of the previous
                // year, and an end of the current moment.
                val statusSelected = selectedValue(state.dateSection) as? DateRange ?: DateRange(
                    DatePreset.OneYear,
                    Calendar.getInstance().apply {
                        add(Calendar.YEAR, -1)
                        add(Calendar.DAY_OF_YEAR, 1)
                    }.timeInMillis,
                    System.currentTimeMillis(),
                    true
                )

                // Only the from and to bounds of the range are passed on. The preset and the
                // boolean flag of DateRange are dropped here.
                onApply.invoke(
                    HistoryAction.ApplyFilters(
                        sellList,
                        buyList,
                        statusSelected.from,
                        statusSelected.to
                    )
                )
            }
            // Tags a KYC analytics event. Only the tertiary destination is switched on here, and
            // secondary is left unchanged.
            8 -> {
                val screenObserver: KycViewModel = capture1 as KycViewModel
                val onSuccess: HyperKycResult = capture2 as HyperKycResult
                val data: AnalyticsEventBuilder = p1 as AnalyticsEventBuilder
                data.sendToPrimary = false
                data.sendToTertiary = true
                // The Kyc Type is Autokyc only when the view model's current kycMode equals
                // KycMode.Auto, and Zerodoc for every other mode. The uiState value is cast to
                // KycUiState, so any other state type throws.
                data.put(
                    if ((screenObserver.uiState.value as KycUiState).kycMode == KycMode.Auto) "Autokyc" else "Zerodoc",
                    "Kyc Type"
                )
                // A null latestModule is recorded as an empty string, so the Step key is always
                // present.
                data.put(
                    onSuccess.latestModule ?: "",
                    "Step"
                )
                Unit
            }
            // Registers five destinations on the NavGraphBuilder, in this order: root, picker,
            // detail, secondary and intro.
            9 -> {
                val route = capture1 as AppState
                val viewModel = capture2 as DetailViewModel
                val p: NavGraphBuilder = p1 as NavGraphBuilder
                // Picker and detail pass their declared arguments, while the other three
                // destinations pass null. Every content block captures the AppState, and detail
                // also gets the captured DetailViewModel.
                androidx.navigation.compose.n_2.a(
                    p,
                    Destination.Root.route,
                    null,
                    null,
                    Z.a_2(354997089, NavGraphContent.RootContent(route), true),
                    126
                )
                androidx.navigation.compose.n_2.a(
                    p,
                    Destination.Picker.route,
                    Destination.Picker.arguments,
                    null,
                    Z.a_2(1196051544, NavGraphContent.PickerContent(route), true),
                    124
                )
                androidx.navigation.compose.n_2.a(
                    p,
                    Destination.Detail.route,
                    Destination.Detail.arguments,
                    null,
                    Z.a_2(-627135719, NavGraphContent.DetailContent(viewModel, route), true),
                    124
                )
                androidx.navigation.compose.n_2.a(
                    p,
                    Destination.Secondary.route,
                    null,
                    null,
                    Z.a_2(1844644314, NavGraphContent.SecondaryContent(route), true),
                    126
                )
                androidx.navigation.compose.n_2.a(
                    p,
                    Destination.Intro.route,
                    null,
                    null,
                    Z.a_2(21457051, NavGraphContent.IntroContent(route), true),
                    126
                )
            }
            // Forwards the entered contact text together with the captured profile item's key to
            // the two-argument callback.
            10 -> {
                val profileState: Function2<String, Any, Unit> = capture1 as Function2<String, Any, Unit>
                val mePayload: ProfileItem = capture2 as ProfileItem
                val contactData: String = p1 as String
                profileState(contactData, mePayload.key)
                Unit
            }
            // Fills a buy/sell analytics event. Only the tertiary destination is enabled, and the
            // coin name and pair are recorded.
            11 -> {
                val executeApp = capture1 as QtBuySellUiState
                val uiData = capture2 as TradeOrder
                val mutFieldMap: AnalyticsEventBuilder = p1 as AnalyticsEventBuilder
                mutFieldMap.sendToPrimary = false
                mutFieldMap.sendToSecondary = false
                mutFieldMap.sendToTertiary = true
                mutFieldMap.put(executeApp.coinName, "Coin Name")
                mutFieldMap.put(
                    executeApp.selectedPair?.pairName ?: "",
                    "Coin Pair"
                )

                // The Type is Market only when the order type equals TradeOrder.Market's
                // orderType. Every other value, including unknown ones, is recorded as Limit.
                when (uiData.orderType) {
                    TradeOrder.Market.orderType -> {
                        mutFieldMap.put("Market", "Type")
                    }
                    else -> {
                        mutFieldMap.put("Limit", "Type")
                    }
                }
            }
            // Copy click on the order detail screen. The toast is always shown, and the host is
            // notified only when it is an OrderHistoryActivity.
            12 -> {
                val context: Context = capture1 as Context
                val scope: OrderDetailFragment = capture2 as OrderDetailFragment
                p1 as View
                ToastManager.show(context.getString(R.string.copy_transaction_id_msg))
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this click must arrive while the fragment is attached.
                if (scope.requireActivity() is OrderHistoryActivity) {
                    val history: OrderHistoryActivity = scope.requireActivity() as OrderHistoryActivity
                    OrderHistoryActions.notifyCopied(history)
                }

                Unit
            }
            // Same copy handling as case 12, but for the trade detail fragment.
            13 -> {
                val baseContext: Context = capture1 as Context
                val v: TradeDetailFragment = capture2 as TradeDetailFragment
                p1 as View
                ToastManager.show(baseContext.getString(R.string.copy_transaction_id_msg))
                if (v.requireActivity() is OrderHistoryActivity) {
                    val requireActivity: OrderHistoryActivity = v.requireActivity() as OrderHistoryActivity
                    OrderHistoryActions.notifyCopied(requireActivity)
                }
                Unit
            }
            // Opens the coin details sheet for the captured portfolio item. The item is passed in
            // the arguments under the "coin" key.
            14 -> {
                val item: PortfolioCoinItem = capture1 as PortfolioCoinItem
                val dialer: CoinOptionsSheet = capture2 as CoinOptionsSheet
                p1 as View
                CoinOptionsSheet.TAG
                val rc: CoinDetailsSheet = CoinDetailsSheet()
                val bundle = Bundle()
                bundle.putParcelable("coin", item)
                rc.arguments = bundle
                // The sheet is shown on the options sheet's child fragment manager, so it belongs
                // to that sheet rather than to the activity.
                rc.show(
                    dialer.childFragmentManager,
                    CoinDetailsSheet.TAG
                )
                Unit
            }
            else -> {
                // Default branch. It dismisses the captured options sheet and then asks it to open
                // the receive-address action for the captured coin.
                val tab: CoinOptionsSheet = capture1 as CoinOptionsSheet
                val tabLayout: Coin = capture2 as Coin
                p1 as View
                CoinOptionsSheet.TAG
                // The dismiss call comes before openCoinAction, so the action starts after the
                // sheet has been asked to close.
                tab.dismiss()
                tab.openCoinAction(tabLayout, ApiManager.ReceiveAddress.value)
                Unit
            }
        }

        return Unit
    }
}
