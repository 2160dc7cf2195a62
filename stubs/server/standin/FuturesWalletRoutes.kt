package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The futures wallet's endpoints (all with Bearer): the wallet's figures, transfers between the
 * spot wallet's USDT ([PortfolioRoutes.wallet]) and the futures balance ([ExchangeState.User.balance]),
 * the transfer history (paged, newest first) and a statement e-mailed for a date range.
 * - `GET /api/v1/futures/wallet`: balance, margin in positions, unrealised PnL, equity, spot USDT;
 * - `POST /api/v1/futures/wallet/transfer` {type: SPOT_TO_FUTURES|FUTURES_TO_SPOT, amount}: refused
 *   (400) for an amount not above zero, above [maxTransfer] or above what the source wallet holds;
 * - `GET /api/v1/futures/wallet/history?page=&size=`;
 * - `POST /api/v1/futures/statement` {startDate, endDate} (epoch ms): refused for an end before the
 *   start, a range over a year or one ending in the future; kept in [statements];
 * - `GET /api/v1/futures/transactions?page=&size=&type=&status=&from=&to=`: the user's transfers
 *   (TRANSFER_IN/TRANSFER_OUT, SUCCESS) and futures orders (TRADE, the order's status), newest first,
 *   filtered by the comma-separated types and statuses and the time range (epoch ms);
 * - `GET /api/v1/futures/orders?page=&size=` and `GET /api/v1/futures/trades?page=&size=`: the
 *   user's futures orders and their fills, newest first.
 */
object FuturesWalletRoutes : ExchangeStandIn.AreaRoutes {

    const val COIN = "USDT"
    const val maxTransfer = 1_000_000.0
    private const val YEAR_MS = 366L * 24 * 60 * 60 * 1000

    data class Transfer(val id: String, val type: String, val amount: Double, val time: Long)
    data class Statement(val userId: String, val startDate: Long, val endDate: Long)

    /** Each user's transfers, oldest first. */
    val transfers = ConcurrentHashMap<String, CopyOnWriteArrayList<Transfer>>()

    /** The statements asked for. */
    val statements = CopyOnWriteArrayList<Statement>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val path = request.path
        val method = request.method
        with(server) {
            when {
                method == "GET" && path == "/api/v1/futures/wallet" -> authed(request.exchange, request.authorization) { session ->
                    reply(request.exchange, 200, ok(walletJson(server, session.userId)))
                }
                method == "POST" && path == "/api/v1/futures/wallet/transfer" -> authed(request.exchange, request.authorization) { session ->
                    val user = state.userById(session.userId)
                    val type = request.json.str("type")
                    val amount = request.json.num("amount") ?: 0.0
                    val spot = PortfolioRoutes.wallet(session.userId).getOrPut(COIN) { PortfolioRoutes.Holding(0.0) }
                    val available = when (type) {
                        "SPOT_TO_FUTURES" -> spot.available
                        "FUTURES_TO_SPOT" -> user?.balance ?: 0.0
                        else -> null
                    }
                    when {
                        user == null || available == null -> reply(request.exchange, 400, status(400, "Unknown transfer type"))
                        amount <= 0.0 -> reply(request.exchange, 400, status(400, "Enter an amount above zero"))
                        amount > maxTransfer -> reply(request.exchange, 400, status(400, "The most you can transfer at once is $maxTransfer $COIN"))
                        amount > available -> reply(request.exchange, 400, status(400, "Insufficient balance"))
                        else -> {
                            if (type == "SPOT_TO_FUTURES") {
                                spot.available -= amount
                                user.balance += amount
                            } else {
                                user.balance -= amount
                                spot.available += amount
                            }
                            transfers.getOrPut(session.userId) { CopyOnWriteArrayList() }
                                .add(Transfer(state.nextId("FT"), type!!, amount, System.currentTimeMillis()))
                            reply(request.exchange, 200, ok(walletJson(server, session.userId)))
                        }
                    }
                }
                method == "GET" && path == "/api/v1/futures/wallet/history" -> authed(request.exchange, request.authorization) { session ->
                    val query = query(request)
                    val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                    val size = query["size"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
                    val items = transfers[session.userId].orEmpty().reversed().drop((page - 1) * size).take(size)
                    reply(request.exchange, 200, ok(JsonObject().apply {
                        add("history", JsonArray().apply {
                            items.forEach { t ->
                                add(JsonObject().apply {
                                    addProperty("id", t.id); addProperty("type", t.type)
                                    addProperty("amount", t.amount); addProperty("coin", COIN); addProperty("time", t.time)
                                })
                            }
                        })
                    }))
                }
                method == "POST" && path == "/api/v1/futures/statement" -> authed(request.exchange, request.authorization) { session ->
                    val start = request.json.num("startDate")?.toLong()
                    val end = request.json.num("endDate")?.toLong()
                    when {
                        start == null || end == null || end < start -> reply(request.exchange, 400, status(400, "Choose a start date before the end date"))
                        end - start > YEAR_MS -> reply(request.exchange, 400, status(400, "A statement covers at most one year"))
                        end > System.currentTimeMillis() + 24 * 60 * 60 * 1000L -> reply(request.exchange, 400, status(400, "The end date can't be in the future"))
                        else -> {
                            statements.add(Statement(session.userId, start, end))
                            reply(request.exchange, 200, ok(JsonObject().apply {
                                addProperty("message", "Your statement has been sent to your registered e-mail")
                            }))
                        }
                    }
                }
                method == "GET" && path == "/api/v1/futures/transactions" -> authed(request.exchange, request.authorization) { session ->
                    val query = query(request)
                    val types = query["type"]?.split(',')?.filter { it.isNotBlank() }.orEmpty()
                    val statuses = query["status"]?.split(',')?.filter { it.isNotBlank() }.orEmpty()
                    val from = query["from"]?.toLongOrNull() ?: 0L
                    val to = query["to"]?.toLongOrNull() ?: Long.MAX_VALUE
                    val entries = ledger(server, session.userId).filter {
                        (types.isEmpty() || it.get("type").asString in types) &&
                            (statuses.isEmpty() || it.get("status").asString in statuses) &&
                            it.get("time").asLong in from..to
                    }
                    reply(request.exchange, 200, ok(page(query, "transactions", entries)))
                }
                method == "GET" && path == "/api/v1/futures/orders" -> authed(request.exchange, request.authorization) { session ->
                    val orders = futuresOrders(server, session.userId).map { o ->
                        JsonObject().apply {
                            addProperty("orderId", o.orderId); addProperty("pair", o.pair); addProperty("side", o.side)
                            addProperty("type", o.type); addProperty("price", o.price); addProperty("quantity", o.quantity)
                            addProperty("filledQuantity", o.filledQuantity); addProperty("status", o.status); addProperty("time", o.time)
                        }
                    }
                    reply(request.exchange, 200, ok(page(query(request), "orders", orders)))
                }
                method == "GET" && path == "/api/v1/futures/trades" -> authed(request.exchange, request.authorization) { session ->
                    val trades = futuresOrders(server, session.userId).filter { it.filledQuantity > 0 }.map { o ->
                        JsonObject().apply {
                            addProperty("tradeId", "T" + o.orderId); addProperty("orderId", o.orderId); addProperty("pair", o.pair)
                            addProperty("side", o.side); addProperty("price", o.price); addProperty("quantity", o.filledQuantity)
                            addProperty("time", o.time)
                        }
                    }
                    reply(request.exchange, 200, ok(page(query(request), "trades", trades)))
                }
                else -> return false
            }
        }
        return true
    }

    private fun query(request: ExchangeStandIn.Request): Map<String, String> =
        request.exchange.requestURI.rawQuery.orEmpty().split('&')
            .mapNotNull { it.split('=').takeIf { p -> p.size == 2 }?.let { p -> p[0] to java.net.URLDecoder.decode(p[1], "UTF-8") } }
            .toMap()

    /** One page ([query]'s page and size) of [items] under [name]. */
    private fun page(query: Map<String, String>, name: String, items: List<JsonObject>) = JsonObject().apply {
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = query["size"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        add(name, JsonArray().apply { items.drop((page - 1) * size).take(size).forEach { add(it) } })
        addProperty("total", items.size)
    }

    /** The user's orders on futures pairs (quoted in USDT, no dash), newest first. */
    private fun futuresOrders(server: ExchangeStandIn, userId: String) =
        server.state.orders.filter { it.userId == userId && '-' !in it.pair }.sortedByDescending { it.time }

    /** The user's transfers and futures orders as ledger entries, newest first. */
    private fun ledger(server: ExchangeStandIn, userId: String): List<JsonObject> {
        val moves = transfers[userId].orEmpty().map { t ->
            JsonObject().apply {
                addProperty("id", t.id)
                addProperty("type", if (t.type == "SPOT_TO_FUTURES") "TRANSFER_IN" else "TRANSFER_OUT")
                addProperty("status", "SUCCESS"); addProperty("coin", COIN); addProperty("amount", t.amount)
                addProperty("pair", ""); addProperty("time", t.time)
            }
        }
        val trades = futuresOrders(server, userId).map { o ->
            JsonObject().apply {
                addProperty("id", o.orderId); addProperty("type", "TRADE"); addProperty("status", o.status)
                addProperty("coin", COIN); addProperty("amount", o.price * o.quantity)
                addProperty("pair", o.pair); addProperty("time", o.time)
            }
        }
        return (moves + trades).sortedByDescending { it.get("time").asLong }
    }

    private fun walletJson(server: ExchangeStandIn, userId: String) = JsonObject().apply {
        val user = server.state.userById(userId)
        val positions = server.state.positions.values.filter { it.userId == userId }
        val margin = positions.sumOf { it.margin }
        val pnl = positions.sumOf { p ->
            val price = server.state.price(p.pair) ?: p.entryPrice
            (price - p.entryPrice) * p.quantity * (if (p.side.equals("SELL", true) || p.side.equals("SHORT", true)) -1 else 1)
        }
        val balance = user?.balance ?: 0.0
        addProperty("coin", COIN)
        addProperty("balance", balance)
        addProperty("availableBalance", balance)
        addProperty("positionMargin", margin)
        addProperty("unrealizedPnl", pnl)
        addProperty("equity", balance + margin + pnl)
        addProperty("spotBalance", PortfolioRoutes.wallet(userId)[COIN]?.available ?: 0.0)
        addProperty("maxTransfer", maxTransfer)
    }
}
