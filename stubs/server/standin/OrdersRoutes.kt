package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ralrevik.application.data.remote.apimanager.ApiStatus
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * The exchange (spot) order endpoints of the stand-in, all with Bearer, over the signed-in user's
 * orders in [ExchangeState.orders] (pairs named like "BTC-INR"; open ones are NEW or
 * PARTIALLY_FILLED):
 * - `GET /api/v1/exchange/orders?pair=&status=pending|completed&page=&pageSize=`: one page, newest first
 *   (pair: one or a comma list, none for every pair; the order history's filters: see [matchesFilters]);
 * - `POST /api/v1/exchange/orders/cancel` {orderId}: an open order becomes CANCELLED, and what it held
 *   of the wallet (PortfolioRoutes' balances) is available again;
 * - `GET /api/v1/exchange/orders/{id}`: the order (the order summary's OrderHistory shape);
 * - `GET /api/v1/exchange/orders/{id}/trades`: its fills (the filled part at its price, with the
 *   taker fee 0.2%, GST 18% of the fee, TDS 1% on a sell);
 * - `GET /api/v1/exchange/orders/{id}/settlement`: its summary (type, side "bid"/"ask", price,
 *   amounts, average fill price, status);
 * - `GET /api/v1/exchange/pairs`: the exchange pairs (the quick trade pairs of the home currency);
 * - `POST /api/v1/exchange/orders` {pair, side buy|sell, type limit|market, price, quantity}: a market
 *   order fills at once at the pair's price; a limit order holds its funds (a buy's amount, a sell's
 *   coins) and stays open until a tick's price crosses it ([matchLimitOrders]), then fills at its price.
 *   A fill pays the fee and taxes of [fillJson] from the wallet.
 * Replies are the newer API's shape: {"statusCode", "statusDescription", "data"}.
 */
object OrdersRoutes : ExchangeStandIn.AreaRoutes {

    private val settlementPath = Regex("/api/v1/exchange/orders/([^/]+)/settlement")
    private val detailPath = Regex("/api/v1/exchange/orders/([^/]+)")
    private val tradesPath = Regex("/api/v1/exchange/orders/([^/]+)/trades")

    /** Taker fee on a fill (its taxes are ExchangeState's). */
    private const val FEE_RATE = 0.002

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val settlement = settlementPath.matchEntire(request.path)
        val detail = detailPath.matchEntire(request.path)
        val trades = tradesPath.matchEntire(request.path)
        when {
            request.method == "GET" && trades != null -> server.authed(request.exchange, request.authorization) { session ->
                val order = server.state.orders.firstOrNull { it.orderId == trades.groupValues[1] && it.userId == session.userId }
                if (order == null) {
                    server.reply(request.exchange, 200, failure(ApiStatus.NoRecordsFound.value, "Order not found"))
                } else {
                    val rows = JsonArray()
                    if (order.filledQuantity > 0) rows.add(fillJson(order))
                    server.reply(request.exchange, 200, reply(rows))
                }
            }
            request.method == "GET" && detail != null -> server.authed(request.exchange, request.authorization) { session ->
                val order = server.state.orders.firstOrNull { it.orderId == detail.groupValues[1] && it.userId == session.userId }
                if (order == null) server.reply(request.exchange, 200, failure(ApiStatus.NoRecordsFound.value, "Order not found"))
                else server.reply(request.exchange, 200, reply(historyJson(order)))
            }
            request.method == "GET" && request.path == "/api/v1/exchange/orders" -> server.authed(request.exchange, request.authorization) { session ->
                val query = parseQuery(request.exchange.requestURI.rawQuery)
                val pair = query["pair"].orEmpty()
                val pending = query["status"].equals("pending", ignoreCase = true)
                val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                val pageSize = query["pageSize"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
                val mine = server.state.orders
                    .filter { it.userId == session.userId && matchesPair(it, pair) && isOpen(it) == pending && matchesFilters(it, query) }
                    .sortedByDescending { it.time }
                val from = (page - 1) * pageSize
                val rows = JsonArray()
                mine.drop(from).take(pageSize).forEach { rows.add(myOrderJson(it)) }
                server.reply(request.exchange, 200, reply(rows))
            }
            request.method == "GET" && request.path == "/api/v1/exchange/pairs" ->
                server.reply(request.exchange, 200, reply(JsonObject().apply {
                    add("pairs", JsonArray().apply { exchangePairs().forEach { add(pairJson(it)) } })
                }))
            request.method == "POST" && request.path == "/api/v1/exchange/orders" -> server.authed(request.exchange, request.authorization) { session ->
                place(server, session.userId, request)
            }
            request.method == "POST" && request.path == "/api/v1/exchange/orders/cancel" -> server.authed(request.exchange, request.authorization) { session ->
                val orderId = request.json.get("orderId")?.takeIf { it.isJsonPrimitive }?.asString
                val order = server.state.orders.firstOrNull { it.orderId == orderId && it.userId == session.userId }
                when {
                    order == null -> server.reply(request.exchange, 200, failure(ApiStatus.NoRecordsFound.value, "Order not found"))
                    !isOpen(order) -> server.reply(request.exchange, 200, failure(400, "The order is no longer open"))
                    else -> {
                        order.status = "CANCELLED"
                        PortfolioRoutes.release(session.userId, order)
                        server.reply(request.exchange, 200, reply(myOrderJson(order), "Order cancelled"))
                    }
                }
            }
            request.method == "GET" && settlement != null -> server.authed(request.exchange, request.authorization) { session ->
                val order = server.state.orders.firstOrNull { it.orderId == settlement.groupValues[1] && it.userId == session.userId }
                if (order == null) {
                    server.reply(request.exchange, 200, failure(ApiStatus.NoRecordsFound.value, "Order not found"))
                } else {
                    server.reply(request.exchange, 200, reply(JsonObject().apply {
                        add("orderSummary", JsonObject().apply {
                            addProperty("type", order.type.lowercase())
                            addProperty("side", if (order.side.equals("buy", ignoreCase = true)) "bid" else "ask")
                            addProperty("price", order.price)
                            addProperty("quantity", order.quantity)
                            addProperty("filledQuantity", order.filledQuantity)
                            addProperty("averagePrice", if (order.filledQuantity > 0) order.price else 0.0)
                            addProperty("status", order.status.lowercase())
                        })
                    }))
                }
            }
            else -> return false
        }
        return true
    }

    /** The exchange pairs: the quick trade pairs priced in the home currency. */
    private fun exchangePairs() = InstantRoutes.pairs.filter { it.quote == InstantRoutes.HOME_CURRENCY }

    private fun pairJson(pair: InstantRoutes.Pair) = JsonObject().apply {
        addProperty("tradeVolumeCurrency", pair.coin)
        addProperty("tradeDenominationCurrency", pair.quote)
        addProperty("tradeVolumeCurrencyDisplay", pair.coin)
        addProperty("tradeDenominationCurrencyDisplay", pair.quote)
        addProperty("volumeCurrencyDecimalPlaces", 8)
        addProperty("denominationCurrencyDecimalPlaces", pair.decimals)
        addProperty("tradeCurrencyDisplayDecimalPlaces", 8)
        addProperty("denominationCurrencyDisplayDecimalPlaces", pair.decimals)
        addProperty("enable", true)
    }

    private fun place(server: ExchangeStandIn, userId: String, request: ExchangeStandIn.Request) {
        val body = request.json
        fun text(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty().lowercase()
        val pair = exchangePairs().firstOrNull { (it.coin + "-" + it.quote).equals(text("pair"), ignoreCase = true) }
        val side = text("side")
        val type = text("type")
        val quantity = text("quantity").toDoubleOrNull() ?: 0.0
        val market = pair?.let { InstantRoutes.price(server, it) }
        val price = if (type == "market") market ?: 0.0 else text("price").toDoubleOrNull() ?: 0.0
        val wallet = PortfolioRoutes.wallet(userId)
        val quote = wallet[PortfolioRoutes.FIAT]?.available ?: 0.0
        val coin = pair?.let { wallet[it.coin]?.available } ?: 0.0
        val amount = quantity * price
        val error = when {
            pair == null || market == null -> "Unknown trade pair"
            side != "buy" && side != "sell" -> "Unknown side"
            type != "limit" && type != "market" -> "Unknown order type"
            quantity <= 0 || price <= 0 -> "Enter the amount and the rate"
            side == "buy" && amount * (1 + FEE_RATE * (1 + ExchangeState.GST_RATE)) > quote -> "Insufficient balance"
            side == "sell" && quantity > coin -> "Insufficient quantity"
            else -> null
        }
        if (error != null) {
            server.reply(request.exchange, 200, failure(400, error))
            return
        }
        val name = pair!!.coin + "-" + pair.quote
        val order = ExchangeState.Order(server.state.nextId(""), userId, name, side, type, price, quantity, 0.0, "NEW", System.currentTimeMillis())
        // The order's funds leave the available amount: held while it is open, spent on its fill.
        val (heldCoin, held) = if (side == "buy") PortfolioRoutes.FIAT to amount else pair.coin to quantity
        wallet.getValue(heldCoin).let { it.available -= held; it.inTrade += held }
        // A market order is filled before it is listed: no one sees it open.
        if (type == "market") fill(order)
        server.state.orders.add(order)
        server.reply(request.exchange, 200, reply(myOrderJson(order), "Order placed"))
    }

    /** Fills the open exchange limit orders whose price the market has crossed (each tick): a buy at or above the market, a sell at or below. */
    fun matchLimitOrders(server: ExchangeStandIn) {
        server.state.orders.filter { it.type == "limit" && isOpen(it) && '-' in it.pair }.forEach { order ->
            val pair = exchangePairs().firstOrNull { it.coin + "-" + it.quote == order.pair } ?: return@forEach
            val market = InstantRoutes.price(server, pair) ?: return@forEach
            if (if (order.side == "buy") market <= order.price else market >= order.price) fill(order)
        }
    }

    /** The held funds go, what was bought or sold arrives (a buy's coins at the order's price as their average), less the fill's charges. */
    @Synchronized
    private fun fill(order: ExchangeState.Order) {
        if (!isOpen(order)) return
        val wallet = PortfolioRoutes.wallet(order.userId)
        val coin = order.pair.substringBefore('-')
        val amount = order.quantity * order.price
        val charges = fillJson(order.copy(filledQuantity = order.quantity)).get("totalFees").asDouble
        val fiat = wallet.getOrPut(PortfolioRoutes.FIAT) { PortfolioRoutes.Holding(0.0) }
        if (order.side == "buy") {
            fiat.inTrade -= amount
            fiat.available -= charges
            val had = wallet[coin]
            val total = (had?.total ?: 0.0) + order.quantity
            val average = ((had?.total ?: 0.0) * (had?.averagePrice ?: 0.0) + amount) / total
            wallet[coin] = PortfolioRoutes.Holding((had?.available ?: 0.0) + order.quantity, had?.inTrade ?: 0.0, had?.lent ?: 0.0, average)
        } else {
            wallet.getValue(coin).inTrade -= order.quantity
            fiat.available += amount - charges
        }
        order.filledQuantity = order.quantity
        order.status = "FILLED"
    }

    internal fun isOpen(order: ExchangeState.Order) = order.status == "NEW" || order.status == "PARTIALLY_FILLED"

    /** [pairs] is one pair or a comma list ("BTC-INR,ETH-INR"); none means every pair. */
    private fun matchesPair(order: ExchangeState.Order, pairs: String) =
        pairs.isEmpty() || pairs.split(',').any { order.pair.equals(it.trim(), ignoreCase = true) }

    /**
     * The order history's optional filters, each a comma list: `side` (buy, sell), `type` (limit,
     * market), `orderStatus` (filled, cancelled, ...), `source` (exchange: these are all exchange
     * orders), and the day range `from`/`to` (yyyy-MM-dd, UTC, both days included).
     */
    private fun matchesFilters(order: ExchangeState.Order, query: Map<String, String>): Boolean {
        fun allows(key: String, value: String) =
            query[key].isNullOrEmpty() || query[key]!!.split(',').any { it.trim().equals(value, ignoreCase = true) }
        val day = java.time.Instant.ofEpochMilli(order.time).atZone(java.time.ZoneOffset.UTC).toLocalDate()
        val from = query["from"]?.let { runCatching { java.time.LocalDate.parse(it) }.getOrNull() }
        val to = query["to"]?.let { runCatching { java.time.LocalDate.parse(it) }.getOrNull() }
        return allows("side", order.side) && allows("type", order.type) &&
            allows("orderStatus", if (isOpen(order)) "pending" else order.status) && allows("source", "exchange") &&
            (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
    }

    /** An order as the order summary's OrderHistory reads it. */
    private fun historyJson(order: ExchangeState.Order) = JsonObject().apply {
        addProperty("orderId", order.orderId.toLongOrNull() ?: 0)
        addProperty("source", "exchange")
        addProperty("fromCurrency", order.pair.substringBefore('-'))
        addProperty("toCurrency", order.pair.substringAfter('-'))
        addProperty("side", order.side.lowercase())
        addProperty("orderType", order.type.lowercase())
        addProperty("price", order.price)
        addProperty("quantity", order.quantity)
        addProperty("filledQuantity", order.filledQuantity)
        addProperty("status", if (isOpen(order)) "pending" else order.status.lowercase())
        addProperty("orderDate", order.time)
    }

    /** The order's filled part as one fill at its price (OrdersTradeHistory), with its fees and taxes. */
    private fun fillJson(order: ExchangeState.Order) = JsonObject().apply {
        val amount = order.filledQuantity * order.price
        val fee = amount * FEE_RATE
        val gst = fee * ExchangeState.GST_RATE
        val sell = order.side.equals("sell", ignoreCase = true)
        val tds = if (sell) amount * ExchangeState.TDS_RATE else 0.0
        val fees = fee + gst + tds
        addProperty("tradeId", (order.orderId.toLongOrNull() ?: 0) * 10 + 1)
        addProperty("orderId", order.orderId.toLongOrNull() ?: 0)
        addProperty("tradeDate", java.time.Instant.ofEpochMilli(order.time).toString())
        addProperty("fromCurrency", order.pair.substringBefore('-'))
        addProperty("toCurrency", order.pair.substringAfter('-'))
        addProperty("side", order.side.lowercase())
        addProperty("executedPrice", order.price)
        addProperty("filledQuantity", order.filledQuantity)
        addProperty("filledAmount", amount)
        addProperty("tds", tds)
        addProperty("gst", gst)
        addProperty("makerFees", 0.0)
        addProperty("takerFees", fee)
        addProperty("intradayFees", 0.0)
        addProperty("totalFees", fees)
        addProperty("totalAmount", if (sell) amount - fees else amount + fees)
        addProperty("source", "exchange")
    }

    /** An order as the app's MyOrder reads it. */
    private fun myOrderJson(order: ExchangeState.Order) = JsonObject().apply {
        addProperty("orderId", order.orderId)
        addProperty("tradePair", order.pair)
        addProperty("tradeType", order.side.lowercase())
        addProperty("orderType", order.type.lowercase())
        addProperty("price", order.price)
        addProperty("volume", order.quantity)
        addProperty("filledVolume", order.filledQuantity)
        addProperty("status", if (isOpen(order)) "pending" else order.status.lowercase())
        addProperty("time", order.time)
    }

    internal fun reply(data: com.google.gson.JsonElement, description: String = "") = JsonObject().apply {
        addProperty("statusCode", ApiStatus.Success.value)
        addProperty("statusDescription", description)
        add("data", data)
    }

    internal fun failure(code: Int, description: String) = JsonObject().apply {
        addProperty("statusCode", code)
        addProperty("statusDescription", description)
    }

    internal fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, StandardCharsets.UTF_8) to URLDecoder.decode(value, StandardCharsets.UTF_8)
        }
}
