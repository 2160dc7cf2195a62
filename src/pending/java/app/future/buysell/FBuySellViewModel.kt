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
import model.OrderBookState
import pairs.PairInfo
import repository.OrderRepository
import repository.PositionRepository
import repository.WalletRepository
import socket.SocketCallbacks
import socket.data.AccountData
import socket.data.MarketPrice
import socket.data.OrderUpdate
import prices.PriceInfo
import socket.data.TradeData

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
                    wallet.getQTWallet(isOveride = true)
                }
                launch {
                    wallet.getFUWallet(ExchangeType.USER_INPUT)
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
        /**
         * Returns null until pairInfo is set.
         */
        fun selectedPairName(vm: FBuySellViewModel): String? = vm.uiState.value.pairInfo?.symbol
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
