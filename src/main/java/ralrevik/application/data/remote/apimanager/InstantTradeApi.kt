package ralrevik.application.data.remote.apimanager

import android.content.Context
import app.core.ServerSetting
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import http.HttpClient
import httpclient.HttpClientFactory
import java.math.BigDecimal
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.concurrent.Executors
import network.AuthTokenStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import prefs.PreferenceStore
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.models.wallet.FeeSlab
import ralrevik.application.data.models.wallet.CoinList
import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradePair
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair

/**
 * The quick trade calls of the exchange API and the bus requests that start them: the quick trade
 * pairs (on MessageType.EventCallInstantTradePair; stored in [TradeManager], then
 * EventCallInstantTradePairSuccess), the coin list (stored in [CoinManager], then
 * CoinListResponse) and the user's favourite pairs (kept as JSON in "pref_instant_fav_coins",
 * then EventCallInstantTradeFavouritesSuccess), and what each coin allows (its CoinSetting, stored in
 * [CoinManager]). Calls run one at a time off the main thread; the
 * base URL goes through app.core.ServerSetting, the bearer token comes from [AuthTokenStore].
 */
object InstantTradeApi {
    private const val BASE_URL = "https://api.livefeed.example/"
    const val PREF_FAVOURITES = "pref_instant_fav_coins"
    private val JSON = "application/json; charset=utf-8".toMediaType()
    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "instant-api").apply { isDaemon = true } }

    @Volatile private var context: Context? = null
    @Volatile private var client: HttpClient? = null

    /** Answers the bus requests from now on and loads the coin list and (signed in) the favourites. */
    @JvmStatic
    @Synchronized
    fun start(context: Context) {
        if (this.context !== context.applicationContext) {
            this.context = context.applicationContext
            client = null
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
        if (CoinManager.coinList == null) worker.execute { loadCoinList() }
        if (TradeManager.getInstance().instantTradePairs.isEmpty()) worker.execute { loadPairs() }
        if (CoinManager.coinSettings == null) worker.execute { loadCoinSettings() }
        if (AuthTokenStore(context).accessToken != null) worker.execute { loadFavourites() }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        if (event.type == MessageType.EventCallInstantTradePair.value) worker.execute { loadPairs() }
    }

    /**
     * Marks the pair [tradePairId] as a favourite, or unmarks it when it is one (on the caller's
     * thread); the favourites after the toggle, or null when the call failed.
     */
    @JvmStatic
    fun toggleFavourite(tradePairId: Int): ApiManager2.FavouritesReply? {
        val data = call("api/v1/coins/myFavourite", JsonObject().apply { addProperty("tradePairId", tradePairId) }) ?: return null
        return ApiManager2.FavouritesReply(ApiStatus.Success.value, storeFavourites(data))
    }

    private fun loadPairs() {
        val data = call("api/v1/instant/pairs", null)?.asJsonObject ?: return
        data.get("defaultCurrency")?.asString?.let { if (PreferenceStore.getString("prefCurrency").isEmpty()) PreferenceStore.putString("prefCurrency", it) }
        val pairs = data.getAsJsonArray("pairs").map { it.asJsonObject }.map { p ->
            InstantTradePair(
                p.get("pairId").asInt, p.get("tradePairName").asString, p.get("tradeCurrency").asString,
                p.get("quoteCurrency").asString, p.get("currencyName").asString, p.get("isCryptoToCrypto").asBoolean,
                p.get("isOTCTradeEnabled").asBoolean, p.get("iconSelectorNormal").asString,
                p.get("denominationCurrencyDisplayDecimalPlaces").asInt, p.get("tradeCurrencyDisplayDecimalPlaces").asInt,
                p.decimal("minimumTradeAmount"), p.decimal("maximumTradeAmount"), p.decimal("minSellQuantity"),
            )
        }
        TradeManager.getInstance().setInstantTradePairs(pairs)
        EventBus.getDefault().post(MessageEvent(MessageType.EventCallInstantTradePairSuccess.value, pairs))
    }

    /** Loads the coin list now (on the caller's thread) when it is missing; the stored list, or null when that failed. */
    @JvmStatic
    fun coinListNow(): CoinList? = CoinManager.coinList ?: synchronized(this) {
        CoinManager.coinList ?: run {
            loadCoinList()
            CoinManager.coinList
        }
    }

    private fun loadCoinList() {
        if (CoinManager.coinList != null) return
        val data = call("api/v1/coins", null)?.asJsonObject ?: return
        val coins = data.getAsJsonArray("coins").map { it.asJsonObject }.mapTo(ArrayList()) { c ->
            val symbol = c.get("currencySymbol").asString
            val places = c.get("displayDecimalPlaces").asInt
            // The network fee slabs of sending the coin (none for a fiat currency).
            val slabs = c.getAsJsonArray("feeSlabs")?.map { it.asJsonObject }?.map { slab ->
                FeeSlab(slab.get("slabStart").asBigDecimal, slab.decimal("slabEnd"), slab.get("fees").asBigDecimal)
            }
            Coin(
                symbol, c.get("fullName").asString, symbol, c.get("iconSelectorNormal").asString,
                c.get("iconSelectorNormal").asString, 8, places, places, c.get("tdsPercent")?.asDouble ?: 0.0,
                c.get("gstPercent")?.asDouble ?: 0.0, null, null, true, c.get("expressListing").asBoolean, false, null, slabs,
            )
        }
        CoinManager.coinList = CoinList(coins)
        EventBus.getDefault().post(MessageEvent(MessageType.CoinListResponse.value, CoinManager.coinList))
    }

    /** What each coin allows, and the exchange pairs that its default exchange pair is one of. */
    private fun loadCoinSettings() {
        val data = call("api/v1/coins/settings", null)?.asJsonObject ?: return
        CoinManager.coinSettings = data.getAsJsonArray("settings").map { it.asJsonObject }.map { c ->
            CoinSetting(
                c.get("currencyCode").asString, c.get("send").asBoolean, c.get("receive").asBoolean,
                c.get("lendingEnabled")?.asBoolean ?: false, c.get("exchangeTradingEnabled")?.asBoolean ?: false,
                c.get("defaultExchangePair")?.asString.orEmpty(),
                jalteRelEnabled = c.get("jalteRelEnabled").asBoolean, defaultQTPair = c.get("defaultQTPair").asString,
            )
        }
        val exchange = call("api/v1/exchange/pairs", null)?.asJsonObject ?: return
        TradeManager.getInstance().setTradePairs(exchange.getAsJsonArray("pairs").map { it.asJsonObject }.map { p ->
            TradePair(
                p.get("tradeVolumeCurrency").asString, p.get("tradeDenominationCurrency").asString,
                p.get("tradeVolumeCurrencyDisplay").asString, p.get("tradeDenominationCurrencyDisplay").asString,
                p.get("volumeCurrencyDecimalPlaces").asInt, p.get("denominationCurrencyDecimalPlaces").asInt,
                p.get("tradeCurrencyDisplayDecimalPlaces").asInt, p.get("denominationCurrencyDisplayDecimalPlaces").asInt,
                p.get("enable").asBoolean,
            )
        })
    }

    private fun loadFavourites() {
        call("api/v1/coins/myFavourite", null)?.let { storeFavourites(it) }
    }

    /** Keeps the reply's favourites (each as jalterel.response.FavCoin: coinId, quotePrice the coin, quoteCoin) as the screens read them. */
    private fun storeFavourites(data: JsonElement): List<InstantFavouritesResponse> {
        val list = (data as? JsonArray ?: JsonArray()).map { it.asJsonObject }.map {
            InstantFavouritesResponse(it.get("coinId").asInt, it.get("quotePrice").asString, it.get("quoteCoin").asString)
        }
        PreferenceStore.putString(PREF_FAVOURITES, Json.encodeToString(ListSerializer(InstantFavouritesResponse.serializer()), list))
        EventBus.getDefault().post(MessageEvent(MessageType.EventCallInstantTradeFavouritesSuccess.value, list.size))
        return list
    }

    /** GET (or POST [body]) of [path]; the reply's "data", or null when the call failed. */
    private fun call(path: String, body: JsonObject?): JsonElement? {
        val app = context ?: return null
        val http = client ?: HttpClientFactory.create(app, null).also { client = it }
        val url = ServerSetting.rebase(BASE_URL).trimEnd('/') + "/" + path
        val request = Request.Builder().url(url).apply {
            AuthTokenStore(app).accessToken?.let { header("Authorization", "Bearer $it") }
            if (body != null) post(body.toString().toRequestBody(JSON))
        }.build()
        return try {
            http.client.newCall(request).execute().use { response ->
                val reply = JsonParser.parseString(response.body?.string() ?: "").asJsonObject
                if (response.isSuccessful && reply.get("statusCode")?.asInt == ApiStatus.Success.value) {
                    reply.get("data")
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun JsonObject.decimal(name: String): BigDecimal? = get(name)?.takeIf { !it.isJsonNull }?.asBigDecimal
}
