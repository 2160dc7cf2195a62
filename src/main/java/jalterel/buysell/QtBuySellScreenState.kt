/*
 * Gathers a buy/sell screen's sheet states, snackbar controller and four order states into one
 * holder, so screen code can reset inputs, push prices and open or close sheets through it. Sheet
 * changes run in coroutines on scope because showing and hiding a sheet suspend, so each toggle
 * returns before the sheet finishes moving.
 */
package jalterel.buysell

import android.content.Context
import trade.BuySellSide
import app.core.toDoubleOrZero
import androidx.compose.material3.SheetState
import app.components.SnackbarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import jalterel.usecase.QtBuySellState.PairPrices

class QtBuySellScreenState(
    val scaffoldState: SnackbarController,
    val scope: CoroutineScope,
    val summarySheetState: SheetState,
    val marketSheetState: SheetState,
    val limitSheetState: SheetState,
    val zenriLorState: SheetState,
    val noInternetSheet: SheetState,
    val marketBuyState: JalteRelOrderState,
    val marketSellState: JalteRelOrderState,
    val limitSellState: LimitScreenState,
    val limitBuyState: LimitScreenState,
    val context: Context
) {
    /**
     * Must be assigned before applyPrices is called; while it is null, null is passed on for both
     * sides.
     */
    var prices: PairPrices? = null
    private val buySide = BuySellSide.Buy

    /**
     * Resets both market states and both limit states; the market ones also have their error text
     * and confirm flag cleared directly.
     */
    fun clearInputs() {
        marketBuyState.onAmountInputChanged("")
        marketBuyState.errorMessage.value = ""
        marketBuyState.confirmEnabled.value = false
        marketSellState.onAmountInputChanged("")
        marketSellState.errorMessage.value = ""
        marketSellState.confirmEnabled.value = false
        limitBuyState.onAmountUpdate("")
        limitBuyState.onQuantityUpdate("")
        limitBuyState.setErrors(emptyList())
        limitSellState.onAmountUpdate("")
        limitSellState.onQuantityUpdate("")
        limitSellState.setErrors(emptyList())
    }

    fun applyPrices() {
        // The buy price goes to the limit buy state and the sell price to the limit sell state;
        // the market states get no price here.
        limitBuyState.setPrice(toDoubleOrZero(prices?.buy))
        limitSellState.setPrice(toDoubleOrZero(prices?.sell))
    }

    /**
     * Each call starts its own coroutine, so two quick opposite toggles can run at the same time.
     */
    fun toggleSummarySheet(visible: Boolean) {
        scope.launch { if (visible) summarySheetState.show() else summarySheetState.hide() }
    }

    fun showFee() {
        scope.launch { zenriLorState.show() }
    }

    fun toggleInternetSheet(visible: Boolean) {
        scope.launch { if (visible) noInternetSheet.show() else noInternetSheet.hide() }
    }

    fun toggleLimitSheet(visible: Boolean) {
        scope.launch { if (visible) limitSheetState.show() else limitSheetState.hide() }
    }

    fun toggleMarketSheet(visible: Boolean) {
        scope.launch { if (visible) marketSheetState.show() else marketSheetState.hide() }
    }

}
