/*
 * Dispatches one callback type over four unrelated jobs chosen by an integer tag, reading its four
 * untyped captured values by casting them to the types that tag expects. Tag 0 handles a finished
 * activity result, tag 1 registers the pair routes on a navigation graph builder, tag 2 reacts to
 * an order detail that may be null, and any other tag fills and opens the TP/SL sheet for a
 * position. The caller must pair each tag with values of the matching types in the matching slots,
 * because a mismatch only surfaces at the cast inside invoke.
 */
package feature.chart

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.navigation.NavGraphBuilder
import app.ui.bottomsheet.SnackbarType
import app.core.NullableUtils
import app.core.NumberUtils
import prices.PriceInfo
import model.OrderDetail
import pairs.PairInfo
import app.brivavio.PairState
import pairs.PairTier
import app.future.PositionData
import app.future.buysell.MultiActionLambda
import app.brivavio.nav.CoinPairRouteContent
import app.brivavio.nav.MainNavigator
import app.brivavio.nav.OrderPairRouteContent
import app.brivavio.nav.PairNavGraph
import app.brivavio.nav.PairRouteSingletons
import app.brivavio.nav.PairScreenContent
import app.brivavio.nav.PairSelectRouteContent
import app.brivavio.nav.ReviewPairRouteContent
import app.brivavio.nav.TransactionPairRouteContent
import app.brivavio.nav.addPairRoute
import orderdetail.OrderDetailViewModel
import app.ui.pricealert.AddTpslSheetState
import app.util.ListUtils
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.FutureState
import feature.future.transactions.TransactionViewModel
import kotlinx.coroutines.launch

/**
 * The captured values are kept as Any? in slot order, first to fourth, and their meaning depends
 * entirely on tag.
 */
