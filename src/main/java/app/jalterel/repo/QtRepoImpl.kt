package app.jalterel.repo

import app.cash.sqldelight.coroutines.asFlow
import app.core.ApiResult
import app.jalterel.socket.JalteRelSocket
import app.preferences.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.core.Outcome
import app.dralaro.CoinsByQuoteCurrencyFlow
import app.dralaro.DralaRoRepositoryImpl
import app.dralaro.InstantCoinFlow
import app.dralaro.QuoteCurrenciesFlow

import app.jalterel.QtTradeData
import app.jalterel.QtTradeError
import app.jalterel.network.QtApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import jalterel.response.PairFeeResponse
import jalterel.usecase.OrderSide
import jalterel.usecase.OrderType
import kotlinx.coroutines.flow.flow
import me.FeeBreakdown
import me.FeeItem
import me.FeeType
import ralrevik.application.ui.exchange.TradeManager
import ui.callbacks.ApiClient
import ui.callbacks.ChartSettings
import ui.callbacks.FocusCallbackLambda
import co.touchlab.kermit.Logger
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair

/**
 * [QtRepository] on the exchange's quick-trade API ([api], [apiClient]) and the coins that the
 * price feed keeps on the device ([dralaRoRepository], fed by [jalteRelSocket]). Pairs travel as "BTC_INR".
 */
