package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The quick trade (instant) endpoints of the stand-in:
 * - `GET /api/v1/instant/pairs`: the quick trade pairs (id, name, trade and quote currency, coin
 *   name and icon, decimals, limits; all OTC-enabled) and the user's home currency.
 * - `GET /assets/coins/<symbol>.png`: a coin's icon (a coloured disc).
 * - `GET /api/v1/coins`: the coin list (symbol, name, icon, decimals, express listing; a crypto coin's
 *   fee slabs and GST and TDS rates, those TransferRoutes charges).
 * - `GET /api/v1/coins/settings`: what each coin allows (send and receive, none for an express-listed
 *   coin; quick trade and exchange trading with their default pair; lending).
 * - `GET /api/v1/coins/myFavourite` (Bearer): the user's favourite pairs as `data` (coinId, coin name as
 *   basePrice, coin as quotePrice, quoteCoin); `POST` the same path
 *   (Bearer) {tradePairId, isFavourite} marks or unmarks one and answers with the new list.
 * - the socket channel `qt/trending/<fiat>/<quote>/data` (subscribed like the other streams):
 *   per tick {"event":"TrendingCoins","stream":...,"quoteCurrency":...,"data":[...]} with each
 *   pair's rate, its change since the first tick seen (PercentDiff), volume and trade value.
 */
object InstantRoutes : ExchangeStandIn.AreaRoutes {

    class Pair(val id: Int, val coin: String, val quote: String, val name: String, val decimals: Int, val volume: Double)

    /** The pairs served (tests may add pairs of more quote currencies). */
    val pairs: MutableList<Pair> = java.util.concurrent.CopyOnWriteArrayList(listOf(
        Pair(164, "BTC", "INR", "Bitcoin", 2, 12.5),
        Pair(165, "ETH", "INR", "Ethereum", 2, 180.0),
        Pair(166, "XRP", "INR", "Ripple", 4, 910_000.0),
        Pair(167, "USDT", "INR", "Tether", 2, 2_400_000.0),
        Pair(201, "BTC", "USDT", "Bitcoin", 2, 40.0),
        Pair(202, "ETH", "USDT", "Ethereum", 2, 520.0),
        Pair(203, "XRP", "USDT", "Ripple", 4, 3_100_000.0),
    ))

    /** The symbols of the coins served as express-listed (newly listed tokens); none unless a test adds one. */
    val expressListed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The coins of the list, with the express-listed one. */
    private val coins = listOf(
        "BTC" to "Bitcoin", "ETH" to "Ethereum", "XRP" to "Ripple", "USDT" to "Tether", "INR" to "Indian Rupee",
    )

    /** The user's home (fiat) currency. */
    const val HOME_CURRENCY = "INR"

    /** Favourite pair ids by user id. */
    val favourites = ConcurrentHashMap<String, MutableSet<Int>>()