class PairActionHandler(
    private val tag: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds a tag 2 handler; the view model goes to the second slot and the context to the
     * fourth, matching the casts in that branch.
     */
    constructor(
        state: FutureState,
        context: Context,
        vm: OrderDetailViewModel,
        pairInfoMap: Map<String, PairInfo>,
    ) : this(
        tag = 2,
        first = state,
        second = vm,
        third = pairInfoMap,
        fourth = context,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (tag) {

            // tag 0: result of the launched screen → go to trade or navigate back
            0 -> {
                val onSellShort = first as (String) -> Unit
                val pairState = second as PairState
                val backNav = third as () -> Unit
                val context = fourth as Context
                val result = p1 as ActivityResult
                // Any result code other than RESULT_OK skips both trade and back navigation, but
                // the window flag below is still reset.
                if (result.resultCode == Activity.RESULT_OK) {
                    // With no data intent the safe call yields null, which is passed on to
                    // NullableUtils.toBooleanOrFalse.
                    if (NullableUtils.toBooleanOrFalse(result.data?.getBooleanExtra("GoToTrade", false))) {
                        // With no selected pair the callback receives an empty string as the
                        // symbol.
                        onSellShort.invoke(pairState.selectedPair()?.symbol ?: "")
                    } else {
                        backNav.invoke()
                    }
                }
                (context as Activity).window.decorView.fitsSystemWindows = false
            }

            // tag 1: NavHost builder → registers the pair routes
            1 -> {
                val pairVm = first as FPairVM
                val masterVm = second as FutureMasterViewModel
                val appState = third as MainNavigator
                val transactionVm = fourth as TransactionViewModel
                val builder = p1 as NavGraphBuilder

                // Seven routes are added, each bound to the same view models and navigator, except
                // the downtime route, which reuses a shared content instance from
                // PairRouteSingletons.
                builder.addPairRoute(PairNavGraph.ListingRoute, PairScreenContent(masterVm, pairVm, appState))
                builder.addPairRoute(PairNavGraph.DetailRoute, CoinPairRouteContent(masterVm, pairVm, appState, transactionVm))
                builder.addPairRoute(PairNavGraph.ChartRoute, ReviewPairRouteContent(masterVm, pairVm, appState))
                builder.addPairRoute(PairNavGraph.BuySellRoute, OrderPairRouteContent(masterVm, pairVm, appState))
                builder.addPairRoute(PairNavGraph.TransactionRoute, TransactionPairRouteContent(masterVm, pairVm, appState, transactionVm))
                builder.addPairRoute(PairNavGraph.WalletRoute, PairSelectRouteContent(masterVm, pairVm, appState))
                builder.addPairRoute(PairNavGraph.DowntimeRoute, PairRouteSingletons.downtimeContent)
            }

            // tag 2: selected order → show a message when missing, else run the order action
            2 -> {
                val state = first as FutureState
                val vm = second as OrderDetailViewModel
                val pairInfoMap = third as Map<String, PairInfo>
                val context = fourth as Context
                val order = p1 as OrderDetail?
                if (order == null) {
                    // Title and message come from string resources looked up on the captured
                    // context.
                    val title = context.getString(2131952391)
                    val message = context.getString(2131952390)
                    state.mainAction.showMessage(title, message, SnackbarType.Info, true)
                } else {
                    // A present order is not acted on directly; its action is handed to
                    // runWhenReady as a MultiActionLambda with tag 2 and the same view model and
                    // pair info map.
                    state.mainAction.runWhenReady(MultiActionLambda(2, vm, order, pairInfoMap))
                }
            }

            // other tags: locked TP/SL quantities → fill and open the TP/SL sheet
            else -> {
                val sheetState = first as AddTpslSheetState
                val item = second as PositionData
                val info = third as PairInfo
                val priceMap = fourth as Map<*, *>
                val lockedQty = p1 as Pair<*, *>

                // Quantity left after subtracting each locked amount, never below zero
                val remaining = item.quantity - (lockedQty.first as Number).toDouble()
                val quantity = item.quantity
                // Example: quantity 5 with a first locked amount of 2 gives 3; a locked amount of
                // 7 gives -2, which is not above zero, so 0.0 is used.
                val availFirst = if (remaining > 0.0) quantity - (lockedQty.first as Number).toDouble() else 0.0
                val lockedSecond = lockedQty.second as Number
                // Same clamp for the second locked amount: quantity 5 with 5 locked gives 0, which
                // is not above zero, so 0.0.
                val availSecond = if (quantity - lockedSecond.toDouble() > 0.0) quantity - lockedSecond.toDouble() else 0.0
                val availQuantity = Pair(availFirst, availSecond)

                // The price is looked up by the position symbol; a missing entry leaves priceInfo
                // null, and null is what reaches NumberUtils.doubleOrZero.
                val priceInfo = priceMap[item.symbol] as PriceInfo?
                val price = NumberUtils.doubleOrZero(priceInfo?.lastPrice())

                // Position, pair info, entry price and available quantities are all written before
                // the sheet is shown at the end.
                sheetState.positionState.value = item
                sheetState.pairInfoState.value = info
                sheetState.entryPriceState.value = NumberUtils.doubleOrZero(item.entryPrice)
                sheetState.availQuantityState.value = availQuantity

                // Only the first max-quantity tier is used, found by filtering the tiers by type.
                val maxTier = sheetState.currentPairInfo()?.tiers
                    ?.filterIsInstance<PairTier.PairTierMaxQty>()
                    ?.let { ListUtils.elementOrNull(0, it) }
                val maxValue = NumberUtils.doubleOrZero(maxTier?.value)
                sheetState.maxTierValue = maxValue
                // The max quantity is the max tier value divided by the last price, rounded to the
                // pair's quantity precision; for example, a value of 1000 at price 250 gives 4.0.
                val maxQuantity = NullableUtils.roundToPrecision(
                    maxValue / price,
                    NumberUtils.intOrZero(sheetState.currentPairInfo()?.quantityPrecision),
                    true
                )
                sheetState.maxQuantity.doubleValue = maxQuantity

                val minTier = sheetState.currentPairInfo()?.tiers
                    ?.filterIsInstance<PairTier.PairTierMinQty>()
                    ?.let { ListUtils.elementOrNull(0, it) }
                // The min quantity is the first min-quantity tier value as is, with no division by
                // price.
                sheetState.minQuantity.doubleValue = NumberUtils.doubleOrZero(minTier?.value)

                // show runs in the sheet's own coroutine scope, so invoke returns without waiting
                // for it.
                sheetState.coroutineScope.launch { sheetState.show() }
            }
        }
        // Every branch ends here, so callers always get Unit.
        return Unit
    }
}
