package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

/**
 * The futures market's endpoints: the pairs list, a pair's detail (24h stats and funding), its
 * candles and order book depth, the user's futures account (status, consent, creation) and the
 * downtime status. Prices come from [ExchangeState.prices], the ones the socket feed moves; the
 * candles from the ticks it keeps of them ([ExchangeState.ticks]).
 */
object FuturesRoutes : ExchangeStandIn.AreaRoutes {

    /** A user's futures account: whether it exists and whether the terms were accepted. */
    class Account(@Volatile var consented: Boolean = false, @Volatile var created: Boolean = false)

    /** Futures accounts by user id (users without an entry have none). */
    val accounts = ConcurrentHashMap<String, Account>()

    /** When set, the status endpoint says futures are down with this message. */
    @Volatile var downtimeMessage: String? = null

    /** Pairs the futures market lists (the quoted pairs in USDT of the state's prices). */
    private fun pairs(server: ExchangeStandIn) = server.state.prices.keys.filter { it.endsWith("USDT") }.sorted()

    private val decimals = mapOf("BTCUSDT" to (1 to 3), "ETHUSDT" to (2 to 3), "XRPUSDT" to (4 to 1))

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val path = request.path
        val method = request.method
        if (!path.startsWith("/api/v1/futures/")) return false
        val query = parseQuery(request.exchange.requestURI.rawQuery)
        with(server) {
            when {
                method == "GET" && path == "/api/v1/futures/status" -> reply(request.exchange, 200, ok(JsonObject().apply {
                    addProperty("down", downtimeMessage != null)
                    addProperty("message", downtimeMessage ?: "")
                }))
                method == "GET" && path == "/api/v1/futures/pairs" -> reply(request.exchange, 200, ok(JsonObject().apply {
                    add("pairs", JsonArray().apply { pairs(server).forEach { add(pairJson(server, it)) } })
                }))
                method == "GET" && path.startsWith("/api/v1/futures/pairs/") -> {
                    val pair = path.removePrefix("/api/v1/futures/pairs/").uppercase()
                    if (pair !in pairs(server)) notFound(server, request)
                    else reply(request.exchange, 200, ok(pairJson(server, pair).apply { add("stats", stats(server, pair)) }))
                }
                method == "GET" && path.startsWith("/api/v1/futures/funding/") -> {
                    val pair = path.removePrefix("/api/v1/futures/funding/").uppercase()
                    if (pair !in pairs(server)) notFound(server, request)
                    else reply(request.exchange, 200, ok(funding(pair)))
                }
                method == "GET" && path.startsWith("/api/v1/futures/candles/") -> {
                    val pair = path.removePrefix("/api/v1/futures/candles/").uppercase()
                    val price = state.price(pair)
                    if (price == null || pair !in pairs(server)) notFound(server, request)
                    else {
                        val interval = query["interval"] ?: "1m"
                        val limit = query["limit"]?.toIntOrNull()?.coerceIn(1, 500) ?: 100
                        reply(request.exchange, 200, ok(JsonObject().apply {
                            addProperty("pair", pair)
                            addProperty("interval", interval)
                            add("candles", candles(state, pair, price, intervalMs(interval), limit))
                        }))
                    }
                }
                method == "GET" && path.startsWith("/api/v1/futures/depth/") -> {
                    val pair = path.removePrefix("/api/v1/futures/depth/").uppercase()
                    val price = state.price(pair)
                    if (price == null || pair !in pairs(server)) notFound(server, request)
                    else {
                        val limit = query["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 10
                        reply(request.exchange, 200, ok(JsonObject().apply {
                            addProperty("pair", pair)
                            add("bids", JsonArray().apply { repeat(limit) { i -> add(level(price * (1 - 0.001 * (i + 1)), 1.0 + i)) } })
                            add("asks", JsonArray().apply { repeat(limit) { i -> add(level(price * (1 + 0.001 * (i + 1)), 1.0 + i)) } })
                        }))
                    }
                }
                method == "GET" && path == "/api/v1/futures/user" -> authed(request.exchange, request.authorization) { session ->
                    reply(request.exchange, 200, ok(accountJson(accounts[session.userId])))
                }
                method == "POST" && path == "/api/v1/futures/user/consent" -> authed(request.exchange, request.authorization) { session ->
                    val account = accounts.getOrPut(session.userId) { Account() }
                    account.consented = true
                    reply(request.exchange, 200, ok(accountJson(account)))
                }
                method == "POST" && path == "/api/v1/futures/user" -> authed(request.exchange, request.authorization) { session ->
                    val account = accounts.getOrPut(session.userId) { Account() }
                    if (!account.consented) {
                        reply(request.exchange, 400, status(400, "Accept the futures terms first"))
                    } else {
                        account.created = true
                        reply(request.exchange, 200, ok(accountJson(account)))
                    }
                }
                else -> return false
            }
        }
        return true
    }

