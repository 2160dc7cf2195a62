package ralrevik.application.data.remote.apimanager

import android.content.Context
import app.core.ServerSetting
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import http.HttpClient
import httpclient.HttpClientFactory
import java.math.BigDecimal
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
        storeFavourites(data)
        val list = (data.getAsJsonArray("favourites") ?: JsonArray()).map { it.asJsonObject }.map {
            InstantFavouritesResponse(it.get("tradePairId").asInt, it.get("fromCurrency").asString, it.get("toCurrency").asString)
        }
        return ApiManager2.FavouritesReply(ApiStatus.Success.value, list)
    }

    private fun loadPairs() {
        val data = call("api/v1/instant/pairs", null) ?: return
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
        val data = call("api/v1/coins", null) ?: return
        val coins = data.getAsJsonArray("coins").map { it.asJsonObject }.mapTo(ArrayList()) { c ->
            val symbol = c.get("currencySymbol").asString
            val places = c.get("displayDecimalPlaces").asInt
            // The network fee slabs of sending the coin (none for a fiat currency).
            val slabs = c.getAsJsonArray("feeSlabs")?.map { it.asJsonObject }?.map { slab ->
                FeeSlab(slab.get("slabStart").asBigDecimal, slab.get("slabEnd")?.asBigDecimal, slab.get("fees").asBigDecimal)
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

    private fun loadCoinSettings() {
        val data = call("api/v1/coins/settings", null) ?: return
        CoinManager.coinSettings = data.getAsJsonArray("settings").map { it.asJsonObject }.map { c ->
            CoinSetting(
                c.get("currencyCode").asString, c.get("send").asBoolean, c.get("receive").asBoolean,
                jalteRelEnabled = c.get("jalteRelEnabled").asBoolean, defaultQTPair = c.get("defaultQTPair").asString,
            )
        }
    }

    private fun loadFavourites() {
        call("api/v1/coins/myFavourite", null)?.let { storeFavourites(it) }
    }

    private fun storeFavourites(data: JsonObject) {
        val list = data.getAsJsonArray("favourites") ?: JsonArray()
        PreferenceStore.putString(PREF_FAVOURITES, list.toString())
        EventBus.getDefault().post(MessageEvent(MessageType.EventCallInstantTradeFavouritesSuccess.value, list.size()))
    }

    /** GET (or POST [body]) of [path]; the reply's "data" object, or null when the call failed. */
    private fun call(path: String, body: JsonObject?): JsonObject? {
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
                    reply.getAsJsonObject("data")
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun JsonObject.decimal(name: String): BigDecimal? = get(name)?.takeIf { !it.isJsonNull }?.asBigDecimal
}
