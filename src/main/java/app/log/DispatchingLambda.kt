/*
 * Packs many unrelated one-argument callbacks into one class. kind selects the branch, first and
 * second hold the values captured at creation, and p1 supplies the per-call input. Kinds 0 and 3
 * return a built object (a PlayerView or a LifecycleObserverDisposable), and every other branch
 * returns Unit. Any kind above 11, or any negative kind, runs the else branch. Each branch casts
 * its inputs to the types it expects, so a kind paired with the wrong captures fails with
 * ClassCastException when invoked.
 */
package app.log

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.callbacks.TrackingCallback
import app.coin.ZInstantCoinEntity
import packs.PackItem
import app.db.InstantCoinInsertBinder
import app.di4.AnalyticsEventBuilder
import app.di4.SetupLambda
import app.fees.FeeItem
import app.filters.FilterScreenState
import app.dralaro.DralaRoRepository
import logging.LogLevel
import history.OrderHistoryNav as OrderHistoryRouter
import app.ui.icons.AppResources
import ordertrades.TradeOrdersFragment as OpenOrderFragment
import orderexchange.ExchangeOrdersFragment as OrderHistoryFragment
import orderlist.OrderListFragment as OrderFragment
import app.ui.portfolio.PortfolioCoinBottomSheet
import feature.future.FutureState
import feature.future.LifecycleObserverDisposable
import feature.future.UserState
import filter.FilterItemList
import order.list.toSideListItem
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.history.HistoryActivity
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleObserver
import androidx.media3.ui.PlayerView
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.media3.exoplayer.ExoPlayer

/**
 * One-argument lambda whose body is selected by [kind]; [first] and [second] are its captured values.
 */
class DispatchingLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Builds a player view with no on-screen controller that uses resize mode 4 and plays
            // the captured ExoPlayer. The layout params use -1, which is MATCH_PARENT, for width
            // and height, so the view fills its parent.
            0 -> {
                val context = first as Context
                val exoPlayer = second as ExoPlayer
                val playerView = PlayerView(context)
                playerView.n?.g()
                playerView.setUseController(false)
                playerView.setResizeMode(4)
                playerView.setPlayer(exoPlayer)
                playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
                playerView
            }
            1 -> {
                // Runs inside the database transaction: inserts every coin, then logs the batch.
                val coinList = first as List<ZInstantCoinEntity>
                val repo = second as DralaRoRepository
                // An empty list skips the loop, but the log line below still runs and reports an
                // empty list.
                for (coin in coinList) {
                    val dao = repo.dao
                    // The statement names 24 columns and 24 placeholders, and the binder receives
                    // the coin's fields in that same order. Booleans are stored as 1L or 0L, so
                    // isNew true binds 1. With INSERT OR REPLACE, a row that violates a uniqueness
                    // constraint replaces the stored row instead of failing.
                    dao.a.F0(
                        -1845773916,
                        "INSERT OR REPLACE INTO InstantCoin (\n    pairId,\n    tradePairName,\n    tradeCurrency,\n    quoteCurrency,\n    currencyName,\n    isCryptoToCrypto,\n    isOTCTradeEnabled,\n    iconSelectorNormal,\n    denominationCurrencyDisplayDecimalPlaces,\n    tradeCurrencyDisplayDecimalPlaces,\n    minimumTradeAmount,\n    maximumTradeAmount,\n    minSellQuantity,\n    buyPrice,\n    sellPrice,\n    isNew,\n    percentDiff,\n    volume,\n    tradeValue,\n    tradeRateBefore24Hours,\n    sequence,\n    isQtLimitEnabled,\n    qtLimitMinimumCircuitLimit,\n    qtLimitMaximumCircuitLimit\n) VALUES (\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?,\n    ?\n)",
                        InstantCoinInsertBinder(
                            coin.pairId,
                            coin.tradePairName,
                            coin.tradeCurrency,
                            coin.quoteCurrency,
                            coin.currencyName,
                            if (coin.isCryptoToCrypto) 1L else 0L,
                            if (coin.isOTCTradeEnabled) 1L else 0L,
                            coin.iconSelectorNormal,
                            coin.denominationCurrencyDisplayDecimalPlaces,
                            coin.tradeCurrencyDisplayDecimalPlaces,
                            coin.minimumTradeAmount,
                            coin.maximumTradeAmount,
                            coin.minSellQuantity,
                            coin.buyPrice,
                            coin.sellPrice,
                            if (coin.isNew) 1L else 0L,
                            coin.percentDiff,
                            coin.volume,
                            coin.tradeValue,
                            coin.tradeRateBefore24Hours,
                            coin.sequence,
                            if (coin.isQtLimitEnabled) 1L else 0L,
                            coin.qtLimitMinimumCircuitLimit,
                            coin.qtLimitMaximumCircuitLimit
                        )
                    )
                    // The same numeric key passed to F0 above is reused here for each coin.
                    dao.b(-1845773916, SetupLambda(2))
                }
                val logger = repo.logger
                // The message string is built on every call, and only the log call itself depends
                // on minSeverity being at or below Debug.
                val msg = "Coins inserted in DB : $coinList"
                val tag = logger.tag
                if (logger.config.minSeverity <= LogLevel.Debug) {
                    logger.log(LogLevel.Debug, tag, msg, null)
                }
                Unit
            }
            2 -> {
                val userParams = first as Map<String, Any>
                val packItem = second as PackItem
                val builder = p1 as AnalyticsEventBuilder
                // Both send flags are cleared before any parameters are added. The captured map
                // goes in first, followed by the pack name paired with "taldera_name".
                builder.sendToPrimary = false
                builder.sendToSecondary = false
                builder.addParams(userParams)
                builder.addParam(packItem.name, "taldera_name")
                Unit
            }
            3 -> {
                val lifecycle = first as Lifecycle
                val observer = second as LifecycleObserver
                // The observer is registered through a(). The returned LifecycleObserverDisposable
                // holds the same lifecycle and observer.
                lifecycle.a(observer)
                LifecycleObserverDisposable(lifecycle, observer)
            }
            4 -> {
                val futureState = first as FutureState
                val onItemClick = second as (String) -> Unit
                val contractSymbol = p1 as String
                // The event is published before onItemClick runs, so it is sent even if the
                // callback throws.
                futureState.analyticsPublisher.publish(
                    "Futures Coin Pair",
                    TrackingCallback(contractSymbol, 3)
                )
                onItemClick(contractSymbol)
                Unit
            }
            5 -> {
                val availableFilters = first as FilterScreenState
                val contractTradingState = second as UserState
                val timeWiseFilterList = p1 as FilterItemList
                // When orderDetail or its option list is null, the filter is still added, with an
                // empty option list. The time and side filters share the same trailing arguments,
                // while symbol goes through addFilter with no options.
                timeWiseFilterList.addFilterWithOptions(
                    AppResources.timeFilter,
                    availableFilters.time,
                    contractTradingState.orderDetail?.timeOptions?.map { it.toSideListItem() } ?: emptyList(),
                    false,
                    null,
                    120
                )
                timeWiseFilterList.addFilterWithOptions(
                    AppResources.sideFilter,
                    availableFilters.side,
                    contractTradingState.orderDetail?.sideOptions?.map { it.toSideListItem() } ?: emptyList(),
                    false,
                    null,
                    120
                )
                timeWiseFilterList.addFilter(
                    AppResources.symbolFilter,
                    availableFilters.symbol,
                    true,
                    20
                )
                Unit
            }
            6 -> {
                val feeItem = first as FeeItem
                val expandedFeeId = second as MutableLongState
                val isChecked = p1 as Boolean
                // Checking stores the fee's id and unchecking stores 0L, so a fee with id 42 gives
                // 42 when checked and 0 when unchecked.
                expandedFeeId.p(if (isChecked) feeItem.id else 0L)
                Unit
            }
            7 -> {
                val startDate = first as MutableState<Long?>
                val endDate = second as MutableState<Long?>
                val start = p1 as Long
                // Picking a new start always clears the end date. A start of 1000 leaves startDate
                // at 1000 and endDate at null.
                startDate.value = start
                endDate.value = null
                Unit
            }
            8 -> {
                val density = first as Density
                val widthState = second as MutableState<Dp>
                val coordinates = p1 as LayoutCoordinates
                // Only the upper 32 bits of the Long from b() are kept. For example,
                // 0x00000190000000C8 shifts to 0x190, which is 400, and g0 turns that into the Dp
                // stored in widthState.
                widthState.value = Dp(density.g0((coordinates.b() shr 32).toInt()))
                Unit
            }
            9 -> {
                val context = first as Context
                val fragment = second as OrderHistoryFragment
                // The click is tracked with the localized label even when no navigation follows.
                AnalyticsTracker.trackEmptyStateCtaClick(
                    context.getString(R.string.lbl_start_trading)
                )
                // requireActivity throws IllegalStateException when the fragment is detached. For
                // any host other than OrderHistoryActivity, this branch only tracks the click.
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    OrderHistoryRouter.openStartTrading(
                        fragment.requireActivity() as OrderHistoryActivity
                    )
                }
                Unit
            }
            10 -> {
                val context = first as Context
                val fragment = second as OpenOrderFragment
                // Follows the same pattern as kind 9, but uses the quick trade label and
                // openJalteRel as the destination.
                AnalyticsTracker.trackEmptyStateCtaClick(
                    context.getString(R.string.go_to_quick_trade)
                )
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    OrderHistoryRouter.openJalteRel(
                        fragment.requireActivity() as OrderHistoryActivity
                    )
                }
                Unit
            }
            11 -> {
                val context = first as Context
                val fragment = second as OrderFragment
                AnalyticsTracker.trackEmptyStateCtaClick(
                    context.getString(R.string.lbl_start_trading)
                )
                // Any host that is not an OrderHistoryActivity is cast to MainActivity, and that
                // cast throws ClassCastException for any other activity.
                if (fragment.requireActivity() is OrderHistoryActivity) {
                    OrderHistoryRouter.openStartTrading(
                        fragment.requireActivity() as OrderHistoryActivity
                    )
                } else {
                    (fragment.requireActivity() as MainActivity).openJalteRel()
                }
                Unit
            }
            else -> {
                val coin = first as Coin
                val fragment = second as PortfolioCoinBottomSheet
                // p1 is only type-checked here, and a non-View argument throws before any state
                // changes.
                p1 as View
                // The selected coin is stored on the CoinManager instance before HistoryActivity
                // is launched with typeOfHistory set to 2.
                CoinManager.getInstance().setSelectedCoin(coin)
                val intent = Intent(
                    fragment.requireContext(),
                    HistoryActivity::class.java
                )
                intent.putExtra("typeOfHistory", 2)
                fragment.startActivity(intent)
                Unit
            }
        }
    }
}