    private fun notFound(server: ExchangeStandIn, request: ExchangeStandIn.Request) =
        server.reply(request.exchange, 404, server.status(ralrevik.application.data.remote.apimanager.ApiStatus.NoRecordsFound.value, "No records found"))

    private fun accountJson(account: Account?) = JsonObject().apply {
        addProperty("hasAccount", account?.created == true)
        addProperty("consentGiven", account?.consented == true)
    }

    private fun pairJson(server: ExchangeStandIn, pair: String) = JsonObject().apply {
        val base = pair.removeSuffix("USDT")
        val (price, quantity) = decimals[pair] ?: (2 to 2)
        addProperty("pairId", pair)
        addProperty("symbol", pair)
        addProperty("base", base)
        addProperty("quote", "USDT")
        addProperty("title", "$base/USDT Perpetual")
        addProperty("pricePrecision", price)
        addProperty("quantityPrecision", quantity)
        addProperty("makerFee", 0.02)
        addProperty("takerFee", 0.05)
        addProperty("maxLeverage", 50)
        add("depths", JsonArray().apply { add("10"); add("20") })
        add("chartUrls", ChartRoutes.futuresChart(server, pair))
        addProperty("price", server.state.price(pair))
    }

    /** 24h figures around the current price: the open is fixed a step below, high and low bound both. */
    private fun stats(server: ExchangeStandIn, pair: String) = JsonObject().apply {
        val price = server.state.price(pair) ?: 0.0
        val open = openOf(pair, price)
        addProperty("markPrice", price)
        addProperty("openPrice", open)
        addProperty("high", max(price, open) * 1.02)
        addProperty("low", min(price, open) * 0.98)
        addProperty("volume", 1_000.0 + pair.length * 37)
        addProperty("change", price - open)
        addProperty("changePercent", if (open > 0) (price - open) / open * 100 else 0.0)
        val funding = funding(pair)
        addProperty("fundingRate", funding.get("fundingRate").asDouble)
        addProperty("nextFundingTime", funding.get("nextFundingTime").asLong)
    }

    private val opens = ConcurrentHashMap<String, Double>()

    private fun openOf(pair: String, price: Double) = opens.getOrPut(pair) { price * 0.99 }

    /** Funding every 8 hours (00:00, 08:00, 16:00 UTC), at a fixed rate per pair. */
    private fun funding(pair: String) = JsonObject().apply {
        val period = 8 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        addProperty("pair", pair)
        addProperty("fundingRate", 0.0001 * (1 + pair.length % 3))
        addProperty("nextFundingTime", (now / period + 1) * period)
    }

    private fun intervalMs(interval: String): Long {
        val amount = interval.dropLast(1).toLongOrNull() ?: 1
        return amount * when (interval.lastOrNull()) {
            'm' -> 60_000L
            'h' -> 3_600_000L
            'd' -> 86_400_000L
            'w' -> 7 * 86_400_000L
            else -> 60_000L
        }
    }

    /**
     * Up to [limit] candles of [intervalMs] ending with the current one, drawn from the pair's kept
     * ticks and its current [price] (the current candle's close): each opens at its first price and
     * closes at its last, one without ticks stays at the close before it; none starts before the
     * first tick. The volume is the number of ticks.
     */
    internal fun candles(state: ExchangeState, pair: String, price: Double, intervalMs: Long, limit: Int): JsonArray {
        val now = System.currentTimeMillis()
        val ticks = state.ticks(pair) + ExchangeState.Tick(now, price)
        val byCandle = ticks.groupBy { it.time / intervalMs }
        val end = now / intervalMs
        val start = max(ticks.first().time / intervalMs, end - limit + 1)
        var close = ticks.lastOrNull { it.time / intervalMs < start }?.price ?: ticks.first().price
        return JsonArray().apply {
            for (candle in start..end) {
                val prices = byCandle[candle]?.map { it.price } ?: listOf(close)
                close = prices.last()
                add(JsonObject().apply {
                    addProperty("time", candle * intervalMs)
                    addProperty("open", prices.first())
                    addProperty("high", prices.max())
                    addProperty("low", prices.min())
                    addProperty("close", close)
                    addProperty("volume", byCandle[candle]?.size ?: 0)
                })
            }
        }
    }

    private fun level(price: Double, quantity: Double) = JsonArray().apply {
        add(price.toString())
        add(quantity.toString())
    }
}