    /** Each pair's first price seen, the base of its PercentDiff. */
    private val openPrices = ConcurrentHashMap<String, Double>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        when {
            request.method == "GET" && request.path.startsWith("/assets/coins/") -> {
                val bytes = iconPng(request.path.removePrefix("/assets/coins/").substringBefore('.'))
                request.exchange.responseHeaders.add("Content-Type", "image/png")
                request.exchange.sendResponseHeaders(200, bytes.size.toLong())
                request.exchange.responseBody.use { it.write(bytes) }
            }
            request.method == "GET" && request.path == "/api/v1/instant/pairs" ->
                server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                    addProperty("defaultCurrency", HOME_CURRENCY)
                    add("pairs", JsonArray().apply { pairs.forEach { add(pairJson(server, it)) } })
                }))
            request.method == "GET" && request.path == "/api/v1/coins" ->
                server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                    add("coins", JsonArray().apply {
                        coins.forEach { (symbol, name) ->
                            add(JsonObject().apply {
                                addProperty("currencySymbol", symbol)
                                addProperty("fullName", name)
                                addProperty("iconSelectorNormal", icon(server, symbol))
                                addProperty("displayDecimalPlaces", if (symbol == "XRP") 4 else 2)
                                addProperty("expressListing", symbol in expressListed)
                                // What sending the coin costs, as TransferRoutes charges it.
                                val slabs = TransferRoutes.feeSlabs(symbol)
                                if (slabs.isNotEmpty()) {
                                    add("feeSlabs", JsonArray().apply {
                                        slabs.forEach { (from, to, fee) ->
                                            add(JsonObject().apply {
                                                addProperty("slabStart", from)
                                                if (to != Double.MAX_VALUE) addProperty("slabEnd", to)
                                                addProperty("fees", fee)
                                            })
                                        }
                                    })
                                    addProperty("gstPercent", ExchangeState.GST_RATE * 100)
                                    addProperty("tdsPercent", ExchangeState.TDS_RATE * 100)
                                }
                            })
                        }
                    })
                }))
            request.method == "GET" && request.path == "/api/v1/coins/settings" ->
                server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                    add("settings", JsonArray().apply {
                        coins.forEach { (symbol, _) ->
                            val pair = pairs.firstOrNull { it.coin == symbol && it.quote == HOME_CURRENCY }
                            add(JsonObject().apply {
                                addProperty("currencyCode", symbol)
                                addProperty("send", symbol !in expressListed)
                                addProperty("receive", symbol !in expressListed)
                                addProperty("jalteRelEnabled", pair != null)
                                addProperty("defaultQTPair", pair?.let { it.coin + "-" + it.quote } ?: "")
                                // The exchange pairs are the home currency's (OrdersRoutes); lending, the lend products' coins.
                                addProperty("exchangeTradingEnabled", pair != null)
                                addProperty("defaultExchangePair", pair?.let { it.coin + "-" + it.quote } ?: "")
                                addProperty("lendingEnabled", symbol in AccountRoutes.lendProducts)
                            })
                        }
                    })
                }))
            request.path == "/api/v1/coins/myFavourite" && (request.method == "GET" || request.method == "POST") ->
                server.authed(request.exchange, request.authorization) { session ->
                    val own = favourites.getOrPut(session.userId) { ConcurrentHashMap.newKeySet() }
                    if (request.method == "POST") {
                        val id = with(server) { request.json.num("tradePairId") }?.toInt()
                        if (id == null || pairs.none { it.id == id }) {
                            server.reply(request.exchange, 400, server.status(400, "Unknown trade pair"))
                            return@authed
                        }
                        val mark = request.json.get("isFavourite")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: (id !in own)
                        if (mark) own += id else own -= id
                    }
                    // The list is the reply's data, each pair as the app's FavCoin names it.
                    server.reply(request.exchange, 200, server.ok(JsonObject()).apply {
                        add("data", JsonArray().apply {
                            pairs.filter { it.id in own }.forEach { pair ->
                                add(JsonObject().apply {
                                    addProperty("coinId", pair.id)
                                    addProperty("basePrice", pair.name)
                                    addProperty("quotePrice", pair.coin)
                                    addProperty("quoteCoin", pair.quote)
                                })
                            }
                        })
                    })
                }
            else -> return false
        }
        return true
    }

    override fun streamEvent(server: ExchangeStandIn, stream: String): String? {
        val parts = stream.split('/')
        if (parts.size != 5 || parts[0] != "qt" || parts[1] != "trending" || parts[4] != "data") return null
        val quote = parts[3].uppercase()
        val data = JsonArray()
        pairs.filter { it.quote == quote }.forEachIndexed { index, pair ->
            val rate = price(server, pair) ?: return@forEachIndexed
            val open = openPrices.getOrPut(pair.coin + pair.quote) { rate }
            data.add(JsonObject().apply {
                addProperty("CurrencyCode", pair.coin)
                addProperty("CurrencyName", pair.name)
                addProperty("Rate", rate)
                addProperty("Sequence", index + 1)
                addProperty("IsNew", false)
                addProperty("Volume", pair.volume)
                addProperty("PercentDiff", if (open == 0.0) 0.0 else (rate - open) / open * 100)
                addProperty("MessageText", "")
                addProperty("TradeValue", pair.volume * rate)
            })
        }
        return JsonObject().apply {
            addProperty("event", "TrendingCoins")
            addProperty("stream", stream)
            addProperty("quoteCurrency", quote)
            add("data", data)
        }.toString()
    }

    /** The pair's current price: the stand-in's moving price of it, or of its coin in USDT times USDT's. */
    internal fun price(server: ExchangeStandIn, pair: Pair): Double? {
        val prices = server.state.prices
        prices.putIfAbsent("USDTINR", 83.2)
        prices.putIfAbsent("ETHINR", 191_000.0)
        prices.putIfAbsent("XRPINR", 51.6)
        return server.state.price(pair.coin + pair.quote)
    }

    private fun icon(server: ExchangeStandIn, symbol: String) = "${server.httpBase}/assets/coins/${symbol.lowercase()}.png"

    /** A coin's icon: a disc in a colour of its own, as a PNG. */
    private fun iconPng(symbol: String): ByteArray {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = java.awt.Color.getHSBColor((symbol.hashCode() and 0xff) / 255f, 0.6f, 0.85f)
        g.fillOval(0, 0, 64, 64)
        g.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun pairJson(server: ExchangeStandIn, pair: Pair) = JsonObject().apply {
        addProperty("pairId", pair.id)
        addProperty("tradePairName", pair.coin + "-" + pair.quote)
        addProperty("tradeCurrency", pair.coin)
        addProperty("quoteCurrency", pair.quote)
        addProperty("currencyName", pair.name)
        addProperty("isCryptoToCrypto", pair.quote != HOME_CURRENCY)
        addProperty("isOTCTradeEnabled", true)
        addProperty("iconSelectorNormal", icon(server, pair.coin))
        addProperty("denominationCurrencyDisplayDecimalPlaces", if (pair.quote == HOME_CURRENCY) 2 else 4)
        addProperty("tradeCurrencyDisplayDecimalPlaces", pair.decimals + 4)
        addProperty("minimumTradeAmount", if (pair.quote == HOME_CURRENCY) 100 else 1)
        addProperty("maximumTradeAmount", if (pair.quote == HOME_CURRENCY) 500_000 else 6_000)
        addProperty("minSellQuantity", 0.00002)
    }
}
