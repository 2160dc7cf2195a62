package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.round
import standin.ExchangeState.Companion.GST_RATE
import standin.ExchangeState.Companion.TDS_RATE

/**
 * The send and receive endpoints of the stand-in, all with Bearer, over the user's wallet
 * (PortfolioRoutes.wallets) and address book ([addresses]):
 * - `GET /api/v1/wallet/{coin}/addresses`: the user's deposit addresses of the coin (a default one
 *   is issued on the first call); `POST` the same path issues another one (not the default);
 * - `GET /api/v1/wallet/{coin}/addresses/archived`: the send addresses the user archived;
 * - `GET /api/v1/wallet/{coin}/withdrawalFees`: the coin's network fee slabs ([coinFeeSlabs]) with
 *   the GST rate on the fee and the TDS rate on the amount;
 * - `POST /api/v1/wallet/{coin}/withdraw` {address, amount, note?, selfWallet?}: checks the address
 *   ([validAddress]: 26-62 letters and digits, not one of the user's own deposit addresses) and that
 *   amount + fee + GST + TDS (none for the user's own wallet) is available, then holds the request and
 *   sends a code (kept in [Withdrawal.otp]); answers its id and the charges;
 * - `POST /api/v1/wallet/withdraw/{id}/confirm` {pin, otp}: the user's PIN and the code; then the
 *   whole debit leaves the available balance and the withdrawal is done (an address not yet in the book
 *   is added as a send address);
 * - `POST /api/v1/wallet/addresses/whitelist` {coin, address, name?}: puts the send address up for
 *   whitelisting (status 1 pending; [approveWhitelist] makes it 2, verified);
 * - `POST /api/v1/wallet/addresses/archive` {coin, address}: archives a send address;
 * - `GET /api/v1/wallet/transactions?guid=&coin=&page=&size=`: the user's completed withdrawals
 *   (newest first, 1-based pages) to the address `guid`, or the one withdrawal with that id; all
 *   without it; only those of `coin` when given (`currency` is the display currency of amounts).
 */
object TransferRoutes : ExchangeStandIn.AreaRoutes {

    class Address(val coin: String, val address: String, val type: Int, @Volatile var name: String = "") {
        @Volatile var isDefault = false
        @Volatile var whitelistStatus = 0
        @Volatile var archived = false
    }

    class Withdrawal(val id: String, val userId: String, val coin: String, val address: String, val amount: Double,
                     val fee: Double, val gst: Double, val tds: Double, val note: String, val otp: String) {
        @Volatile var status = "PENDING_CONFIRMATION"
        val debit: Double get() = amount + fee + gst + tds
    }

    /** Each user's addresses (receive: type 2, send: type 1, as ContactData.ContactType). */
    val addresses = ConcurrentHashMap<String, CopyOnWriteArrayList<Address>>()
    val withdrawals = ConcurrentHashMap<String, Withdrawal>()

    /**
     * Each coin's network fee slabs ({from, to, fee} in coin units), as the coin list sends them
     * (InstantRoutes) and the withdrawals charge them; a coin without slabs (the fiat currency) pays none.
     */
    val coinFeeSlabs = mapOf(
        "BTC" to listOf(Triple(0.0, 1.0, 0.0005), Triple(1.0, 10.0, 0.001), Triple(10.0, Double.MAX_VALUE, 0.002)),
        "ETH" to listOf(Triple(0.0, 5.0, 0.004), Triple(5.0, Double.MAX_VALUE, 0.008)),
        "XRP" to listOf(Triple(0.0, Double.MAX_VALUE, 0.25)),
        "USDT" to listOf(Triple(0.0, 1000.0, 1.0), Triple(1000.0, Double.MAX_VALUE, 2.5)),
    )

    fun feeSlabs(coin: String) = coinFeeSlabs[coin.uppercase()].orEmpty()

    fun book(userId: String) = addresses.getOrPut(userId) { CopyOnWriteArrayList() }

    /** The fee of sending [amount] of [coin]: the fee of the slab the amount falls in. */
    fun fee(coin: String, amount: Double) = feeSlabs(coin).firstOrNull { amount <= it.second }?.third ?: 0.0

