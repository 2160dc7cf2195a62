/*
 * Replays one of eight composables from stored arguments. Each instance holds a selector id, a
 * Modifier, the change and default flags, and four untyped argument slots. Invoking it with a
 * Composer casts the slots back to the chosen composable's parameter types and calls that
 * composable. The secondary constructors fill the slots in the order their branch in invoke reads
 * them, so a constructor and its branch must change together. Ids 0 to 6 each have a branch, and
 * any other id, including the 7 set by the banner constructor, draws GradientBanner.
 */
package app.futures.chart

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.futures.closeposition.CoinData
import app.futures.closeposition.PnlData
import app.futures.closeposition.PnlSection
import app.futures.closeposition.PriceData
import app.futures.ui.HelpScreen
import app.futures.ui.HelpViewModel
import app.margin.MarginModeSheet
import app.margin.MarginModeSheetState
import app.model.ProfitStatus
import app.shared.MarginUpdater
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.GradientBanner
import app.ui.icons.CardIcon
import app.ui.position.PriceUiState
import app.ui.screen.WalletScreen
import app.ui.screen.WalletViewModel
import app.ui.sheet2.AuthSheet
import app.ui.shimmer.ShimmerState
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import jalterel.buysell.BalanceContent
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.QtBuySellUiState

// Recomposition callback shared by several composables: `$id` picks the composable that is
// called again with the captured arguments.
class `FuturesScreenLambda`(
    val `$changed`: Int,
    val `$default`: Int,
    val `$id`: Int,
    val `$modifier`: Modifier,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Builds a GradientBanner callback with id 7, which has no branch of its own, so invoke
     * reaches it through else. The nullable icon and onClickIcon go to third and fourth and stay
     * nullable in the casts there.
     */
    constructor(
        title: String,
        type: AlertType,
        modifier: Modifier,
        icon: CardIcon?,
        onClickIcon: Function0<Unit>?,
        changed: Int,
        default: Int
    ) : this(changed, default, 7, modifier, title, type, icon, onClickIcon)

    /**
     * Builds a PackChartView callback with id 0. scrollState is stored in fourth, after
     * onChartDrag in third, matching the cast order in branch 0.
     */
    constructor(
        data: List<*>,
        profitStatus: ProfitStatus,
        onChartDrag: Function1<Float?, Unit>,
        modifier: Modifier,
        scrollState: LightWeightChartState,
        changed: Int,
        default: Int
    ) : this(changed, default, 0, modifier, data, profitStatus, onChartDrag, scrollState)

    /**
     * Builds a PnlSection callback with id 2. onPlaceOrder goes to third and pnlData to fourth,
     * the reverse of the parameter order, because branch 2 reads them that way.
     */
    constructor(
        coinData: CoinData,
        priceData: PriceData,
        pnlData: PnlData,
        onPlaceOrder: Function1<Double?, Unit>,
        modifier: Modifier,
        changed: Int,
        default: Int
    ) : this(changed, default, 2, modifier, coinData, priceData, onPlaceOrder, pnlData)

    /**
     * The Int argument is not used; the flags passed on are the stored `$changed` with its lowest
     * bit set, and `$default` unchanged. A slot holding the wrong type for the id throws
     * ClassCastException at its cast. The function-type casts only check the raw Function type, so
     * a lambda with the wrong parameter types fails only when the composable calls it.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        when (`$id`) {
            0 -> {
                val data = this.first as List<*>
                val profitStatus = this.second as ProfitStatus
                val onChartDrag = this.third as Function1<Float?, Unit>
                val scrollState = this.fourth as LightWeightChartState
                PackChartView(data = data, profitStatus = profitStatus, onChartDrag = onChartDrag, modifier = `$modifier`, scrollState = scrollState, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
            // Ids 1 and 3 to 6 have no secondary constructor here, so callers must use the primary
            // constructor and place the four arguments in first to fourth exactly as these casts
            // read them.
            1 -> {
                val onContactUs = this.first as Function0<Unit>
                val onNavigateUp = this.second as Function0<Unit>
                val navigateToAllPacks = this.third as Function0<Unit>
                val viewModel = this.fourth as HelpViewModel
                HelpScreen(onContactUs = onContactUs, onNavigateUp = onNavigateUp, navigateToAllPacks = navigateToAllPacks, viewModel = viewModel, modifier = `$modifier`, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
            2 -> {
                val coinData = this.first as CoinData
                val priceData = this.second as PriceData
                val onPlaceOrder = this.third as Function1<Double?, Unit>
                val pnlData = this.fourth as PnlData
                PnlSection(coinData = coinData, priceData = priceData, pnlData = pnlData, onPlaceOrder = onPlaceOrder, modifier = `$modifier`, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
            3 -> {
                val uiState = this.first as PriceUiState
                val priceMap = this.second as Map<*, *>
                val updateMargin = this.third as MarginUpdater
                val state = this.fourth as MarginModeSheetState
                MarginModeSheet(uiState = uiState, priceMap = priceMap, updateMargin = updateMargin, state = state, modifier = `$modifier`, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
            4 -> {
                val walletVm = this.first as WalletViewModel
                val pairVm = this.second as FPairVM
                val handleNav = this.third as Function1<String?, Unit>
                val masterVm = this.fourth as FutureMasterViewModel
                WalletScreen(walletVm = walletVm, pairVm = pairVm, handleNav = handleNav, masterVm = masterVm, modifier = `$modifier`, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
            5 -> {
                val uiState = this.first as QtBuySellUiState
                val onBalanceClick = this.second as Function0<Unit>
                val shimmerState = this.third as ShimmerState
                val screenState = this.fourth as QtBuySellScreenState
                BalanceContent(uiState = uiState, onBalanceClick = onBalanceClick, shimmerState = shimmerState, screenState = screenState, modifier = `$modifier`, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
            6 -> {
                val sheetState = this.first as androidx.compose.material3.SheetState
                val onLogin = this.second as Function0<Unit>
                val onSignUp = this.third as Function0<Unit>
                // The cast is to non-null String, so a null in fourth throws here instead of
                // reaching AuthSheet.
                val featureName = this.fourth as String
                AuthSheet(sheetState = sheetState, onLogin = onLogin, onSignUp = onSignUp, featureName = featureName, modifier = `$modifier`, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
            else -> {
                // This is the fallback for every id outside 0 to 6. The title and type casts are
                // non-null, so a null in first or second throws, while icon and onClickIcon may be
                // null.
                val title = this.first as String
                val type = this.second as AlertType
                val icon = this.third as CardIcon?
                val onClickIcon = this.fourth as Function0<Unit>?
                GradientBanner(title = title, type = type, modifier = `$modifier`, icon = icon, onClickIcon = onClickIcon, composer = composer, changed = updateChangedFlags(`$changed` or 1), default = `$default`)
            }
        }
    }
}
