package app.future.buysell

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pairs.PairInfo

/**
 * The UI state of the futures buy/sell screen: the traded pair ([pairInfoState]) and its order
 * limits ([minQty], [maxQty], [tierValue]), the price and stop-loss inputs, the chosen percentage
 * of the balance, the margins of a buy, a sell and in total, the mark and last trade prices, the
 * current leverage ([leverage], and whether it may change) and the one picked in the leverage
 * sheet ([leverageSelection]), the bottom sheets that are open and the quantity unit chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Stable
class FBuySellStateHolder(
    val scope: CoroutineScope,
    val context: Context,
    val leverageSheetState: SheetState,
) {
    val pairInfoState: MutableState<PairInfo?> = mutableStateOf(null)

    fun pairInfo(): PairInfo? = pairInfoState.value

    /** The decimals the price and stop-loss inputs take: the pair's price precision. */
    fun amountPrecision(): Int? = pairInfo()?.pricePrecision

    var minQty: Double = 0.0
    var maxQty: Double = 0.0
    var tierValue: Double = 0.0

    val priceInput: MutableState<String> = mutableStateOf("")
    val lossInput: MutableState<String> = mutableStateOf("")

    private val amount = mutableDoubleStateOf(0.0)

    /** The order amount, as last set from the price input. */
    fun amountValue(): Double = amount.doubleValue

    fun setAmountValue(value: Double?) {
        amount.doubleValue = value ?: 0.0
    }

    /** The text of the price input. */
    fun amountText(): CharSequence? = priceInput.value

    fun currentAmount(): String = priceInput.value

    /** The price the order is placed at: the typed price, else the last trade, else the mark price. */
    fun priceValue(): Double =
        priceInput.value.trim().toDoubleOrNull() ?: lastTradePrice ?: markPrice ?: 0.0

    val percentage: MutableIntState = mutableIntStateOf(0)

    val marginBuy = mutableDoubleStateOf(0.0)
    val marginSell = mutableDoubleStateOf(0.0)
    val marginTotal = mutableDoubleStateOf(0.0)

    /** Initial, maintenance and available margin, as the margin sheet shows them. */
    val marginState: MutableState<Triple<Double, Double, Double>> = mutableStateOf(Triple(0.0, 0.0, 0.0))

    var markPrice: Double? by mutableStateOf(null)
        private set

    var lastTradePrice: Double? by mutableStateOf(null)
        private set

    fun onMarkPriceUpdate(price: Double?) {
        markPrice = price
    }

    fun onTradeUpdate(price: Double?) {
        lastTradePrice = price
    }

    /** The account's leverage for the pair and whether the user may change it. */
    var leverage: Pair<Int?, Boolean>? by mutableStateOf(null)
        private set

    fun onLeverageUpdate(value: Int?, canChange: Boolean) {
        leverage = value to canChange
    }

    /** The leverage picked in the sheet, and whether the pick was confirmed. */
    val leverageSelection: MutableState<Pair<Int, Boolean>?> = mutableStateOf(null)

    fun selectedLeverage(): Pair<Int, Boolean>? = leverageSelection.value

    val selectedLeverage: Int? get() = leverageSelection.value?.first

    /** The leverage the sheet starts from: the account's current one, 1x when none is known. */
    fun leverageIndex(): Int = leverage?.first ?: 1

    val leverageDropDownOpen: MutableState<Boolean?> = mutableStateOf(false)

    /** The pair's maker and taker fees, in percent. */
    val fees: Pair<Double?, Double?> get() = pairInfo()?.marketFee to pairInfo()?.takerFee

    /** The currency margins are counted in: the pair's quote currency. */
    val currency: String? get() = pairInfo()?.quote

    val isFeesSheetVisible: MutableState<Boolean> = mutableStateOf(false)
    val isMarginSheetVisible: MutableState<Boolean> = mutableStateOf(false)
    val isQuantitySheetVisible: MutableState<Boolean> = mutableStateOf(false)
    val isOrderTypeSheetVisible: MutableState<Boolean> = mutableStateOf(false)
    val isIsolationSheetVisible: MutableState<Boolean> = mutableStateOf(false)

    fun hideFeesSheet() {
        isFeesSheetVisible.value = false
    }

    fun hideMarginSheet() {
        isMarginSheetVisible.value = false
    }

    fun hideQuantitySheet() {
        isQuantitySheetVisible.value = false
    }

    fun hideOrderTypeSheet() {
        isOrderTypeSheetVisible.value = false
    }

    fun hideIsolationSheet() {
        isIsolationSheetVisible.value = false
    }

    fun hideLeverageSheet() {
        scope.launch { leverageSheetState.hide() }
    }

    /** The quantity unit chosen in the quantity sheet (0: the coin, 1: the quote currency). */
    val selectedQuantityIndex: MutableIntState = mutableIntStateOf(0)

    val selectedQuantity: MutableIntState get() = selectedQuantityIndex

    fun onSelectQuantityBottomSheet(index: Int) {
        selectedQuantityIndex.intValue = index
        isQuantitySheetVisible.value = false
    }
}

/** Remembers the buy/sell screen state across recompositions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberFbuySellHolder(): FBuySellStateHolder {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val leverageSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    return remember(scope, context, leverageSheetState) {
        FBuySellStateHolder(scope, context, leverageSheetState)
    }
}
