package standin

import java.net.URLDecoder
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The rewards endpoints of the stand-in (the rewards web view, BraveRewardsActivity):
 * - `POST /api/v1/rewards/token` (Bearer; {"dialCode","phone"}): a token for the rewards page, in the
 *   classic reply shape (`returncode`, `err`, `AccessToken`); refused for another account's phone.
 *   The app keeps it as its web page token ("accessToken", shared with the bank page), so it goes
 *   into the same store, [BankRoutes.pageTokens], and either page accepts the other's token;
 * - `GET /app/mobile/brave-rewards?country=&token=&device_platform=`: the rewards page (HTML) for a
 *   valid token: the steps to the reward (KYC verified, a bank account linked, a first trade) as the
 *   user stands, with the button for the next one; its script calls the app's JavaScript bridge
 *   ("Ralrevik": initialLoading, kycResultButtonsCallback, downloadBraveBrowser, contactUsRedirect).
 */
object RewardsRoutes : ExchangeStandIn.AreaRoutes {

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val exchange = request.exchange
        when (request.method + " " + request.path) {
            "POST /api/v1/rewards/token" -> {
                val session = server.state.check(request.authorization?.removePrefix("Bearer ")?.trim())
                val user = session?.let { server.state.userById(it.userId) }
                val phone = request.json.get("phone")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                when {
                    user == null -> server.reply(exchange, 401, server.code(ResponseCode.OtherException, "Please sign in again."))
                    phone.isNotEmpty() && phone != user.phone ->
                        server.reply(exchange, 200, server.code(ResponseCode.InvalidPhoneHash, "This number is not the signed-in account's."))
                    else -> {
                        val pageToken = server.state.nextId("RT") + "-" + user.userId
                        BankRoutes.pageTokens[pageToken] = user.userId
                        server.reply(exchange, 200, server.code(ResponseCode.Success, "").apply { addProperty("AccessToken", pageToken) })
                    }
                }
            }
            "GET /app/mobile/brave-rewards" -> {
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                }
                val user = BankRoutes.pageTokens[query["token"].orEmpty()]?.let { server.state.userById(it) }
                if (user == null) html(exchange, 401, "<html><body><h3>Unauthorized</h3></body></html>")
                else html(exchange, 200, rewardsPage(server, user, query["country"].orEmpty()))
            }
            else -> return false
        }
        return true
    }

    private fun rewardsPage(server: ExchangeStandIn, user: ExchangeState.User, country: String): String {
        val kyc = KycRoutes.records[user.userId]?.verificationStatus ?: 1
        val bank = BankRoutes.accounts[user.userId].orEmpty().isNotEmpty()
        val traded = server.state.orders.any { it.userId == user.userId }
        val (label, action) = when {
            kyc == 2 -> "View KYC details" to "kycDetail"
            kyc != 3 -> "Verify KYC" to "verifyKyc"
            !bank -> "Add bank account" to "bank"
            else -> "Trade now" to "qt"
        }
        fun step(name: String, done: Boolean) = "<li>$name: ${if (done) "done" else "pending"}</li>"
        return """<html><body>
            <h3>Brave Rewards ($country)</h3>
            <p>Account ${user.phone}</p>
            <ul>${step("KYC verified", kyc == 3)}${step("Bank account linked", bank)}${step("First trade", traded)}</ul>
            <button onclick="Ralrevik.kycResultButtonsCallback('$action')">$label</button>
            <button onclick="Ralrevik.downloadBraveBrowser()">Get Brave</button>
            <a href="#" onclick="Ralrevik.contactUsRedirect()">Contact us</a>
            <script>window.onload = function () { Ralrevik.initialLoading(false); };</script>
            </body></html>"""
    }

}
