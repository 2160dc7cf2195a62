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
 *   start, a range over a year or one ending in the future; kept in [statements].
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
                    val query = request.exchange.requestURI.rawQuery.orEmpty().split('&')
                        .mapNotNull { it.split('=').takeIf { p -> p.size == 2 }?.let { p -> p[0] to p[1] } }.toMap()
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
                else -> return false
            }
        }
        return true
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
