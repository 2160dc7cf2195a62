package app.future.buysell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.ExchangeType
import app.core.orZero
import app.trading.enums.PositionDirection
import feature.future.FutureState
import feature.future.UserState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt
import app.core.ApiResult
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.FutureUiState
import model.OrderBookState
import pairs.PairInfo
import repository.OrderRepository
import repository.PositionRepository
import repository.WalletRepository
import socket.SocketCallbacks
import ke.BalanceUpdateData as AccountData
import streamdata.MarketPrice
import ke.OrderData as OrderUpdate
import prices.PriceInfo
import ke.TradeData

class FBuySellViewModel(
    private val orderRepo: OrderRepository,
    private val positionRepo: PositionRepository,
    private val wallet: WalletRepository,
) : ViewModel(), SocketCallbacks {

    /**
     * While this is null, both PnL figures treat the mark price as zero.
     */
    var markPrice: Double? = null

    val uiState = MutableStateFlow(BuySellUiState2())

    /**
     * The userState collection runs on IO for the lifetime of viewModelScope. Each emission starts
     * its own coroutine in updateUserState.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            FutureState.userState.collect { userState ->
                updateUserState(userState)
            }
        }
    }

    private fun updateUserState(userState: UserState) {
        viewModelScope.launch {
            UpdateUserStateJob(this@FBuySellViewModel, userState).run()
        }
    }

    internal fun placeOrderAndUpdate(orderBookState: OrderBookState?, pairInfo: PairInfo?) {
        viewModelScope.launch {
            if (orderBookState != null) {
                reloadData()
            }
        }
    }

    /**
     * A direction other than LONG, including null, takes the short formula. For example, with mark
     * 110, size 2 and entryValue 200, LONG gives 20 and the other branch gives -20.
     */
    fun getUnrealizedPnl(): Double {
        val position = uiState.value.position
        return if (position?.direction == PositionDirection.LONG) {
            markPrice.orZero() * getPositionSize() - uiState.value.position?.entryValue.orZero()
        } else {
            val entryValue = uiState.value.position?.entryValue.orZero()
            entryValue - getPositionSize() * markPrice.orZero()
        }
    }

    /**
     * Example: entryPrice 100, margin 50, size 2, LONG, marketFee 0, takerFee 1, leverage 1. That
     * gives pnl = (100 - 50/2) * 0.01 = 0.75, and the result is |2 * 0.75 / 1| = 1.5. The result
     * is never negative.
     */
    fun getPnlPercent(): Double {
        val entryPrice = uiState.value.position?.entryPrice.orZero()
        val margin = getAvailableMargin().orZero()
        val size = getPositionSize().orZero()
        val positionDirection = uiState.value.position?.direction
        val positionSides = (if (positionDirection == PositionDirection.LONG) 1 else -1).toDouble()
        val market = uiState.value.pairInfo?.marketFee.orZero()
        val taker = uiState.value.pairInfo?.takerFee.orZero()

        val pnl = taker * (entryPrice - margin / ((market * 1.0 / 100.0 + 1.0) * positionSides * size)) * 0.01
        val signedPnl = pnl * (if (uiState.value.position?.direction == PositionDirection.LONG) 1 else -1)
        // When no leverage is set, the divisor is 1.
        val leverage = uiState.value.leverage?.first ?: 1

        return Math.abs(getPositionSize().orZero() * (signedPnl / leverage))
    }

    fun getPositionSize(): Double {
        return uiState.value.position?.size.orZero()
    }

    fun getAvailableMargin(): Double {
        return uiState.value.position?.margin.orZero()
    }

    /**
     * The two wallet fetches run as concurrent child coroutines. The order, history and position
     * fetches then run in sequence, each in its own try so that one failing does not skip the
     * rest.
     */
    fun reloadData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                launch {
                    try { wallet.getQTWallet(isOveride = true) } catch (e: Exception) {}
                }
                launch {
                    try { wallet.getFUWallet(ExchangeType.USER_INPUT) } catch (e: Exception) {}
                }
            } catch (e: Exception) {
            }

            try {
                orderRepo.getOrders()
            } catch (e: Exception) {
            }

            try {
                orderRepo.getOrderHistory()
            } catch (e: Exception) {
            }

            try {
                positionRepo.getPositions()
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        /** The leverage a pair starts at. */
        const val DEFAULT_LEVERAGE = 10

        /** How far from the last price a limit price may be (10%). */
        const val PRICE_BAND = 0.1

        /**
         * Returns null until pairInfo is set.
         */
        fun selectedPairName(vm: FBuySellViewModel): String? = vm.uiState.value.pairInfo?.symbol
    }

    // ─── The order form's joins: the master and pair state, the ticker, leverage and orders ───

    /** Keeps the form's state in step with what the wallet and position loads bring. */
    init {
        viewModelScope.launch {
            wallet.futuresWallet.collect { fWallet ->
                uiState.update { it.copy(availableBalance = fWallet?.availableBalance.orZero()) }
            }
        }
        viewModelScope.launch {
            positionRepo.positions.collect { positions ->
                uiState.update { state ->
                    val position = positions.firstOrNull { it.symbol == state.pairInfo?.symbol }
                    // The leverage of an open position is the position's; it can't change while it is open.
                    state.copy(
                        position = position,
                        leverage = position?.let { it.leverage to true } ?: state.leverage,
                        leverageEditable = position == null,
                    )
                }
            }
        }
    }

    /**
     * The master state changed: a signed-in user with a futures account is published as the shared
     * [UserState] (whose collection reloads the wallets, orders and positions); leverage applies
     * only then.
     */
    fun updateMasterState(state: FutureUiState) {
        val account = state.account
        FutureState.userState.value = UserState(account?.let { OrderBookState(state.name.orEmpty()) })
        uiState.update { it.copy(leverageEnabled = account != null) }
    }

    /** The pair's detail arrived: the form trades it, at an open position's leverage, else the leverage chosen so far (10x, within the pair's maximum, at first). */
    fun onPairDetailUpdate(pairInfo: PairInfo?) {
        uiState.update { state ->
            val max = pairInfo?.maxLeverage ?: DEFAULT_LEVERAGE
            val leverage = state.leverage?.let { it.first.coerceIn(1, max) to it.second } ?: (DEFAULT_LEVERAGE.coerceAtMost(max) to true)
            val position = positionRepo.positions.value.firstOrNull { it.symbol == pairInfo?.symbol }
            state.copy(
                pairInfo = pairInfo,
                leverage = position?.let { it.leverage to true } ?: leverage,
                position = position,
                leverageEditable = position == null,
            )
        }
    }

    /** The pair's last price: the mark price of PnL and market orders, and the centre of the limit price band. */
    fun onTickerUpdate(lastPrice: Double?) {
        markPrice = lastPrice
        uiState.update {
            it.copy(
                markPrice = lastPrice,
                priceRange = lastPrice?.let { p -> p * (1 - PRICE_BAND) to p * (1 + PRICE_BAND) },
            )
        }
    }

    /** The message was shown: it is not shown again. */
    fun onSocketReset() {
        uiState.update { it.copy(message = null) }
    }

    /** Pull to refresh: the master state, the pair's socket and the user's wallets, orders and positions. */
    fun refresh(masterVm: FutureMasterViewModel, pairVm: FPairVM) {
        masterVm.refreshData()
        pairVm.reconnectPublicSocket()
        reloadData()
    }

    /** The leverage sheet's choice: kept within 1x and the pair's maximum; the message closes the sheet. */
    fun updateLeverage(value: Float) {
        val max = uiState.value.pairInfo?.maxLeverage ?: DEFAULT_LEVERAGE
        val leverage = value.roundToInt().coerceIn(1, max)
        uiState.update {
            it.copy(
                leverage = leverage to true,
                message = Triple(true, "Leverage updated" to "Leverage set to ${leverage}x", true),
            )
        }
    }

    /**
     * Sends the order: [side] BUY or SELL, [type] MARKET or LIMIT, [quantity] in the coin, [price]
     * for a limit order, at the form's leverage. The outcome is the [BuySellUiState2.message];
     * a refusal for the balance also offers the transfer ([BuySellUiState2.canTransfer]).
     */
    suspend fun placeOrder(side: String, type: String, quantity: Double, price: Double?) {
        val state = uiState.value
        val pair = state.pairInfo?.symbol ?: return
        uiState.update { it.copy(isPlacingOrder = true, canTransfer = false) }
        val leverage = state.leverage?.first ?: 1
        val result = orderRepo.placeOrder(pair, side, type, quantity, price, leverage)
        val message = when (result) {
            is ApiResult.Success -> Triple(true, "Order placed" to
                "${if (side == "BUY") "Long" else "Short"} ${result.data.quantity} ${state.pairInfo.base} at ${result.data.price} (${result.data.status})", false)
            is ApiResult.Failure -> Triple(false, "Order failed" to (result.message ?: "The order was not placed"), false)
            is ApiResult.Error -> Triple(false, "Order failed" to (result.message ?: "The order was not placed"), result.shouldLogout)
        }
        val insufficient = result is ApiResult.Failure && result.message?.contains("Insufficient", ignoreCase = true) == true
        uiState.update { it.copy(isPlacingOrder = false, message = message, canTransfer = insufficient) }
        if (result is ApiResult.Success) reloadData()
    }

    // ─── Socket callbacks (no-op) ───
    override fun onOrderUpdate(data: OrderUpdate) {}
    /**
     * These callbacks are deliberately empty, so socket events do not change this view model's
     * state.
     */
    override fun onTickersUpdate(data: Map<String, PriceInfo>) {}
    override fun onTradeUpdate(data: TradeData) {}
    override fun onConnected() {}
    override fun onAccountUpdate(data: AccountData) {}
    override fun onBalanceUpdate(data: MarketPrice) {}
    override fun onReconnect() {}
    override fun onError() {}
}
