package app.ui.position

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.PairState
import app.core.ApiResult
import app.core.Outcome
import app.future.PositionData
import app.futures.closeposition.ClosePositionSheetState
import app.trading.enums.OrderType
import app.trading.enums.PositionDirection
import formatting.AmountFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.FuturePosition
import repository.OrderRepository
import repository.PositionRepository
import repository.TpslRepository

/**
 * The open positions screen's view model: loads the positions ([positions]), closes one at market
 * or with a limit order, places a position's take-profit / stop-loss orders and moves its margin;
 * each request's progress and result go to [uiState].
 */
class FormScreen(
    private val positionRepo: PositionRepository,
    private val orderRepo: OrderRepository,
    private val tpslRepo: TpslRepository,
) : ViewModel() {

    private val state = MutableStateFlow(PriceUiState())
    val uiState: StateFlow<PriceUiState> get() = state

    private val positionList = MutableStateFlow<Outcome<String, List<PositionData>>>(Outcome.Loading)
    val positions: StateFlow<Outcome<String, List<PositionData>>> get() = positionList

    /** Loads the open positions into [positions], each with its pair's open TP/SL orders. */
    fun loadPositions() {
        viewModelScope.launch {
            positionList.value = when (val result = positionRepo.getPositions()) {
                is ApiResult.Success -> {
                    val replies = result.data.map { it.symbol }.distinct().map { tpslRepo.orders(it) }
                    when (val failed = replies.firstOrNull { it !is ApiResult.Success }) {
                        is ApiResult.Failure -> Outcome.Failure(failed.message ?: failed.error.orEmpty())
                        is ApiResult.Error -> Outcome.Failure(failed.message.orEmpty())
                        else -> {
                            val tpsl = replies
                                .flatMap { (it as? ApiResult.Success)?.data.orEmpty() }
                                .filter { it.status == "NEW" }
                            Outcome.Success(result.data.map { p -> p.toPositionData().copy(tpsl = tpsl.filter { it.positionId == p.positionId }) })
                        }
                    }
                }
                is ApiResult.Failure -> Outcome.Failure(result.message ?: result.error.orEmpty())
                is ApiResult.Error -> Outcome.Failure(result.message.orEmpty())
            }
        }
    }

    /** Forgets the last request's result, ready for the next one. */
    fun resetState() {
        state.update { it.copy(pairState = PairState.Empty, flag = null, pnl = PairState.Empty) }
    }

    /** The position the TP/SL sheet is open for. */
    fun selectPosition(position: PositionData) {
        state.update { it.copy(position = position) }
    }

    /**
     * Closes [sheet]'s quantity of [position] with the opposite side: at market (the result is the
     * realised PnL) or with a limit order at the sheet's price (the result is that price).
     */
    fun closePosition(position: PositionData?, sheet: ClosePositionSheetState) {
        if (position == null) return
        val quantity = sheet.quantity.value.toDoubleOrNull() ?: return
        val market = sheet.orderType.value == OrderType.MARKET
        val price = if (market) null else sheet.price.value.toDoubleOrNull() ?: return
        val side = if (position.direction == PositionDirection.LONG) "SELL" else "BUY"
        state.update { it.copy(pairState = PairState.Loading, flag = !market) }
        viewModelScope.launch {
            val result = orderRepo.placeOrder(
                position.symbol, side, if (market) "MARKET" else "LIMIT", quantity, price, position.leverage, reduceOnly = true,
            )
            val next: PairState<String> = when (result) {
                is ApiResult.Success -> {
                    val order = result.data
                    if (market) {
                        PairState.Success(AmountFormatter.format(position.unrealizedPnl(order.price) * quantity / position.quantity))
                    } else {
                        PairState.Success(AmountFormatter.format(order.price, sheet.decimalPlaces.intValue))
                    }
                }
                is ApiResult.Failure -> PairState.Failure(result.message ?: result.error.orEmpty())
                is ApiResult.Error -> PairState.Failure(result.message.orEmpty())
            }
            state.update { it.copy(pairState = next) }
            if (next is PairState.Success) loadPositions()
        }
    }

    /**
     * Places the take-profit ([takeProfit] for [tpQuantity]) and/or stop-loss ([stopLoss] for
     * [slQuantity]) orders of [position]; the result is the position's pair.
     */
    fun createTpsl(position: PositionData, takeProfit: Double?, tpQuantity: Double, stopLoss: Double?, slQuantity: Double) {
        state.update { it.copy(pairState = PairState.Loading, flag = null) }
        viewModelScope.launch {
            val next: PairState<String> = when (val result = tpslRepo.place(position.positionId, takeProfit, tpQuantity, stopLoss, slQuantity)) {
                is ApiResult.Success -> PairState.Success(position.symbol)
                is ApiResult.Failure -> PairState.Failure(result.message ?: result.error.orEmpty())
                is ApiResult.Error -> PairState.Failure(result.message.orEmpty())
            }
            state.update { it.copy(pairState = next, flag = null) }
        }
    }

    /**
     * Adds [margin] to the isolated position [positionId] ([add], the margin sheet's add side) or
     * takes it out (its reduce side); the result is the new margin.
     */
    fun updateMarginMode(add: Boolean, positionId: String, margin: String) {
        val amount = (margin.toDoubleOrNull() ?: 0.0) * (if (add) 1 else -1)
        state.update { it.copy(pnl = PairState.Loading) }
        viewModelScope.launch {
            val next: PairState<Double> = when (val result = positionRepo.updateMargin(positionId, amount, true)) {
                is ApiResult.Success -> PairState.Success(result.data)
                is ApiResult.Failure -> PairState.Failure(result.message ?: result.error.orEmpty())
                is ApiResult.Error -> PairState.Failure(result.message.orEmpty())
            }
            state.update { it.copy(pnl = next) }
            if (next is PairState.Success) loadPositions()
        }
    }
}

/** The server's position as the position rows read it. */
internal fun FuturePosition.toPositionData(): PositionData = PositionData(
    symbol = symbol,
    quantity = size,
    entryPrice = entryPrice,
    positionId = positionId,
    direction = direction,
    leverage = leverage,
    margin = margin,
    liquidationPrice = liquidationPrice,
)
