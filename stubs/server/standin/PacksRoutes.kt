package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import ralrevik.application.data.remote.apimanager.ApiStatus

/**
 * The crypto packs' endpoints of the stand-in (app.taldera.data.PacksRepository calls them):
 * - `GET /api/v1/packs?sort=returns|name|value`: every pack (id, name, description, nav, returns, minAmount, coins).
 * - `GET /api/v1/packs/{id}`: one pack; `GET /api/v1/packs/{id}/chart?range=7|30|365`: its value per day
 *   (`day`: days since the epoch, the last one today), from the value a year's returns give for the range's start.
 * - `GET /api/v1/packs/my` (Bearer): the user's INR balance, total value and invested, and each holding.
 * - `GET /api/v1/packs/{id}/overview` (Bearer): the user's holding of one pack and its transactions.
 * - `POST /api/v1/packs/{id}/trade` (Bearer) {isBuy, amount, isIns}: validates (minimum amount, the
 *   balance for a buy, the holding's value for a sell), charges the fee (1.5%), its GST (18% of the
 *   fee) and on a sell the TDS (1% of the amount), moves balance and units and records a transaction
 *   with a reference; 400 with the reason otherwise.
 * - `GET /api/v1/packs/transactions` (Bearer): the user's pack transactions, newest first.
 * Packs trade against the user's wallet INR (PortfolioRoutes' wallet, which the portfolio reads); [value]
 * is what the user's packs are worth at their NAV.
 */
object PacksRoutes : ExchangeStandIn.AreaRoutes {

    const val TRADE_PROCESSING_MS = 800L
    const val FEE_RATE = 0.015

    class Pack(val id: Long, val name: String, val description: String, val nav: Double, val returns: Double,
               val minAmount: Double, val coins: List<Pair<String, Double>>)

    class Holding(@Volatile var units: Double = 0.0, @Volatile var invested: Double = 0.0)

    class Transaction(val reference: String, val packId: Long, val packName: String, val isBuy: Boolean,
                      val amount: Double, val fee: Double, val gst: Double, val tds: Double, val units: Double, val time: Long)

    class Account(val userId: String) {
        /** The wallet's available INR. */
        var balance: Double
            get() = PortfolioRoutes.wallet(userId)[PortfolioRoutes.FIAT]?.available ?: 0.0
            set(value) {
                PortfolioRoutes.wallet(userId).getOrPut(PortfolioRoutes.FIAT) { PortfolioRoutes.Holding(0.0) }.available = value
            }
        val holdings = ConcurrentHashMap<Long, Holding>()
        val transactions = CopyOnWriteArrayList<Transaction>()
    }

    val packs = listOf(
        Pack(1, "Bitcoin Bluechip", "The two largest coins by market value", 250.0, 18.4, 100.0,
            listOf("BTC" to 70.0, "ETH" to 30.0)),
        Pack(2, "DeFi Leaders", "Lending and exchange protocols", 120.0, 32.1, 100.0,
            listOf("UNI" to 40.0, "AAVE" to 35.0, "MKR" to 25.0)),
        Pack(3, "Layer 1 Mix", "Smart-contract platforms", 80.0, -4.2, 200.0,
            listOf("SOL" to 40.0, "ADA" to 30.0, "AVAX" to 30.0)),
        Pack(4, "Metaverse", "Gaming and virtual worlds", 40.0, 9.7, 100.0,
            listOf("SAND" to 50.0, "MANA" to 50.0)),
    )

    /** Accounts by user id. */
    val accounts = ConcurrentHashMap<String, Account>()

    fun account(userId: String): Account = accounts.getOrPut(userId) { Account(userId) }

