/*
 * Renders a futures buy and sell screen by reading flows from the user, pair detail and screen
 * view models and forwarding their values into FBuySellViewModel and FBuySellStateHolder through
 * LaunchedEffect blocks, each of which reruns only when its key value changes. The current pair
 * name picks which ticker entry is forwarded and which order book is listened to. FBuySellContent
 * gets the collected state plus callbacks for placing orders, navigation and refresh. Each bottom
 * sheet reads its visibility and data from stateHolder and closes through a stateHolder hide
 * method, except that leverage changes go to viewModel.updateLeverage.
 */
package app.future.buysell

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import app.core.toBooleanOrFalse
import app.future.content.FBuySellContent
import app.future.content.IsolationBottomSheet
import app.future.leverage.LeverageBottomSheet
import app.future.sheets.FeesBottomSheet
import app.future.sheets.MarginBottomSheet
import app.future.sheets.OrderTypeBottomSheet
import app.quantity.QuantityTypeSheet as QuantityBottomSheet
import app.brivavio.nav.NavEvent
import app.core.toDoubleOrZero
import app.dralaro.toLeverageFloat
import app.dralaro.toMaxLeverageFloat
import app.ui.bottomsheet.SnackbarType
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.LocalAppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * The only local state is pairName; everything else is read from the passed view models or
 * stateHolder, and handleNav receives the back and login navigation events.
 */
