package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The portfolio endpoints of the stand-in, all with Bearer, over each user's wallet ([wallets]: per
 * coin the amount available, held by open orders and lent, and its average buy price; prices in
 * INR from [ExchangeState.prices] "<COIN>INR", the average price while a coin has none):
 * - `GET /api/v1/portfolio`: the overview (invested = amounts at their average prices, current =
 *   at the last prices, return and its percentage, locked = held by orders plus lent) and one row a
 *   coin held, the fiat currency (INR) left out;
 * - `GET /api/v1/wallet/balances`: every coin's available, in-trade and lent amounts;
 * - `GET /api/v1/portfolio/status`: the account's status for the portfolio ([statuses], a
 *   UserScreenType value; 4, verified, when none was set);
 * - the history endpoint:
 * `GET /api/v1/portfolio/history?coin=BTC&page=1&pageSize=20&type=0` (Bearer): the signed-in
 * user's orders whose pair starts with the coin, newest first, one page of them
 * ({"data":{"history":[...],"hasMore":...}}). Pages count from 1; type 0 (HistoryType.ALL) is all.
 */
object PortfolioRoutes : ExchangeStandIn.AreaRoutes {

    /** One coin of a wallet. */
    class Holding(@Volatile var available: Double, @Volatile var inTrade: Double = 0.0, @Volatile var lent: Double = 0.0, val averagePrice: Double = 0.0) {
        val total: Double get() = available + inTrade + lent
    }

    const val FIAT = "INR"

    /** Each user's wallet: coin symbol to holding. */
    val wallets = ConcurrentHashMap<String, ConcurrentHashMap<String, Holding>>()

    /** Each user's status for the portfolio (a UserScreenType value). */
    val statuses = ConcurrentHashMap<String, Int>()

    fun wallet(userId: String): ConcurrentHashMap<String, Holding> = wallets.getOrPut(userId) { ConcurrentHashMap() }

    /** What a cancelled order held goes back to the available amount: the fiat of a buy, the coin of a sell. */
    fun release(userId: String, order: ExchangeState.Order) {
        val remaining = order.quantity - order.filledQuantity
        val (coin, amount) = if (order.side.equals("buy", ignoreCase = true)) {
            order.pair.substringAfter('-') to remaining * order.price
        } else {
            order.pair.substringBefore('-') to remaining
        }
        val holding = wallet(userId)[coin.uppercase()] ?: return
        val moved = minOf(amount, holding.inTrade)
        holding.inTrade -= moved
        holding.available += moved
    }

    private fun ltp(server: ExchangeStandIn, coin: String, holding: Holding) =
        server.state.price(coin + FIAT) ?: holding.averagePrice

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method == "GET" && request.path == "/api/v1/portfolio") {
            server.authed(request.exchange, request.authorization) { session ->
                val coins = JsonArray()
                var invested = 0.0; var current = 0.0; var held = 0.0; var lent = 0.0
                wallet(session.userId).filterKeys { it != FIAT }.toSortedMap().forEach { (coin, h) ->
                    val price = ltp(server, coin, h)
                    invested += h.total * h.averagePrice
                    current += h.total * price
                    held += h.inTrade * price
                    lent += h.lent * price
                    coins.add(JsonObject().apply {
                        addProperty("coinCurrencyName", coin)
                        addProperty("coinBalance", h.total)
                        addProperty("averagePrice", h.averagePrice)
                        addProperty("ltp", price)
                        addProperty("totalDecimalPlaces", 8)
                        addProperty("rate", price)
                    })
                }
                val overview = JsonObject().apply {
                    addProperty("investedValue", invested)
                    addProperty("currentValue", current)
                    addProperty("returnAmount", current - invested)
                    addProperty("unrealisedReturn", if (invested > 0) (current - invested) / invested * 100 else 0.0)
                    addProperty("lockedBalance", held + lent)
                    addProperty("lendContractsBalance", lent)
                    addProperty("openOrdersBalance", held)
                    addProperty("cyraVioBalance", PacksRoutes.value(session.userId))
                }
                server.reply(request.exchange, 200, OrdersRoutes.reply(JsonObject().apply {
                    add("overview", overview)
                    add("coins", coins)
                }))
            }
            return true
        }
        if (request.method == "GET" && request.path == "/api/v1/wallet/balances") {
            server.authed(request.exchange, request.authorization) { session ->
                val rows = JsonArray()
                wallet(session.userId).toSortedMap().forEach { (coin, h) ->
                    rows.add(JsonObject().apply {
                        addProperty("currencySymbol", coin)
                        addProperty("balance", h.available)
                        addProperty("pendingTradeBalance", h.inTrade)
                        addProperty("lendingBalance", h.lent)
                    })
                }
                server.reply(request.exchange, 200, OrdersRoutes.reply(rows))
            }
            return true
        }
        if (request.method == "GET" && request.path == "/api/v1/portfolio/status") {
            server.authed(request.exchange, request.authorization) { session ->
                server.reply(request.exchange, 200, OrdersRoutes.reply(JsonObject().apply {
                    addProperty("userStatusType", statuses[session.userId] ?: 4)
                }))
            }
            return true
        }
        if (request.method != "GET" || request.path != "/api/v1/portfolio/history") return false
        server.authed(request.exchange, request.authorization) { session ->
            val query = parseQuery(request.exchange.requestURI.rawQuery)
            val coin = query["coin"]?.uppercase().orEmpty()
            val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val pageSize = query["pageSize"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val mine = server.state.orders
                .filter { it.userId == session.userId && it.pair.uppercase().startsWith(coin) }
                .sortedByDescending { it.time }
            val from = (page - 1) * pageSize
            val slice = if (from >= mine.size) emptyList() else mine.subList(from, minOf(mine.size, from + pageSize))
            val history = JsonArray()
            slice.forEach { history.add(server.orderJson(it)) }
            server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                add("history", history)
                addProperty("hasMore", from + slice.size < mine.size)
            }))
        }
        return true
    }
}
