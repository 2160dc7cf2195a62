package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The wallet repository's endpoints (wallet.WalletRepoImpl through app.wallet.network.WalletApi; all
 * with Bearer), replies in the {statusCode, message, data} envelope:
 * - `GET /api/v1/balances?coins=A,B`: the user's balances of those coins (every held coin
 *   without `coins`) from [PortfolioRoutes.wallet], a coin not held as zero. A balance keeps the first
 *   commit's field names: `colorScheme` the coin, `colorCornerRadius` available, `colorBorderRadius`
 *   in trade, `expireSaveData` the total, `lastTimeGetConfigSystemEpoch` the time of the reply;
 * - `POST /api/v1/wallet/transactions/verify` {code, transaction{transactionId, ...}}: completes the
 *   user's [ongoing] transaction of that id when the code is its code (else statusCode 400, 404 for
 *   another id);
 * - `POST /api/v1/wallet/transactions/ongoing` {key, refresh}: the user's ongoing transaction
 *   (statusCode 102 when there is none; 401 without a key).
 */
object WalletRoutes : ExchangeStandIn.AreaRoutes {

    class Ongoing(val transactionId: String, val amount: Double, val code: String, @Volatile var completed: Boolean = false)

    /** Each user's ongoing transaction (tests put one). */
    val ongoing = ConcurrentHashMap<String, Ongoing>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val exchange = request.exchange
        with(server) {
            when {
                request.method == "GET" && request.path == "/api/v1/balances" -> authed(exchange, request.authorization) { session ->
                    val wallet = PortfolioRoutes.wallet(session.userId)
                    val coins = query(request)["coins"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
                    val list = JsonArray()
                    (coins ?: wallet.keys.sorted()).forEach { coin ->
                        val holding = wallet[coin]
                        list.add(JsonObject().apply {
                            addProperty("colorScheme", coin)
                            addProperty("colorCornerRadius", holding?.available ?: 0.0)
                            addProperty("colorBorderRadius", holding?.inTrade ?: 0.0)
                            addProperty("expireSaveData", holding?.total ?: 0.0)
                            addProperty("lastTimeGetConfigSystemEpoch", System.currentTimeMillis())
                        })
                    }
                    reply(exchange, 200, envelope(200, "", list))
                }
                request.method == "POST" && request.path == "/api/v1/wallet/transactions/verify" -> authed(exchange, request.authorization) { session ->
                    val id = request.json.getAsJsonObject("transaction")?.str("transactionId")
                    val current = ongoing[session.userId]?.takeIf { it.transactionId == id }
                    when {
                        current == null -> reply(exchange, 200, envelope(404, "No such transaction", null))
                        current.code != request.json.str("code") -> reply(exchange, 200, envelope(400, "Wrong verification code", null))
                        else -> {
                            current.completed = true
                            reply(exchange, 200, envelope(200, "Verified", json(current)))
                        }
                    }
                }
                request.method == "POST" && request.path == "/api/v1/wallet/transactions/ongoing" -> authed(exchange, request.authorization) { session ->
                    val current = ongoing[session.userId]
                    when {
                        request.json.str("key").isNullOrEmpty() -> reply(exchange, 200, envelope(401, "Missing key", null))
                        current == null -> reply(exchange, 200, envelope(102, "No ongoing transaction", null))
                        else -> reply(exchange, 200, envelope(200, "", json(current)))
                    }
                }
                else -> return false
            }
        }
        return true
    }

    private fun json(t: Ongoing) = JsonObject().apply {
        addProperty("transactionId", t.transactionId)
        addProperty("amount", t.amount)
        addProperty("isCompleted", t.completed)
    }

    private fun envelope(code: Int, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("statusCode", code)
        addProperty("message", message)
        data?.let { add("data", it) }
    }

    private fun query(request: ExchangeStandIn.Request): Map<String, String> =
        request.exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
}
