package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import ralrevik.application.data.remote.apimanager.ApiStatus

/**
 * The account area's endpoints (all with Bearer), each user's records kept here by user id:
 * - support: `GET /api/v1/support/ticketTypes` (the [ticketTypes]), `POST /api/v1/support/tickets`
 *   ({"typeId","description"}: a ticket, refused without a known type or a description),
 *   `GET /api/v1/support/tickets` (the user's tickets, newest first);
 * - statements: `POST /api/v1/statements` ({"type","from","to"}, dates yyyy-MM-dd, from not after
 *   to; the statement is mailed: the reply names the request), `GET /api/v1/statements`;
 * - earnings: `GET /api/v1/earnings` (the user's [earnings]: coin, amount, type, date);
 * - the earnings list: `GET /api/v1/earnings/list` (each lend product's coin and its yearly rate as
 *   `currentYield`, in percent: what the earnings dialog offers; `data` is the list itself);
 * - lend: `GET /api/v1/lend/products` (the [lendProducts]: coin and yearly rate);
 * - the account: `POST /api/v1/account/deactivate` (the user joins [deactivated]; their sessions
 *   end), `POST /api/v1/account/export` (an export of the user's data is queued in [exports]).
 */
object AccountRoutes : ExchangeStandIn.AreaRoutes {

    data class Ticket(val ticketId: String, val typeId: Int, val description: String, val status: String)
    data class Statement(val requestId: String, val type: String, val from: String, val to: String)
    data class Earning(val coin: String, val amount: Double, val type: String, val date: String)

    val ticketTypes = linkedMapOf(1 to "Deposit and withdrawal", 2 to "KYC", 3 to "Trading", 4 to "Account")
    val statementTypes = setOf("trade", "ledger", "tax")
    val lendProducts = linkedMapOf("BTC" to 4.5, "USDT" to 8.0, "ETH" to 5.25)

    val tickets = ConcurrentHashMap<String, CopyOnWriteArrayList<Ticket>>()
    val statements = ConcurrentHashMap<String, CopyOnWriteArrayList<Statement>>()
    val earnings = ConcurrentHashMap<String, CopyOnWriteArrayList<Earning>>()
    val deactivated: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val exports = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()
    private val ids = AtomicInteger(1000)

    private val ROUTES = setOf(
        "GET /api/v1/support/ticketTypes", "POST /api/v1/support/tickets", "GET /api/v1/support/tickets",
        "POST /api/v1/statements", "GET /api/v1/statements", "GET /api/v1/earnings", "GET /api/v1/earnings/list", "GET /api/v1/lend/products",
        "POST /api/v1/account/deactivate", "POST /api/v1/account/export",
    )

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val route = request.method + " " + request.path
        if (route !in ROUTES) return false
        server.authed(request.exchange, request.authorization) { session ->
            val user = session.userId
            if (route == "GET /api/v1/earnings/list") {
                val list = JsonArray()
                lendProducts.forEach { (coin, rate) -> list.add(JsonObject().apply { addProperty("coin", coin); addProperty("currentYield", rate) }) }
                server.reply(request.exchange, 200, server.status(ApiStatus.Success.value, "").apply { add("data", list) })
                return true
            }
            val data = JsonObject()
            when (route) {
                "GET /api/v1/support/ticketTypes" -> data.add("types", JsonArray().apply {
                    ticketTypes.forEach { (id, title) -> add(JsonObject().apply { addProperty("id", id); addProperty("title", title) }) }
                })
                "POST /api/v1/support/tickets" -> {
                    val typeId = request.json.get("typeId")?.takeIf { it.isJsonPrimitive }?.asInt
                    val description = request.json.get("description")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty().trim()
                    if (typeId !in ticketTypes || description.isEmpty()) {
                        server.reply(request.exchange, 400, server.status(400, "Pick a ticket type and describe the issue"))
                        return true
                    }
                    val ticket = Ticket("T" + ids.incrementAndGet(), typeId!!, description, "OPEN")
                    tickets.getOrPut(user) { CopyOnWriteArrayList() }.add(0, ticket)
                    data.add("ticket", ticketJson(ticket))
                }
                "GET /api/v1/support/tickets" -> data.add("tickets", JsonArray().apply { tickets[user]?.forEach { add(ticketJson(it)) } })
                "POST /api/v1/statements" -> {
                    val type = request.json.get("type")?.asString
                    val from = request.json.get("from")?.asString.orEmpty()
                    val to = request.json.get("to")?.asString.orEmpty()
                    val dates = Regex("""\d{4}-\d{2}-\d{2}""")
                    if (type !in statementTypes || !dates.matches(from) || !dates.matches(to) || from > to) {
                        server.reply(request.exchange, 400, server.status(400, "Pick a statement type and a valid date range"))
                        return true
                    }
                    val statement = Statement("S" + ids.incrementAndGet(), type!!, from, to)
                    statements.getOrPut(user) { CopyOnWriteArrayList() }.add(0, statement)
                    data.addProperty("requestId", statement.requestId)
                }
                "GET /api/v1/statements" -> data.add("statements", JsonArray().apply {
                    statements[user]?.forEach { s ->
                        add(JsonObject().apply {
                            addProperty("requestId", s.requestId); addProperty("type", s.type)
                            addProperty("from", s.from); addProperty("to", s.to)
                        })
                    }
                })
                "GET /api/v1/earnings" -> data.add("earnings", JsonArray().apply {
                    earnings[user]?.forEach { e ->
                        add(JsonObject().apply {
                            addProperty("coin", e.coin); addProperty("amount", e.amount)
                            addProperty("type", e.type); addProperty("date", e.date)
                        })
                    }
                })
                "GET /api/v1/lend/products" -> data.add("products", JsonArray().apply {
                    lendProducts.forEach { (coin, rate) -> add(JsonObject().apply { addProperty("coin", coin); addProperty("rate", rate) }) }
                })
                "POST /api/v1/account/deactivate" -> {
                    deactivated.add(user)
                    server.state.sessions.values.removeIf { it.userId == user }
                }
                "POST /api/v1/account/export" -> {
                    val requestId = "E" + ids.incrementAndGet()
                    exports.getOrPut(user) { CopyOnWriteArrayList() }.add(requestId)
                    data.addProperty("requestId", requestId)
                }
            }
            server.reply(request.exchange, 200, server.ok(data))
        }
        return true
    }

    private fun ticketJson(t: Ticket) = JsonObject().apply {
        addProperty("ticketId", t.ticketId); addProperty("typeId", t.typeId)
        addProperty("title", ticketTypes[t.typeId]); addProperty("description", t.description); addProperty("status", t.status)
    }
}