@Composable
fun FBuySellScreen(
    coinPair: String,
    pairDetailModel: FPairVM,
    masterVm: FutureMasterViewModel,
    viewModel: FBuySellViewModel,
    handleNav: (NavEvent) -> Unit,
    stateHolder: FBuySellStateHolder = rememberFbuySellHolder()
){
    val focusManager = LocalFocusManager.current
    // ---------- State ----------
    var pairName: String by remember(coinPair) {
        // Keyed on coinPair, so a new coinPair argument resets pairName and drops any name taken
        // from the pair details.
        mutableStateOf(coinPair)
    }

    // Reading value here recomposes the screen whenever any of these flows emits.
    val userState = masterVm.uiState.collectAsState().value
    val pairState = pairDetailModel.pairState.collectAsState().value
    val vsPoints = viewModel.uiState.collectAsState().value
    val tickerMap = pairDetailModel.tickerMap.collectAsState().value

    val appState = LocalAppState.current

    val tickerUpdate = pairDetailModel.tradesState.collectAsState().value
    val recentTrades by pairDetailModel.recentTradesState.collectAsState()
    // flowOn moves upstream work to the IO dispatcher, and the empty initial pairs let the first
    // frame draw an empty book and depth chart before any level arrives.
    val orderBook by pairDetailModel.orderBookLevels
        .flowOn(Dispatchers.IO)
        .collectAsState(initial = Pair(emptyList(), emptyList()))
    val depth by pairDetailModel.depthLevels
        .flowOn(Dispatchers.IO)
        .collectAsState(initial = Pair(emptyList(), emptyList()))

    // ---------- trigger state ------
    LaunchedEffect(userState) {
        // Both receivers get the same user state, the view model first.
        viewModel.updateMasterState(userState)
        stateHolder.updateMasterState(userState)
    }

    // keep the selected pair in sync with the pair reported by the pair details
    LaunchedEffect(pairState.pairName){
        if(pairState.pairName != null && pairName != pairState.pairName){
            // A null name from the pair details is ignored; a new name also restarts the
            // order book listener above.
            pairName = pairState.pairName ?: ""
        }
    }

    // Always enabled, so system back follows the same onBackPressed path as the content's back
    // callback.
    BackHandler(true) {
        pairDetailModel.onBackPressed(vsPoints, handleNav)
    }

    LaunchedEffect(pairName) {
        // Runs on first composition and on every pair change; pair info listening starts from
        // coinPair only while the pair details still have no name. For example, if
        // pairState.pairName becomes "Y", pairName turns into "Y", this reruns, skips the info
        // call and listens to the order book of "Y".
        if (pairState.pairName == null) {
            pairDetailModel.startListenPairInfo(coinPair, false)
        }
        pairDetailModel.startListenOrderBook(pairName, false)
    }

    LaunchedEffect(pairState.pairDetail) {
        viewModel.onPairDetailUpdate(pairState.pairDetail)
        stateHolder.onPairDetailUpdate(pairState.pairDetail)
    }

    // Keyed on only the current pair's ticker entry, so updates for other pairs in the map do not
    // rerun it; a missing entry forwards null.
    LaunchedEffect(tickerMap[pairName]) {
        viewModel.onTickerUpdate(tickerMap[pairName]?.lastPrice)
        stateHolder.onAccountUpdate(tickerMap[pairName])
    }

    LaunchedEffect(vsPoints.markPrice){
        stateHolder.onMarkPriceUpdate(vsPoints.markPrice)
    }

    val leverageEnabled = vsPoints.leverageEnabled
    val leverageEditable = vsPoints.leverageEditable
    // The enabled and editable flags are keys as well, so toggling them recomputes the change
    // permission even when the leverage pair is unchanged; a null leverage sends a null value and
    // false.
    LaunchedEffect(vsPoints.leverage, leverageEnabled, leverageEditable){
        val leverage = vsPoints.leverage
        stateHolder.onLeverageUpdate(
            leverage?.first,
            leverage?.second.toBooleanOrFalse() && vsPoints.leverageEnabled && vsPoints.leverageEditable
        )
    }

    LaunchedEffect(vsPoints.priceRange){
        stateHolder.onRangeUpdate(vsPoints.priceRange)
    }
    LaunchedEffect(tickerUpdate?.price){
        stateHolder.onTradeUpdate(tickerUpdate?.price)
    }

    LaunchedEffect(vsPoints.message){
        // The first element picks a Success or Error snackbar, and the second holds the title and
        // description.
        vsPoints.message?.let { event ->
            val (title, message) = event.second
            appState.messageHandler.showMessage(
                title = title,
                desc = message,
                type = if(event.first) SnackbarType.Success else SnackbarType.Error,
                true
            )

            // When the third element is true, an open leverage sheet is closed; otherwise the user
            // is sent to login.
            if(vsPoints.message?.third.toBooleanOrFalse()){
                if(stateHolder.leverageSheetState.isVisible){
                    stateHolder.hideLeverageSheet()
                }else{
                    handleNav(NavEvent.Login)
                }
            }

            // Every non-null message is followed by this reset, and because the effect is keyed on
            // the message, an unchanged message is not shown twice.
            viewModel.onSocketReset()
        }
    }

    // ---------- Content ----------
    FBuySellContent(
        appState,
        userState,
        vsPoints,
        pairName,
        vsPoints.isPlacingOrder,
        {
            // Focus is cleared before placing the order so no input field stays focused.
            focusManager.clearFocus()
            stateHolder.placeOrder(appState, pairDetailModel)
        },
        { pairDetailModel.onBackPressed(vsPoints, handleNav) },
        appState.navigator::navigateToWallet,
        { handleNav(NavEvent.Login) },
        orderBook,
        depth,
        recentTrades,
        { orderType ->
            focusManager.clearFocus()
            stateHolder.onOrderTypeChange(orderType, viewModel)
        },
        { viewModel.refresh(masterVm, pairDetailModel) },
        stateHolder = stateHolder
    )

    // ---------- Bottom sheets ----------
    FeesBottomSheet(
        stateHolder.fees.first.toDoubleOrZero(),
        stateHolder.fees.second.toDoubleOrZero(),
        stateHolder.isFeesSheetVisible.value,
        stateHolder::hideFeesSheet
    )

    // The margin triple holds initial, maintenance and available margin in that order; a null
    // currency becomes an empty string.
    val initialMargin = stateHolder.marginState.value.first
    val maintenanceMargin = stateHolder.marginState.value.second
    val availableMargin = stateHolder.marginState.value.third
    val marginCurrency = stateHolder.currency ?: ""
    MarginBottomSheet(
        stateHolder.isMarginSheetVisible.value,
        initialMargin,
        maintenanceMargin,
        availableMargin,
        stateHolder::hideMarginSheet,
        marginCurrency
    )

    val isQuantitySheetVisible = stateHolder.isQuantitySheetVisible.value
    QuantityBottomSheet(
        isQuantitySheetVisible,
        stateHolder.selectedQuantity.intValue,
        stateHolder::onSelectQuantityBottomSheet,
        stateHolder::hideQuantitySheet,
        stateHolder.quantityItems
    )

    OrderTypeBottomSheet(
        stateHolder.isOrderTypeSheetVisible.value,
        stateHolder::hideOrderTypeSheet
    )

    val leverageSheetState = stateHolder.leverageSheetState
    val leverageCurrency = stateHolder.currency ?: ""
    // A null pair detail passes null into toMaxLeverageFloat.
    val maxLeverage = stateHolder.pairDetail?.maxLeverage.toMaxLeverageFloat()
    val selectedLeverage = stateHolder.selectedLeverage
    val currentLeverage = stateHolder.leverage?.first.toLeverageFloat()
    // Same permission rule as the leverage effect above, but built from stateHolder.leverage
    // instead of vsPoints.leverage.
    val canChangeLeverage = stateHolder.leverage?.second.toBooleanOrFalse() && leverageEnabled && leverageEditable
    LeverageBottomSheet(
        leverageSheetState,
        leverageCurrency,
        maxLeverage,
        selectedLeverage,
        currentLeverage,
        canChangeLeverage,
        stateHolder::hideLeverageSheet,
        viewModel::updateLeverage
    )

    IsolationBottomSheet(
        stateHolder.isIsolationSheetVisible.value,
        stateHolder::hideIsolationSheet
    )
}
