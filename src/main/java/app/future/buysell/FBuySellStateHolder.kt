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
import pairs.PairTier
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.components.SnackbarController
import app.core.NumberUtils
import app.quantity.QuantityTypeItem
import app.trading.enums.Side
import app.ui.bottomsheet.SnackbarType
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureState
import feature.future.FutureUiState
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.compose.koinViewModel
import prices.PriceInfo
import ralrevik.application.R
import trade.BuySellUiStatus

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
    private val orders: FBuySellViewModel? = null,
    /** The snackbar the form's notices (such as a leverage that may not change) go to. */
    val snackbarState: SnackbarController = SnackbarController(),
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

    fun showLeverageSheet() {
        scope.launch { leverageSheetState.show() }
    }

    /** The quantity unit chosen in the quantity sheet (0: the coin, 1: the quote currency). */
    val selectedQuantityIndex: MutableIntState = mutableIntStateOf(0)

    val selectedQuantity: MutableIntState get() = selectedQuantityIndex

    fun onSelectQuantityBottomSheet(index: Int) {
        selectedQuantityIndex.intValue = index
        isQuantitySheetVisible.value = false
    }

    // ─── The order being written: side, type, quantity (in the coin or the quote currency) ───

    /** The order's side: BUY opens or adds to a long, SELL a short. */
    val side: MutableState<Side> = mutableStateOf(Side.BUY)

    val orderType: MutableState<BuySellUiStatus> = mutableStateOf(BuySellUiStatus.Market)

    /** The quantity as typed, in the unit of [selectedQuantityIndex]. */
    val quantityInput: MutableState<String> = mutableStateOf("")

    /** The last validation message of the form (null when the order may go). */
    val formError: MutableState<String?> = mutableStateOf(null)

    /** The open pair's detail, as the sheets read it. */
    val pairDetail: PairInfo? get() = pairInfo()

    /** The quantity units the quantity sheet offers: the pair's coin and its quote currency. */
    val quantityItems: SnapshotStateList<QuantityTypeItem> = mutableStateListOf()

    /** The limit prices the form accepts, (lowest, highest); null while no price is known. */
    var priceRange: Pair<Double, Double>? by mutableStateOf(null)
        private set

    /** The futures wallet's free balance and whether the user has a futures account. */
    var availableBalance: Double by mutableStateOf(0.0)
        private set
    var hasAccount: Boolean by mutableStateOf(false)
        private set

    fun updateMasterState(state: FutureUiState) {
        hasAccount = state.account != null
    }

    /** The pair's detail arrived: its limits and the units of the quantity sheet. */
    fun onPairDetailUpdate(pair: PairInfo?) {
        pairInfoState.value = pair
        minQty = 0.0; maxQty = 0.0; tierValue = 0.0
        pair?.tiers?.forEach { tier ->
            when (tier) {
                is PairTier.PairTierMaxQty -> maxQty = tier.value
                is PairTier.PairTierMinQty -> minQty = tier.value
                is PairTier.PairTierLimit -> tierValue = tier.value
            }
        }
        quantityItems.clear()
        if (pair != null) {
            quantityItems += QuantityTypeItem(null, pair.base, pair.iconUrl, OrderAmountMode.Quantity)
            quantityItems += QuantityTypeItem(null, pair.quote, null, OrderAmountMode.QuoteAsset)
        }
        recalculate()
    }

    /** The pair's ticker: its mark price stands in until the mark price stream reports one. */
    fun onAccountUpdate(priceInfo: PriceInfo?) {
        if (markPrice == null && priceInfo != null) onMarkPriceUpdate(priceInfo.price())
        recalculate()
    }

    fun onRangeUpdate(range: Pair<Double, Double>?) {
        priceRange = range
    }

    /** The wallet's free balance changed (the view model's last load). */
    fun onBalanceUpdate(balance: Double) {
        availableBalance = balance
        recalculate()
    }

    fun onOrderTypeChange(type: BuySellUiStatus, viewModel: FBuySellViewModel) {
        orderType.value = type
        if (type == BuySellUiStatus.LimitType && priceInput.value.isBlank()) {
            priceInput.value = NumberUtils.format(viewModel.markPrice ?: markPrice ?: 0.0, amountPrecision() ?: 2)
        }
        formError.value = null
        recalculate()
    }

    /** The price the order's value is counted at: the limit price of a limit order, else the mark price. */
    fun orderPrice(): Double =
        if (orderType.value == BuySellUiStatus.LimitType) NumberUtils.parseDouble(priceInput.value)
        else markPrice ?: lastTradePrice ?: 0.0

    /** The order's quantity in the coin: a quote-currency amount is divided by the order price. */
    fun quantity(): Double {
        val typed = NumberUtils.parseDouble(quantityInput.value)
        if (selectedQuantityIndex.intValue == 0) return typed
        val price = orderPrice()
        return if (price > 0) typed / price else 0.0
    }

    /** The margin factor: 1 plus the taker fee, which the opening takes from the wallet too. */
    fun rate(): Double = 1.0 + (pairInfo()?.takerFee ?: 0.0) / 100.0

    /** The current leverage: the sheet's choice, else the account's, else 1x. */
    private fun leverageValue(): Int = selectedLeverage ?: leverage?.first ?: 1

    /**
     * Recomputes the margin sheet's figures for the order written: initial margin (value over
     * leverage, with the fee), maintenance margin (0.5% of the value) and the wallet's free balance.
     */
    fun recalculate() {
        val value = quantity() * orderPrice()
        marginState.value = Triple(
            value * rate() / NumberUtils.leverageDivisor(leverageValue()),
            value * MAINTENANCE_RATE,
            availableBalance,
        )
    }

    /** A percentage shortcut: that share of what the free balance buys at the leverage, in the unit shown. */
    fun onPercentageSelect(percent: Int) {
        percentage.intValue = percent
        formError.value = null
        val price = orderPrice()
        val spend = availableBalance * percent / 100.0 * leverageValue() / rate()
        val amount = if (selectedQuantityIndex.intValue == 0) (if (price > 0) spend / price else 0.0) else spend
        val decimals = if (selectedQuantityIndex.intValue == 0) pairInfo()?.quantityPrecision ?: 3 else 2
        quantityInput.value = NumberUtils.formatNumber(amount, decimals, java.math.RoundingMode.DOWN)
        recalculate()
    }

    /** Checks the order as the form's rules say; the first rule broken is the message, null when it may go. */
    fun validate(): String? {
        val qty = quantity()
        val price = orderPrice()
        val range = priceRange
        return when {
            !hasAccount -> context.getString(R.string.futures_order_login)
            qty <= 0.0 -> context.getString(R.string.futures_order_enter_quantity)
            minQty > 0 && qty < minQty -> context.getString(R.string.futures_order_min_qty, minQty.toString())
            maxQty > 0 && qty > maxQty -> context.getString(R.string.futures_order_max_qty, maxQty.toString())
            orderType.value == BuySellUiStatus.LimitType && price <= 0.0 -> context.getString(R.string.futures_order_enter_price)
            orderType.value == BuySellUiStatus.LimitType && range != null && (price < range.first || price > range.second) ->
                context.getString(R.string.futures_order_price_range,
                    NumberUtils.format(range.first, amountPrecision() ?: 2), NumberUtils.format(range.second, amountPrecision() ?: 2))
            marginState.value.first > availableBalance -> context.getString(R.string.futures_order_insufficient)
            else -> null
        }
    }

    /**
     * The place-order button: a form that breaks a rule shows its message; else the order goes
     * (when the container is ready) through the view model, at the leverage shown.
     */
    fun placeOrder(appState: FutureState, pairVm: FPairVM) {
        recalculate()
        val error = validate()
        formError.value = error
        if (error != null) {
            appState.messageHandler.showMessage(context.getString(R.string.futures_order_not_placed), error, SnackbarType.Error, true)
            return
        }
        val viewModel = orders ?: return
        val pair = pairInfo() ?: pairVm.pairState.value.pairDetail ?: return
        if (viewModel.uiState.value.pairInfo?.symbol != pair.symbol) viewModel.onPairDetailUpdate(pair)
        val limit = orderType.value == BuySellUiStatus.LimitType
        appState.mainAction.runWhenReady {
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = SubmitTradeAction(
                    viewModel, orderType.value, null, quantity() * orderPrice(), if (limit) orderPrice() else null, side.value,
                    null, null, null,
                ),
            )
        }
    }

    companion object {
        /** The maintenance margin rate. */
        const val MAINTENANCE_RATE = 0.005
    }
}

/** Remembers the buy/sell screen state across recompositions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberFbuySellHolder(): FBuySellStateHolder {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val leverageSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The route's view model (the same instance FBuySellScreen is given), which places the orders.
    val orders = koinViewModel<FBuySellViewModel>()
    return remember(scope, context, leverageSheetState, orders) {
        FBuySellStateHolder(scope, context, leverageSheetState, orders)
    }
}
