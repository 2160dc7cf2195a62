package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The account home's refresh endpoint of the stand-in (Bearer): `GET /api/v1/bank/details`, the
 * signed-in user's linked bank and UPI accounts (those the bank page added, [BankRoutes.accounts]:
 * type, holder, number, code, status).
 */
object AccountHomeRoutes : ExchangeStandIn.AreaRoutes {
    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "GET" || request.path != "/api/v1/bank/details") return false
        server.authed(request.exchange, request.authorization) { session ->
            val banks = JsonArray().apply {
                BankRoutes.accounts[session.userId]?.forEach { account ->
                    add(JsonObject().apply {
                        addProperty("type", account.type)
                        addProperty("holder", account.holder)
                        addProperty("number", account.number)
                        addProperty("code", account.code)
                        addProperty("status", account.status)
                    })
                }
            }
            server.reply(request.exchange, 200, server.ok(JsonObject().apply { add("banks", banks) }))
        }
        return true
    }
}
