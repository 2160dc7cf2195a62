/*
 * Loads the pair list from the repository into pairState and, as a socket listener, routes stream
 * updates into state flows, dropping those for pairs other than the recorded tradePairId or
 * depthPairId. Switching a pair's market or depth stream unsubscribes the previous one, waits 0.3
 * s, emits the subscribe and only then records the new id. reSubscribeLastEvents replays those
 * recorded ids after a connect, and the subscribed flag limits that to one run until a disconnect,
 * error, pause or reconnect clears it. A keep-alive loop checks both sockets every 10 s between
 * resume and pause, and toChartSeries turns the depth snapshot into (asks, bids) rows.
 */
package com.ralrevik.feature.future.listing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.ralrevik.common.ConnectionViewModel
import formatting.formatTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import app.brivavio.PairState
import logging.LogLevel
import app.common.NetworkMonitor
import repository.FPairRepository
import app.core.Outcome
import streamdata.MarketPrice
import streamdata.PairInfo
import prices.PriceInfo
import streamdata.Ticker
import streamdata.TradeScreenContent
import streaming.EventListenAction
import streaming.SocketListener
import streaming.SocketManager
import app.callbacks.StreamChannel
import streaming.SubscribeOrderBookAction
import streaming.UnsubscribeMarketAction
import streaming.UnsubscribeOrderBookAction
import app.trading.model.OrderBookUIInfo
import app.trading.model.TradesUIInfo
import progress.Progress
import util.formatPrice
import util.formatQuantity
import app.core.orZero