    /** What the user's packs are worth: each holding's units at its pack's NAV. */
    fun value(userId: String): Double =
        accounts[userId]?.holdings?.entries?.sumOf { (id, h) -> h.units * (packs.firstOrNull { it.id == id }?.nav ?: 0.0) } ?: 0.0

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val path = request.path
        if (!path.startsWith("/api/v1/packs")) return false
        val ex = request.exchange
        val query = ex.requestURI.rawQuery.orEmpty().split('&').mapNotNull {
            it.split('=', limit = 2).takeIf { p -> p.size == 2 }?.let { p -> p[0] to p[1] }
        }.toMap()
        val rest = path.removePrefix("/api/v1/packs").trim('/')
        val parts = if (rest.isEmpty()) emptyList() else rest.split('/')
        when {
            request.method == "GET" && parts.isEmpty() -> {
                val sorted = when (query["sort"]) {
                    "name" -> packs.sortedBy { it.name }
                    "value" -> packs.sortedByDescending { it.nav }
                    "returns" -> packs.sortedByDescending { it.returns }
                    else -> packs
                }
                server.reply(ex, 200, server.ok(JsonObject().apply { add("packs", JsonArray().apply { sorted.forEach { add(packJson(it)) } }) }))
            }
            request.method == "GET" && parts == listOf("my") -> server.authed(ex, request.authorization) { session ->
                server.reply(ex, 200, server.ok(myJson(account(session.userId))))
            }
            request.method == "GET" && parts == listOf("transactions") -> server.authed(ex, request.authorization) { session ->
                server.reply(ex, 200, server.ok(JsonObject().apply {
                    add("transactions", JsonArray().apply { account(session.userId).transactions.reversed().forEach { add(txJson(it)) } })
                }))
            }
            else -> {
                val pack = parts.firstOrNull()?.toLongOrNull()?.let { id -> packs.firstOrNull { it.id == id } }
                if (pack == null) {
                    server.reply(ex, 404, server.status(ApiStatus.NoRecordsFound.value, "No such pack"))
                    return true
                }
                when {
                    request.method == "GET" && parts.size == 1 -> server.reply(ex, 200, server.ok(packJson(pack)))
                    request.method == "GET" && parts[1] == "chart" -> {
                        val days = query["range"]?.toIntOrNull() ?: 30
                        server.reply(ex, 200, server.ok(JsonObject().apply { add("points", chart(pack, days)) }))
                    }
                    request.method == "GET" && parts[1] == "overview" -> server.authed(ex, request.authorization) { session ->
                        val acc = account(session.userId)
                        val holding = acc.holdings[pack.id] ?: Holding()
                        server.reply(ex, 200, server.ok(JsonObject().apply {
                            add("pack", packJson(pack))
                            addProperty("units", holding.units)
                            addProperty("invested", holding.invested)
                            addProperty("currentValue", holding.units * pack.nav)
                            addProperty("balance", acc.balance)
                            add("transactions", JsonArray().apply {
                                acc.transactions.filter { it.packId == pack.id }.reversed().forEach { add(txJson(it)) }
                            })
                            add("points", chart(pack, 30))
                        }))
                    }
                    request.method == "POST" && parts[1] == "trade" -> server.authed(ex, request.authorization) { session ->
                        trade(server, request, pack, account(session.userId))
                    }
                    else -> server.reply(ex, 404, server.status(ApiStatus.NoRecordsFound.value, "No such endpoint"))
                }
            }
        }
        return true
    }

    private fun trade(server: ExchangeStandIn, request: ExchangeStandIn.Request, pack: Pack, acc: Account) {
        // An order takes a moment to process, as on the exchange: the app's order sheet opens only on the
        // processing state, which an instant answer could pass before the screen draws it.
        Thread.sleep(TRADE_PROCESSING_MS)
        val ex = request.exchange
        val isBuy = request.json.get("isBuy")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
        val amount = with(server) { request.json.num("amount") } ?: 0.0
        val holding = acc.holdings.getOrPut(pack.id) { Holding() }
        val reason = when {
            amount < pack.minAmount -> "Minimum amount is ${pack.minAmount}"
            isBuy && amount > acc.balance -> "Insufficient balance"
            !isBuy && amount > holding.units * pack.nav + 1e-6 -> "Amount is more than your holding"
            else -> null
        }
        if (reason != null) {
            server.reply(ex, 400, server.status(400, reason))
            return
        }
        val fee = round2(amount * FEE_RATE)
        val gst = round2(fee * ExchangeState.GST_RATE)
        val tds = if (isBuy) 0.0 else round2(amount * ExchangeState.TDS_RATE)
        val units: Double
        synchronized(acc) {
            if (isBuy) {
                units = (amount - fee - gst) / pack.nav
                acc.balance -= amount
                holding.units += units
                holding.invested += amount
            } else {
                units = amount / pack.nav
                val share = if (holding.units > 0) units / holding.units else 1.0
                holding.invested -= holding.invested * share
                holding.units = (holding.units - units).coerceAtLeast(0.0)
                acc.balance += amount - fee - gst - tds
            }
        }
        val tx = Transaction(server.state.nextId("PK"), pack.id, pack.name, isBuy, amount, fee, gst, tds, units, System.currentTimeMillis())
        acc.transactions += tx
        server.reply(ex, 200, server.ok(txJson(tx).apply {
            addProperty("balance", acc.balance)
            add("trending", JsonArray().apply { packs.filter { it.id != pack.id }.forEach { add(packJson(it)) } })
        }))
    }

    private fun round2(v: Double) = Math.round(v * 100.0) / 100.0

    private fun chart(pack: Pack, days: Int) = JsonArray().apply {
        val start = pack.nav / (1 + pack.returns / 100.0 * days / 365.0)
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay()
        for (d in 0 until days) {
            val t = d.toDouble() / (days - 1).coerceAtLeast(1)
            val wiggle = Math.sin(d * 0.9 + pack.id) * 0.02 * pack.nav
            val value = if (d == days - 1) pack.nav else start + (pack.nav - start) * t + wiggle
            add(JsonObject().apply { addProperty("day", today - (days - 1 - d)); addProperty("value", round2(value)) })
        }
    }

    private fun packJson(p: Pack) = JsonObject().apply {
        addProperty("id", p.id)
        addProperty("name", p.name)
        addProperty("description", p.description)
        addProperty("nav", p.nav)
        addProperty("returns", p.returns)
        addProperty("minAmount", p.minAmount)
        add("coins", JsonArray().apply {
            p.coins.forEach { (c, w) -> add(JsonObject().apply { addProperty("coin", c); addProperty("weight", w) }) }
        })
    }

    private fun myJson(acc: Account) = JsonObject().apply {
        addProperty("balance", acc.balance)
        val held = acc.holdings.filter { it.value.units > 1e-9 }
        addProperty("totalValue", held.entries.sumOf { (id, h) -> h.units * packs.first { it.id == id }.nav })
        addProperty("totalInvested", held.values.sumOf { it.invested })
        addProperty("hasTransactions", acc.transactions.isNotEmpty())
        add("packs", JsonArray().apply {
            held.entries.sortedBy { it.key }.forEach { (id, h) ->
                val p = packs.first { it.id == id }
                add(JsonObject().apply {
                    addProperty("id", id)
                    addProperty("name", p.name)
                    addProperty("units", h.units)
                    addProperty("invested", h.invested)
                    addProperty("currentValue", h.units * p.nav)
                })
            }
        })
    }

    private fun txJson(t: Transaction) = JsonObject().apply {
        addProperty("reference", t.reference)
        addProperty("packId", t.packId)
        addProperty("packName", t.packName)
        addProperty("isBuy", t.isBuy)
        addProperty("amount", t.amount)
        addProperty("fee", t.fee)
        addProperty("gst", t.gst)
        addProperty("tds", t.tds)
        addProperty("units", t.units)
        addProperty("time", t.time)
    }
}