class QtRepoImpl(
    private val qtApi: QtApi,
    private val apiClient: ApiClient,
    val dralaRoRepository: DralaRoRepositoryImpl,
    scope: CoroutineScope,
) : QtRepository {

    /** The app's settings (the user's home currency names the price channel). */
    val preferences = AppPreferences()

    /** The price channel of the quote currency being watched; its coins are stored as they come. */
    val jalteRelSocket = JalteRelSocket(scope)

    init {
        jalteRelSocket.responses
            .onEach { SubscribeSocketResponseLambda(it, this).run() }
            .launchIn(scope)
    }

    /**
     * Watches the prices of the pairs quoted in [quoteCurrency] (channel
     * qt/trending/<home currency>/<quote>/data): their coins are stored, so [observeCoinPair] follows them.
     */
    fun subscribeListing(quoteCurrency: String) {
        jalteRelSocket.scope.launch { SubscribeListingLambda(this@QtRepoImpl, quoteCurrency).run() }
    }

    /** The favourite calls, as [GetFavCoinsLambda] and [ToggleFavCoinLambda] read them. */
    val api = QtFavouritesApi(qtApi)

    /** Quick trade is open when at least one of the loaded pairs may be traded. */
    override suspend fun checkTradingAvailable(): Boolean =
        TradeManager.getInstance().instantTradePairs.any { it.isOTCTradeEnabled }

    /**
     * Places an order of [rawAmount] coins of [baseCoin]/[quoteCoin] at [rawRate] (the limit price;
     * a market order fills at the server's price). The last argument is the total the order may
     * pay (a market buy's amount). A refusal about the balance is marked [QtTradeError.isBalanceIssue].
     */
    override suspend fun estimateJalteRel(
        baseCoin: String, quoteCoin: String, side: OrderSide, rawAmount: Double, rawRate: Double, orderType: OrderType, expiry: Double,
    ): ApiResult<QtTradeError, QtTradeData> =
        when (val result = qtApi.placeOrder(pairKey(baseCoin, quoteCoin), side.name, rawRate, rawAmount, orderType.value, expiry)) {
            is ApiResult.Success -> {
                val trade = result.data.data
                ApiResult.Success(
                    QtTradeData(
                        orderId = trade?.orderId ?: 0L,
                        price = trade?.price,
                        quantity = trade?.qty,
                        tradeValue = trade?.tradeValue,
                        fees = trade?.fees,
                        tdsValue = trade?.tdsValue,
                        totalAmount = trade?.totalAmount,
                        statusCode = result.data.code,
                    )
                )
            }
            is ApiResult.Failure -> {
                val message = result.error?.errorMessage ?: result.message
                ApiResult.Failure(
                    QtTradeError(
                        isBalanceIssue = message?.contains("balance", ignoreCase = true) == true,
                        isPriceUpdated = false,
                        buyRate = null,
                        sellRate = null,
                        statusCode = result.error?.statusCode ?: 0,
                    ),
                    message,
                )
            }
            is ApiResult.Error -> ApiResult.Failure(null, result.message)
        }

    /** The user's favourite pairs, as one request. */
    @Suppress("UNCHECKED_CAST")
    override fun observeFavCoins(): QtCallFlow = flow<Any?> {
        emit(Outcome.Loading)
        GetFavCoinsLambda(this, this@QtRepoImpl).run()
    } as QtCallFlow

    /** Marks or unmarks [coinId] as a favourite; Success(true) when it is one afterwards. */
    @Suppress("UNCHECKED_CAST")
    override fun toggleFavCoin(coinId: Long): QtCallFlow = flow<Any?> {
        emit(Outcome.Loading)
        ToggleFavCoinLambda(this, this@QtRepoImpl, coinId).run()
    } as QtCallFlow

    /**
     * The charges of trading on the pair [baseCoin] ("BTC-INR") on [side] with [orderType]: one
     * [FeeType.Fee] item per fee slab (its percentage in [FeeItem.fee], its range in the breakdown
     * lines "slabStart" and "slabEnd"), then the pair's taxes (GST, TDS) by percentage.
     */
    override suspend fun fetchJalteRelCoins(
        baseCoin: String,
        side: OrderSide,
        orderType: OrderType
    ): ApiResult<String, List<FeeItem>> =
        when (val result = qtApi.getPairFee(baseCoin, side.name, orderType.value)) {
            is ApiResult.Success -> ApiResult.Success(feeItems(result.data.data))
            else -> ApiResult.Failure(failureMessage(result), failureMessage(result))
        }

    override fun observeCoinPair(baseCoin: String, quoteCoin: String): InstantCoinFlow =
        InstantCoinFlow(
            dralaRoRepository.dao.selectByCoinCodeAndQuoteCurrency(baseCoin, quoteCoin).asFlow(),
            dralaRoRepository, baseCoin, quoteCoin,
        )

    override fun observeCoinsByQuoteCurrency(quoteCurrency: String): CoinsByQuoteCurrencyFlow =
        CoinsByQuoteCurrencyFlow(dralaRoRepository.dao.selectByQuoteCurrency(quoteCurrency).asFlow())

    override fun observeQuoteCurrencies(): QuoteCurrenciesFlow =
        QuoteCurrenciesFlow(dralaRoRepository.dao.selectQuoteCurrencies().asFlow())

    /** The user's quick-trade wallet (currency to amount), GET api/v1/instant/balances. */
    suspend fun balances(): ApiResult<String, Map<String, Double>> = try {
        val reply: FocusCallbackLambda<Map<String, Double>> =
            apiClient.authenticatedClient().get("${apiClient.baseUrl}api/v1/instant/balances").body()
        ApiResult.Success(reply.data.orEmpty())
    } catch (e: Exception) {
        ApiResult.Failure(e.message, e.message)
    }

    /**
     * The quick-trade pair [base]/[quote] as the pair list gives it (loaded from
     * GET api/v1/instant/pairs when the app holds none yet), or null when it is not traded.
     */
    suspend fun pair(base: String, quote: String): InstantTradePair? {
        val manager = TradeManager.getInstance()
        if (manager.instantTradePairs.isEmpty()) {
            runCatching {
                val reply: FocusCallbackLambda<JsonObject> = apiClient.publicClient().get("${apiClient.baseUrl}api/v1/instant/pairs").body()
                val pairs = reply.data?.get("pairs")?.jsonArray.orEmpty().map { it.jsonObject }.map { p ->
                    InstantTradePair(
                        p.int("pairId"), p.text("tradePairName"), p.text("tradeCurrency"), p.text("quoteCurrency"),
                        p.text("currencyName"), p.bool("isCryptoToCrypto"), p.bool("isOTCTradeEnabled"), p.text("iconSelectorNormal"),
                        p.int("denominationCurrencyDisplayDecimalPlaces"), p.int("tradeCurrencyDisplayDecimalPlaces"),
                        p.decimal("minimumTradeAmount"), p.decimal("maximumTradeAmount"), p.decimal("minSellQuantity"),
                    )
                }
                manager.setInstantTradePairs(pairs)
            }.onFailure { logger.w(it) { "Quick trade pairs could not be loaded" } }
        }
        return loadedPair(base, quote)
    }

    /** The quick-trade pair [base]/[quote] among the pairs the app holds now, or null. */
    fun loadedPair(base: String, quote: String): InstantTradePair? =
        TradeManager.getInstance().instantTradePairs.firstOrNull {
            it.tradeCurrency.equals(base, true) && it.quoteCurrency.equals(quote, true)
        }

    private val logger = Logger.withTag("QtRepository")

    private fun JsonObject.text(name: String) = this[name]?.jsonPrimitive?.contentOrNull.orEmpty()
    private fun JsonObject.int(name: String) = this[name]?.jsonPrimitive?.intOrNull ?: 0
    private fun JsonObject.bool(name: String) = this[name]?.jsonPrimitive?.booleanOrNull ?: false
    private fun JsonObject.decimal(name: String) = this[name]?.jsonPrimitive?.contentOrNull?.toBigDecimalOrNull()

    private fun pairKey(base: String, quote: String) = base.uppercase() + "_" + quote.uppercase()

    private fun feeItems(response: PairFeeResponse?): List<FeeItem> {
        val slabs = response?.feeSlabs.orEmpty().mapIndexed { index, slab ->
            FeeItem(
                id = index.toLong(), title = "Fee", subtitle = slab.market, amount = slab.fees ?: 0.0, fee = slab.fees ?: 0.0,
                type = FeeType.Fee,
                breakdown = listOf(FeeBreakdown("slabStart", slab.slabStart ?: 0.0), FeeBreakdown("slabEnd", slab.slabEnd ?: Double.MAX_VALUE)),
            )
        }
        val taxes = response?.fees.orEmpty().mapIndexedNotNull { index, charge ->
            val type = when (charge.name?.uppercase()) {
                "GST" -> FeeType.Gst
                "TDS" -> FeeType.Tds
                else -> return@mapIndexedNotNull null
            }
            FeeItem((slabs.size + index).toLong(), charge.name.orEmpty(), null, charge.percentage ?: 0.0, charge.percentage ?: 0.0, type)
        }
        return slabs + taxes
    }

    private fun failureMessage(result: ApiResult<ChartSettings<String>, Any?>): String = when (result) {
        is ApiResult.Failure -> result.error?.errorMessage ?: result.message ?: "Something went wrong"
        is ApiResult.Error -> result.message ?: "Something went wrong"
        is ApiResult.Success -> ""
    }
}