class FPairVM(
    private val fPairRepo: FPairRepository,
    val socket: SocketManager,
    networkMonitor: NetworkMonitor
) : ConnectionViewModel(networkMonitor), SocketListener, DefaultLifecycleObserver {

    /**
     * Cancelled before each new resubscription, so only the latest replay of events and
     * subscriptions keeps running.
     */
    private var resubscribeJob: Job? = null
    /**
     * Read by the keep-alive coroutine at the end of each round to decide whether another round is
     * scheduled.
     */
    private var keepSocketAliveFlag = false
    private var keepAliveJob: Job? = null
    /**
     * Only when true does the keep-alive loop check and reconnect the user socket.
     */
    var userSocketEnabled = false

    val pairState = MutableStateFlow(PairState())

    val tickerMap = MutableStateFlow<Map<String, PriceInfo>>(emptyMap())
    val orderBookState = MutableStateFlow<MarketPrice?>(null)
    val tradesState = MutableStateFlow<Ticker?>(null)
    val depthState = MutableStateFlow<TradeScreenContent?>(null)
    /**
     * Set once the listen events have been emitted for the current connection, and
     * reSubscribeLastEvents returns early while it is set.
     */
    private val subscribed = AtomicBoolean(false)
    val recentTradesState = MutableStateFlow<List<TradesUIInfo>>(emptyList())

    /**
     * The transfer the futures wallet opens with after the order sheet sent the user there:
     * whether it goes to the futures wallet, and whether the transfer sheet opens at once; null
     * when none is pending.
     */
    val pendingTransfer = MutableStateFlow<Pair<Boolean, Boolean>?>(null)

    /** The open pair's 24h ticker, under the name the pair screen reads it by. */
    val ticker: MutableStateFlow<Ticker?> get() = tradesState

    /** The open pair's order book levels, under the name the pair screen reads them by. */
    val orderBook: MutableStateFlow<TradeScreenContent?> get() = depthState

    /** The open pair's recent trades, under the name the pair screen reads them by. */
    val trades: MutableStateFlow<List<TradesUIInfo>> get() = recentTradesState

    /** Loads the pairs again (pull to refresh). */
    fun refresh() = loadData()

    /** The order book of the open pair as the order form lists it: (asks, bids), ten levels each. */
    val orderBookLevels: kotlinx.coroutines.flow.Flow<Pair<List<OrderBookUIInfo>, List<OrderBookUIInfo>>> =
        levels(10)

    /** The whole depth of the open pair: (asks, bids), every level. */
    val depthLevels: kotlinx.coroutines.flow.Flow<Pair<List<OrderBookUIInfo>, List<OrderBookUIInfo>>> =
        levels(-1)

    /**
     * Recomputes whenever the depth snapshot or the pair state changes, so a late-loaded pair list
     * reformats levels already shown; range -1 keeps every level.
     */
    private fun levels(range: Int): kotlinx.coroutines.flow.Flow<Pair<List<OrderBookUIInfo>, List<OrderBookUIInfo>>> =
        kotlinx.coroutines.flow.combine(depthState, pairState) { depth, state ->
        val pair = state.pairInfoMap()[state.depthPairId ?: state.tradePairId]
        // An unknown pair formats with 0 quantity and 2 price decimals; a null snapshot gives two
        // empty lists.
        depth?.toChartSeries(pair?.quantityDecimals ?: 0, pair?.priceDecimals ?: 2, range)?.let { Pair<List<OrderBookUIInfo>, List<OrderBookUIInfo>>(it.first, it.second) } ?: Pair(emptyList<OrderBookUIInfo>(), emptyList<OrderBookUIInfo>())
    }

    /** Starts the order book of [coin] (the order form's name for [startListenOderBook]). */
    fun startListenOrderBook(coin: String, silent: Boolean) = startListenOderBook(coin, silent)

    /** The order form's back (whatever its [state]): its order book stops and the graph goes back. */
    fun onBackPressed(@Suppress("UNUSED_PARAMETER") state: app.future.buysell.BuySellUiState2, handleNav: (app.brivavio.nav.NavEvent) -> Unit) {
        // Passing true clears depthPairId, so a later reconnect does not resubscribe this book;
        // false for silent clears the shown trades and depth.
        stopListenOderBook(true, false)
        handleNav(app.brivavio.nav.NavEvent.Back)
    }


    /** Stops the open pair's trade stream (the pair screen is left). */
    fun stopListenPairInfo() = stopLastPairInfo(true, false)

    /** Asks the wallet screen for a transfer ([toFutures]: spot to futures), opening its sheet when [openSheet]. */
    fun prepareTransfer(toFutures: Boolean, openSheet: Boolean) {
        pendingTransfer.value = toFutures to openSheet
    }

    init {
        // Registered before any socket work, so the connection callbacks that follow reach this
        // view model.
        initConnectionListener()
        loadData()
        AppLogger.log("initSocket")
        val socketLog = socket.logger
        if (socketLog.config.minLevel <= LogLevel.Debug) {
            socketLog.log(LogLevel.Debug, socketLog.tag, "Add Listener : $this", null)
        }
        // The listener is added before connect, so the onSocketConnected that follows reaches this
        // view model and resubscribes.
        socket.listeners.add(this)
        if (socket.publicSocket().isConnected) {
            AppLogger.log("initSocket : already connected")
            // Cleared first because reSubscribeLastEvents returns early while the flag is set.
            subscribed.set(false)
            reSubscribeLastEvents()
        } else {
            AppLogger.log("initSocket : connecting")
            socket.connect()
        }
    }

    /**
     * Each round cancels the pending job, waits 10 s, reconnects whichever socket is down, then
     * calls itself with the current flag, so rounds repeat until the flag is false. Passing false
     * cancels the pending round and returns.
     */
    fun keepSocketAlive(isKeep: Boolean) {
        keepSocketAliveFlag = isKeep
        AppLogger.log("keepSocketAlive : $isKeep")
        if (!keepSocketAliveFlag) {
            keepAliveJob?.cancel()
            return
        }
        AppLogger.log("keepSocketAlive : Checking Socket Connection")

        // Cancelling first keeps a single loop running even when this is called again mid-wait.
        keepAliveJob?.cancel()
        keepAliveJob = viewModelScope.launch {
            delay(10.seconds)
            // Read after the 10-second wait, so the user-socket decision below uses the current
            // state. While userSocketEnabled is false this is always true and the user socket is
            // never reconnected.
            val isSocketConnected =
                userSocketEnabled.not() || socket.clients.userSocket?.isConnected ?: false
            // The public socket is checked whatever userSocketEnabled holds.
            if (socket.publicSocket().isConnected.not()) {
                AppLogger.log("keepSocketAlive : Reconnecting Public Socket")
                reconnectPublicSocket()
            }
            if (isSocketConnected.not()) {
                AppLogger.log("keepSocketAlive : Reconnecting User Socket")
                socket.reconnectUserSocket()
            }
            // Self-Calling in a loop untill set flag is false
            keepSocketAlive(keepSocketAliveFlag)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disconnecting here ends the streams once the view model is gone.
        socket.disconnect()
    }

    override fun onTickerUpdate(payload: Map<String, PriceInfo>) {
        tickerMap.value = payload
    }

    override fun onOrderBookUpdate(payload: MarketPrice) {
        // Drops updates for any pair but tradePairId, such as messages still arriving for a pair
        // just left.
        if (pairState.value.tradePairId == payload.pairId) orderBookState.value = payload
    }

    override fun onTradeUpdate(payload: Ticker) {
        if (pairState.value.tradePairId == payload.pairId) tradesState.value = payload
    }

    override fun onDepthUpdate(payload: TradeScreenContent) {
        // Depth is matched against depthPairId, which can differ from tradePairId.
        if (pairState.value.depthPairId == payload.pairId) depthState.value = payload
    }


    override fun onSocketConnected() {
        AppLogger.log("Socket : Connected")
        reSubscribeLastEvents()
    }

    override fun onSocketDisconnected() {
        AppLogger.log("Socket : Disconnected")
        socket.disconnect()
        // Clearing the flag lets the next onSocketConnected replay the subscriptions.
        subscribed.set(false)
    }

    override fun onError() {
        subscribed.set(false)
        AppLogger.log("Socket : Error")
    }

    override fun onConnectivityChange(isConnected: Boolean) {
        // Only reloads when the last load failed; a reconnect after a successful load does nothing
        // here.
        if (isConnected && pairState.value.progress is Progress.Error) loadData()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        AppLogger.log("Future App Paused")
        // Lets the next reSubscribeLastEvents run again.
        subscribed.set(false)
        keepSocketAlive(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        AppLogger.log("Future App Resumed")
        keepAliveJob?.cancel()
        // Starts the loop 1 s after resume, so the first connection check comes about 11 s after
        // resume.
        keepAliveJob = viewModelScope.launch {
            delay(1.seconds)
            keepSocketAlive(true)
        }
    }

    fun reconnectPublicSocket() {
        // When the public socket is connected only the resubscription is tried, which does nothing
        // while subscribed is set. Otherwise the flag is cleared and connect is called, and
        // onSocketConnected then resubscribes.
        viewModelScope.launch(Dispatchers.IO) {
            if (socket.publicSocket().isConnected) {
                reSubscribeLastEvents()
            } else {
                subscribed.set(false)
                socket.connect()
            }
        }
    }

    fun startListenOderBook(pairId: String, silent: Boolean) {
        // Returns without subscribing when the pair is not in the loaded list or has no depth
        // values; the first depth value is the one used.
        val depth = pairState.value.pairInfoMap()[pairId]?.depths?.firstOrNull() ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // This unsubscribes the depth of the current depthPairId, and passing false leaves
            // depthPairId in place until it is replaced below.
            stopListenOderBook(false, silent)
            delay(0.3.seconds)
            val socketLog = socket.logger
            if (socketLog.config.minLevel <= LogLevel.Debug) {
                socketLog.log(
                    LogLevel.Debug,
                    socketLog.tag,
                    "Subscribe Order And Trade Book : pairId : $pairId depth : $depth",
                    null
                )
            }
            // The event could not be sent, so the public socket is reconnected
            if (!socket.emit(SubscribeOrderBookAction(0, pairId, depth))) {
                reconnectPublicSocket()
            }

            AppLogger.log("startListenOderBook - PairId : $pairId | Depth : $depth")
            // The id is recorded only after the emit, even a failed one, so the next
            // resubscription retries this pair. Depth updates for the new pair are dropped until
            // this line runs.
            pairState.update { it.copy(depthPairId = pairId) }

        }
    }

    fun stopListenOderBook(updateId: Boolean, silent: Boolean) {
        // Does nothing when no depth stream is recorded or its pair is not in the loaded list.
        val pairId = pairState.value.depthPairId ?: return
        val depth = pairState.value.pairInfoMap()[pairId]?.depths?.firstOrNull() ?: return

        AppLogger.log("stopListenOderBook - PairId : $pairId || Depth : $depth")

        // Silent keeps the shown trades and depth in place, as during a resubscription.
        if (silent.not()) {
            recentTradesState.value = emptyList()
            depthState.value = null
        }

        val socketLog = socket.logger
        if (socketLog.config.minLevel <= LogLevel.Debug) {
            socketLog.log(
                LogLevel.Debug,
                socketLog.tag,
                "Unsubscribe Order And Trade Book : pairId : $pairId depth : $depth",
                null
            )
        }
        if (!socket.emit(UnsubscribeOrderBookAction(0, pairId, depth))) {
            reconnectPublicSocket()
        }
        if (updateId) pairState.update { it.copy(depthPairId = null) }
    }

    fun startListenPairInfo(pairId: String, silent: Boolean) {
        // The stop, delay and subscribe steps run in a coroutine, so this returns before
        // tradePairId changes.
        viewModelScope.launch(Dispatchers.IO) {
            StartListenPairInfoJob(
                vm = this@FPairVM,
                silent = silent,
                pairId = pairId
            ).run()
        }
    }

    fun stopLastPairInfo(updateId: Boolean, silent: Boolean) {
        // Does nothing when no market stream is recorded.
        val pairId = pairState.value.tradePairId ?: return
        AppLogger.log("stopLastPairInfo : Pair Id - $pairId | Silent - $silent")

        val socketLog = socket.logger
        if (socketLog.config.minLevel <= LogLevel.Debug) {
            socketLog.log(
                LogLevel.Debug,
                socketLog.tag,
                "Unsubscribe Market And Ticker : pairId : $pairId",
                null
            )
        }
        if (!socket.emit(UnsubscribeMarketAction(pairId, 0))) {
            reconnectPublicSocket()
        }
        if (silent.not()) {
            orderBookState.value = null
            tradesState.value = null
        }
        // A replacing subscription passes false, keeping the old id until StartListenPairInfoJob
        // records the new one.
        if (updateId) {
            AppLogger.log("stopLastPairInfo : pairId cleared")
            pairState.update { it.copy(tradePairId = null) }
        }
    }

    private fun loadData() {
        // Each call starts another collector in viewModelScope. Loading clears errorMessage, while
        // a failure keeps the previously loaded pairs in place.
        fPairRepo.getPairs().flowOn(Dispatchers.IO).onEach {
            when (it) {
                is Outcome.Success -> pairState.update { state ->
                    state.copy(progress = Progress.Success, pairInfos = it.data)
                }

                is Outcome.Failure -> pairState.update { state ->
                    state.copy(progress = Progress.Error, errorMessage = it.message)
                }

                Outcome.Loading -> pairState.update { state ->
                    state.copy(progress = Progress.Loading, errorMessage = "")
                }
            }
        }.launchIn(viewModelScope)

    }

    fun setSearchQuery(query: String) {
        pairState.update { it.copy(searchQuery = query) }
    }

    fun reSubscribeLastEvents() {
        AppLogger.log("reSubscribeLastEvents")

        // Reached from init, connect, reconnect and the keep-alive loop, so this flag makes only
        // the first call after a reset do the work.
        if (subscribed.get()) {
            AppLogger.log("reSubscribeLastEvents : already subscribed")
            return
        } else subscribed.set(true)

        resubscribeJob?.cancel()
        resubscribeJob = viewModelScope.launch(Dispatchers.IO) {
            val socketLog = socket.logger
            if (socketLog.config.minLevel <= LogLevel.Debug) {
                socketLog.log(LogLevel.Debug, socketLog.tag, "On Events", null)
            }
            // One listen event per StreamChannel entry; failed emits are not acted on here.
            StreamChannel.entries.forEach {
                if (socketLog.config.minLevel <= LogLevel.Debug) {
                    socketLog.log(LogLevel.Debug, socketLog.tag, "On Events : $it", null)
                }
                socket.emit(EventListenAction(0, it, socket))
            }

            // Replays the recorded subscriptions silently, so the screen keeps its data; each call
            // first unsubscribes the same pair, then subscribes it again.
            if (pairState.value.tradePairId != null) {
                startListenPairInfo(pairState.value.tradePairId ?: "", true)
            }

            if (pairState.value.depthPairId != null) {
                startListenOderBook(pairState.value.depthPairId ?: "", true)
            }
        }
    }

    override fun onPairInfoUpdate(payload: PairInfo) {
        val currentPairId = pairState.value.depthPairId
        // Trades are kept only for the pair whose depth stream is open.
        if (currentPairId != payload.pairId) return

        val pairInfo = pairState.value.pairInfoMap()[payload.pairId] ?: return
        val last = recentTradesState.value

        // The arrow goes up for the first trade or a price above the newest one: with the newest
        // at 100.0, a trade at 100.5 gives true and one at 100.0 gives false.
        val isAscending = last.isEmpty() || payload.price > last[0].priceValue
        val newItem = TradesUIInfo(
            payload.price.formatPrice(pairInfo.priceDecimals),
            payload.quantity.formatQuantity(pairInfo.quantityDecimals),
            payload.time.formatTime(),
            payload.price,
            isAscending
        )
        // A trade equal to the newest item is skipped, and the check is repeated inside update
        // against a change made meanwhile.
        if (last.getOrNull(0) != newItem) {
            // The new item goes in front; a list of more than 40 is first cut to 39, so 41 items
            // become 40, while 40 items become 41.
            recentTradesState.update {
                if (it.getOrNull(0) == newItem) it
                else listOf(newItem) + (if (it.size > 40) it.take(39) else it)
            }
        }
    }

    companion object {
        /**
         * Rows with fewer than two values are skipped. The bar fraction is quantity over
         * depthSize: with a largest quantity of 5.0, a level of 2.0 gives 0.4.
         */
        private fun ArrayList<List<Double>>.toChartPoints(
            dec: Int,
            precisionDec: Int,
            depthSize: Double
        ) = arrayListOf<OrderBookUIInfo>().apply {
            this@toChartPoints.forEach {
                val data = if (it.size > 1) OrderBookUIInfo(
                    it.firstOrNull().formatPrice(dec),
                    it.getOrNull(1).formatQuantity(precisionDec),
                    (it.getOrNull(1).orZero() / depthSize).toFloat()
                ) else null
                data?.let(::add)
            }
        }

        /**
         * The largest quantity, the second value of a row; an empty list gives 0.0.
         */
        private fun ArrayList<List<Double>>.maxValue() =
            maxOfOrNull { it.getOrNull(1).orZero() } ?: 0.0

        @JvmStatic
        fun TradeScreenContent.toChartSeries(
            decPlaces: Int,
            prec: Int,
            range: Int
        ): Pair<ArrayList<OrderBookUIInfo>, ArrayList<OrderBookUIInfo>> {

            // Asks keep their order and the first range levels; bids are reversed before taking,
            // so their levels come from the end of bidLevels.
            val firstData = if (range != -1) askLevels.take(range) else askLevels
            val asks = firstData.filterTo(ArrayList()) { it.size > 1 }

            val reversedBids = bidLevels.reversed()
            val depthAll = if (range != -1) reversedBids.take(range) else reversedBids
            val bids = depthAll.filterTo(ArrayList()) { it.size > 1 }

            // Each side is scaled to its own largest quantity, so the biggest level on each side
            // gets a fraction of 1.0.
            val maxAsk = asks.maxValue()
            val maxBid = bids.maxValue()

            // prec goes to dec, which formats the price, and decPlaces goes to precisionDec, which
            // formats the quantity; levels passes priceDecimals as prec and quantityDecimals as
            // decPlaces.
            val askPoints = asks.toChartPoints(
                dec = prec, precisionDec = decPlaces, depthSize = maxAsk
            )

            val bidPoints = bids.toChartPoints(
                dec = prec, precisionDec = decPlaces, depthSize = maxBid
            )

            return askPoints to bidPoints
        }
    }
}