    fun validAddress(address: String) = address.length in 26..62 && address.all { it.isLetterOrDigit() }

    fun approveWhitelist(userId: String, coin: String, address: String) {
        book(userId).firstOrNull { it.coin == coin && it.address == address }?.whitelistStatus = 2
    }

    private fun round8(value: Double) = round(value * 1e8) / 1e8

    private fun json(a: Address) = JsonObject().apply {
        addProperty("currencySymbol", a.coin)
        addProperty("contactNumber", a.address)
        addProperty("contactName", a.name)
        addProperty("contactType", a.type)
        addProperty("isDefault", a.isDefault)
        addProperty("addressWhiteListStatus", a.whitelistStatus)
        addProperty("isArchivedAddress", a.archived)
    }

    private fun list(items: List<Address>) = JsonObject().apply { add("contacts", JsonArray().apply { items.forEach { add(json(it)) } }) }

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val path = request.path
        if (!path.startsWith("/api/v1/wallet/")) return false
        val parts = path.removePrefix("/api/v1/wallet/").split('/')
        val route = request.method + " " + when {
            parts.size == 2 && parts[1] == "addresses" -> "addresses"
            parts.size == 3 && parts[1] == "addresses" && parts[2] == "archived" -> "archived"
            parts.size == 2 && parts[1] == "withdrawalFees" -> "fees"
            parts.size == 2 && parts[1] == "withdraw" -> "withdraw"
            parts.size == 3 && parts[0] == "withdraw" && parts[2] == "confirm" -> "confirm"
            parts.size == 2 && parts[0] == "addresses" && parts[1] == "whitelist" -> "whitelist"
            parts.size == 2 && parts[0] == "addresses" && parts[1] == "archive" -> "archive"
            parts.size == 1 && parts[0] == "transactions" -> "transactions"
            else -> return false
        }
        val exchange = request.exchange
        val json = request.json
        fun str(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        server.authed(exchange, request.authorization) { session ->
            val book = book(session.userId)
            val coin = parts[0].uppercase()
            when (route) {
                "GET addresses", "POST addresses" -> {
                    val own = book.filter { it.coin == coin && it.type == RECEIVE }
                    if (own.isEmpty() || route == "POST addresses") {
                        book += Address(coin, coin.lowercase() + "1q" + server.state.nextId("").padStart(32, '0'), RECEIVE)
                            .apply { isDefault = own.isEmpty() }
                    }
                    server.reply(exchange, 200, server.ok(list(book.filter { it.coin == coin && it.type == RECEIVE })))
                }
                "GET transactions" -> {
                    val query = request.exchange.requestURI.rawQuery.orEmpty().split('&')
                        .mapNotNull { it.split('=').takeIf { p -> p.size == 2 }?.let { p -> p[0] to java.net.URLDecoder.decode(p[1], "UTF-8") } }
                        .toMap()
                    val guid = query["guid"].orEmpty()
                    val coinOnly = query["coin"].orEmpty()
                    val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                    val size = query["size"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
                    val done = withdrawals.values
                        .filter { it.userId == session.userId && it.status == "DONE" && (guid.isEmpty() || it.id == guid || it.address == guid) &&
                            (coinOnly.isEmpty() || it.coin.equals(coinOnly, ignoreCase = true)) }
                        .sortedByDescending { it.id.removePrefix("W").toLongOrNull() ?: 0L }
                    val rows = done.drop((page - 1) * size).take(size)
                    server.reply(exchange, 200, server.ok(JsonObject().apply {
                        add("transactions", JsonArray().apply {
                            rows.forEach { w ->
                                add(JsonObject().apply {
                                    addProperty("guid", w.id)
                                    addProperty("name", book.firstOrNull { it.coin == w.coin && it.address == w.address }?.name.orEmpty())
                                    addProperty("cryptoAddress", w.address)
                                    addProperty("paymentType", TRANSACTION)
                                    addProperty("creditDebit", DEBITED)
                                    addProperty("coin", w.coin)
                                    addProperty("amount", w.amount)
                                })
                            }
                        })
                        addProperty("hasMore", done.size > page * size)
                    }))
                }
                "GET archived" -> server.reply(exchange, 200, server.ok(list(book.filter { it.coin == coin && it.archived })))
                "GET fees" -> server.reply(exchange, 200, server.ok(JsonObject().apply {
                    add("slabs", JsonArray().apply {
                        feeSlabs(coin).forEach { (from, to, fee) ->
                            add(JsonObject().apply {
                                addProperty("from", from)
                                if (to != Double.MAX_VALUE) addProperty("to", to)
                                addProperty("fee", fee)
                            })
                        }
                    })
                    addProperty("gstPercent", GST_RATE * 100)
                    addProperty("tdsPercent", TDS_RATE * 100)
                }))
                "POST withdraw" -> {
                    val address = str("address")
                    val amount = str("amount").toDoubleOrNull() ?: 0.0
                    val holding = PortfolioRoutes.wallet(session.userId)[coin]
                    val fee = fee(coin, amount)
                    val tds = if (json.get("selfWallet")?.asBoolean == true) 0.0 else round8(amount * TDS_RATE)
                    val gst = round8(fee * GST_RATE)
                    when {
                        !validAddress(address) || book.any { it.type == RECEIVE && it.address == address } ->
                            server.reply(exchange, 400, server.status(400, "Invalid address"))
                        amount <= 0.0 -> server.reply(exchange, 400, server.status(400, "Please enter amount."))
                        holding == null || holding.available < amount + fee + gst + tds ->
                            server.reply(exchange, 400, server.status(400, "Transaction amount is greater than your available balance."))
                        else -> {
                            val w = Withdrawal(server.state.nextId("W"), session.userId, coin, address, amount, fee, gst, tds,
                                str("note"), (100000..999999).random().toString())
                            withdrawals[w.id] = w
                            server.reply(exchange, 200, server.ok(JsonObject().apply {
                                addProperty("withdrawalId", w.id)
                                addProperty("fee", fee)
                                addProperty("gst", gst)
                                addProperty("tds", tds)
                                addProperty("total", w.debit)
                            }))
                        }
                    }
                }
                "POST confirm" -> {
                    val w = withdrawals[parts[1]]
                    val user = server.state.userById(session.userId)!!
                    val holding = w?.let { PortfolioRoutes.wallet(session.userId)[it.coin] }
                    when {
                        w == null || w.userId != session.userId || w.status != "PENDING_CONFIRMATION" || holding == null ->
                            server.reply(exchange, 404, server.status(404, "No such withdrawal"))
                        str("pin") != user.pin -> server.reply(exchange, 400, server.status(400, "Invalid PIN"))
                        str("otp") != w.otp -> server.reply(exchange, 400, server.status(400, "Invalid code"))
                        holding.available < w.debit -> server.reply(exchange, 400, server.status(400, "Insufficient balance."))
                        else -> {
                            holding.available = round8(holding.available - w.debit)
                            w.status = "DONE"
                            if (book.none { it.coin == w.coin && it.address == w.address }) book += Address(w.coin, w.address, SEND)
                            server.reply(exchange, 200, server.ok(JsonObject().apply {
                                addProperty("withdrawalId", w.id)
                                addProperty("status", w.status)
                                addProperty("balance", holding.available)
                            }))
                        }
                    }
                }
                "POST whitelist", "POST archive" -> {
                    val target = str("coin").uppercase()
                    val address = str("address")
                    val entry = book.firstOrNull { it.coin == target && it.address == address && it.type == SEND }
                        ?: if (route == "POST whitelist" && validAddress(address)) Address(target, address, SEND, str("name")).also { book += it } else null
                    if (entry == null) {
                        server.reply(exchange, 404, server.status(404, "No such address"))
                    } else {
                        if (route == "POST whitelist") { if (entry.whitelistStatus == 0) entry.whitelistStatus = 1 } else entry.archived = true
                        server.reply(exchange, 200, server.ok(json(entry)))
                    }
                }
            }
        }
        return true
    }

    /** PaymentType.Transaction and CreditDebitType.Debited, as the app reads them. */
    private const val TRANSACTION = 1
    private const val DEBITED = 2
    private const val SEND = 1
    private const val RECEIVE = 2
}
