package jalterel.usecase

import app.config.ConfigRepository
import app.core.ApiResult
import app.core.Outcome
import app.jalterel.QtFeeSummaryData
import app.jalterel.QtTradeResult
import app.jalterel.repo.QtRepoImpl
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import ralrevik.application.ui.exchange.TradeManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.FeeItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The quick-trade buy/sell work for one pair: its data and live prices ([state]), the user's
 * wallet ([balances]), the pair's fee lists (cached per side and order type in [feeCache]), the
 * fee summary of an order and the order itself, through [repository].
 */
class QtBuySellUseCaseImpl(
    val repository: QtRepoImpl,
    val scope: CoroutineScope,
) {
    val logger: Logger = Logger.withTag("QtBuySellUseCase")
    val state = MutableStateFlow(QtBuySellState())

    /** The user's quick-trade wallet (currency to amount); null until loaded. */
    val balances = MutableStateFlow<Map<String, Double>?>(null)

    val feeCache = HashMap<String, List<FeeItem>>()
    val feeCalculator = FeeCalculator(logger)

    var pairBase: String? = null
        private set
    var pairQuote: String? = null
        private set

    private var priceJob: Job? = null

    /** The pair's coin and quote currency, as the limit summary names them. */
    val baseCoin: String? get() = pairBase
    val quoteCoin: String? get() = pairQuote

    /** Told to keep the pair's fee data once the pair is known (none unless one is set). */
    var configRepository: ConfigRepository? = null

    /** Works the market summary out again when the price moves (set by the market summary). */
    var priceChangeHandler: ((Double, Double) -> Unit)? = null

    private var summaryJob: Job? = null
    private var pairJob: Job? = null

    /**
     * Loads the pair [base]/[quote] (its limits and decimals): from the pairs the app holds, or
     * else from the server; then starts its price feed and loads the wallet. A pair that is not
     * traded ends in an error.
     */
    fun init(base: String, quote: String) {
        pairBase = base.uppercase()
        pairQuote = quote.uppercase()
        state.update { it.copy(isLoading = true, error = null, pairInfo = null, pairPrices = null) }
        pairJob?.cancel()
        pairJob = scope.launch {
            val info = state.mapNotNull { it.pairInfo }.first()
            val live = repository.checkTradingAvailable()
            val coins = TradeManager.getInstance().instantTradePairs
                .filter { it.quoteCurrency == info.quoteCurrency && it.isOTCTradeEnabled }.map { it.tradeCurrency }
            state.update { it.copy(config = QtConfig(live, coins), tradeStatus = tradeStatusOf(live, it.pairPrices != null)) }
            listenPrices(info.coinCode, info.quoteCurrency)
            loadBalances()
        }
        scope.launch {
            ListenPairInfoContinuation(this@QtBuySellUseCaseImpl, base, quote, repository.loadedPair(base, quote)?.let(::pairInfoOf))()
        }
    }

    /** The pair as quick trade shows it: its limits and the decimals of its amounts and prices. */
    fun pairInfoOf(pair: InstantTradePair): QtBuySellState.PairInfo {
        val quoteDecimals = pair.denominationCurrencyDisplayDecimalPlaces
        val coinDecimals = pair.tradeCurrencyDisplayDecimalPlaces
        // The limit form's messages name amounts by baseSymbol and quantities by quoteSymbol.
        return QtBuySellState.PairInfo(
            id = pair.pairId.toLong(), name = pair.currencyName, pairName = pair.tradePairName,
            coinCode = pair.tradeCurrency, quoteCurrency = pair.quoteCurrency,
            baseSymbol = pair.quoteCurrency, quoteSymbol = pair.tradeCurrency,
            minimum = pair.minimumTradeAmount?.toDouble(), maximum = pair.maximumTradeAmount?.toDouble(),
            amountScale = quoteDecimals, quantityScale = coinDecimals,
            buyPrecision = quoteDecimals, sellPrecision = coinDecimals,
            decimals = coinDecimals, maxDecimals = quoteDecimals,
            isComplete = false, isPaymentUpdated = true,
            minMarketOrder = pair.minimumTradeAmount?.toDouble(), maxMarketOrder = pair.maximumTradeAmount?.toDouble(),
            marketCurrency = pair.quoteCurrency,
            minLimitOrder = pair.minSellQuantity?.toDouble(), limitCurrency = pair.tradeCurrency,
        )
    }

    /** Reads the wallet again (after an order, or when the screen reloads). */
    suspend fun loadBalances() {
        when (val result = repository.balances()) {
            is ApiResult.Success -> balances.value = result.data
            else -> logger.e { "Balances could not be loaded : $result" }
        }
    }

    /** Follows the pair's prices as the price channel stores them (until the scope ends). */
    private fun listenPrices(coin: String, quote: String) {
        priceJob?.cancel()
        repository.subscribeListing(quote)
        priceJob = repository.observeCoinPair(coin, quote)
            .filterNotNull()
            .onEach { row ->
                state.update {
                    it.copy(
                        pairPrices = QtBuySellState.PairPrices(row.buyPrice, row.sellPrice, row.buyPrice),
                        tradeStatus = tradeStatusOf(it.config?.isLiveTrading != false, true),
                    )
                }
                priceChangeHandler?.invoke(row.buyPrice, row.sellPrice)
            }
            .launchIn(scope)
    }

    /** Ready once a price is in while trading is open; closed trading says so. */
    private fun tradeStatusOf(live: Boolean, hasPrice: Boolean) =
        TradeStatus(isReady = live && hasPrice, message = if (live) null else "Quick trade is closed right now")

    /** The pair's charges for [side] and [type], from the cache when they were loaded before. */
    fun getFees(side: OrderSide, type: OrderType): Flow<Outcome<String, List<FeeItem>>> = flow {
        val cached = feeCache[side.name + "-" + type.value]
        if (cached != null) {
            emit(Outcome.Success(cached))
            return@flow
        }
        emit(Outcome.Loading)
        when (val result = repository.fetchJalteRelCoins("$pairBase-$pairQuote", side, type)) {
            is ApiResult.Success -> {
                feeCache[side.name + "-" + type.value] = result.data
                emit(Outcome.Success(result.data))
            }
            is ApiResult.Failure -> emit(Outcome.Failure(result.message ?: result.error ?: "Unable to fetch fees"))
            is ApiResult.Error -> emit(Outcome.Failure(result.message ?: "Unable to fetch fees"))
        }
    }

    /**
     * The fee summary of an order of [amount] (quote currency): a market order's at the live
     * price, worked out again while the price moves; a limit order's at [price].
     */
    fun calculateSummary(
        side: OrderSide,
        type: OrderType,
        price: Double,
        amount: Double,
        isGstEnabled: Boolean,
        isCompleteBalance: Boolean,
    ): Flow<Outcome<String, QtFeeSummaryData>> {
        if (type == OrderType.Limit) {
            return flow { calculateLimitPriceSummary(this@QtBuySellUseCaseImpl, isGstEnabled, side, price, amount, amount / price, isCompleteBalance) }
                .onStart { resetLimitPriceSummary(this@QtBuySellUseCaseImpl) }
                .catch { handleLimitPriceSummaryError(this@QtBuySellUseCaseImpl, it) }
        }
        dispose()
        val summaries = MutableSharedFlow<Outcome<String, QtFeeSummaryData>>(replay = 1)
        summaryJob = scope.launch { MarketPriceSummaryFlow(this@QtBuySellUseCaseImpl, side, amount, isGstEnabled, summaries)() }
        return summaries
    }

    /**
     * Places the order of [summary] and reloads the wallet: a market order fills at the server's
     * price, a limit order stays open until the price reaches it.
     */
    fun executeOrder(summary: QtFeeSummaryData): Flow<Outcome<String, QtTradeResult>> = flow {
        emit(Outcome.Loading)
        if (summary.type == OrderType.Market) {
            MarketTradeExecution(this@QtBuySellUseCaseImpl, summary.side, summary.marketPrice, summary.inputAmount, summary.inputQuantity)()
            loadBalances()
            return@flow
        }
        val result = repository.estimateJalteRel(
            pairBase.orEmpty(), pairQuote.orEmpty(), summary.side, summary.inputQuantity, summary.marketPrice, summary.type,
            if (summary.side == OrderSide.BUY) summary.inputAmount else 0.0,
        )
        when (result) {
            is ApiResult.Success -> {
                clear()
                emit(
                    Outcome.Success(
                        QtTradeResult(
                            finalAmount = result.data.totalAmount ?: 0.0,
                            quantity = result.data.quantity ?: 0.0,
                            price = result.data.price ?: 0.0,
                            side = summary.side,
                            type = summary.type,
                            statusCode = result.data.statusCode,
                        )
                    )
                )
            }
            is ApiResult.Failure -> {
                if (result.error?.isBalanceIssue == true) clear()
                emit(Outcome.Failure(result.message ?: "Order failed"))
            }
            is ApiResult.Error -> emit(Outcome.Failure(result.message ?: "Order failed"))
        }
        loadBalances()
    }

    /** Forgets the fee lists, so the next summary loads them again. */
    fun clear() {
        feeCache.clear()
    }

    /** Drops the market summary that follows the price. */
    fun dispose() {
        priceChangeHandler = null
        summaryJob?.cancel()
        summaryJob = null
    }
}
