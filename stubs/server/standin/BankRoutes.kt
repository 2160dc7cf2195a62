package standin

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The bank linking endpoints of the stand-in (the bank web view, DraroTiaActivity):
 * - `POST /api/v1/bank/token` (Bearer; {"dialCode","phone"}): a token for the bank page, in the
 *   classic reply shape (`returncode`, `err`, `AccessToken`); refused for another account's phone;
 * - `GET /app/bank-mobile?country=&device_platform=&token=&currency=&type=BANK|UPI`: the bank page
 *   (HTML) for a valid token: a bank account or UPI form with a document upload; its script calls the
 *   app's JavaScript bridge ("Ralrevik": addBankClicked, bankUploadedCallback, bankOkClicked);
 * - `POST /app/Bank/upload` ({"token","holder","account","ifsc"|"upi","document"}): keeps the
 *   account for the token's user (status pending verification) and answers with the success page's
 *   address, `/app/Bank/success`, which the page then opens;
 * - `GET /app/Bank/success`: the confirmation page.
 * [accounts] holds each user's linked accounts.
 */
object BankRoutes : ExchangeStandIn.AreaRoutes {

    class BankAccount(val type: String, val holder: String, val number: String, val code: String, val document: String?) {
        @Volatile var status = "PENDING"
    }

    /** Bank page tokens to the user they were issued for. */
    val pageTokens = ConcurrentHashMap<String, String>()

    /** Each user's linked accounts. */
    val accounts = ConcurrentHashMap<String, CopyOnWriteArrayList<BankAccount>>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val exchange = request.exchange
        when (request.method + " " + request.path) {
            "POST /api/v1/bank/token" -> {
                val token = request.authorization?.removePrefix("Bearer ")?.trim()
                val session = server.state.check(token)
                val user = session?.let { server.state.userById(it.userId) }
                val phone = request.json.get("phone")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                when {
                    user == null -> server.reply(exchange, 401, server.code(ResponseCode.OtherException, "Please sign in again."))
                    phone.isNotEmpty() && phone != user.phone ->
                        server.reply(exchange, 200, server.code(ResponseCode.InvalidPhoneHash, "This number is not the signed-in account's."))
                    else -> {
                        val pageToken = server.state.nextId("BT") + "-" + user.userId
                        pageTokens[pageToken] = user.userId
                        server.reply(exchange, 200, server.code(ResponseCode.Success, "").apply { addProperty("AccessToken", pageToken) })
                    }
                }
            }
            "GET /app/bank-mobile" -> {
                val query = parseQuery(exchange.requestURI.rawQuery)
                val token = query["token"].orEmpty()
                if (pageTokens[token] == null) {
                    html(exchange, 401, "<html><body><h3>Unauthorized</h3></body></html>")
                } else {
                    html(exchange, 200, bankPage(token, if (query["type"] == "UPI") "UPI" else "BANK", query["currency"].orEmpty()))
                }
            }
            "POST /app/Bank/upload" -> {
                val json = request.json
                fun field(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
                val userId = pageTokens[field("token")]
                val upi = field("upi")
                val type = if (upi.isNotEmpty()) "UPI" else "BANK"
                val holder = field("holder")
                val number = if (type == "UPI") upi else field("account")
                val code = field("ifsc")
                when {
                    userId == null -> server.reply(exchange, 401, server.status(401, "Unauthorized"))
                    holder.isEmpty() || number.isEmpty() || (type == "BANK" && code.isEmpty()) ->
                        server.reply(exchange, 400, server.status(400, "Please fill all fields"))
                    else -> {
                        accounts.getOrPut(userId) { CopyOnWriteArrayList() }
                            .add(BankAccount(type, holder, number, code, field("document").ifEmpty { null }))
                        server.reply(exchange, 200, server.ok(JsonObject().apply { addProperty("next", "/app/Bank/success") }))
                    }
                }
            }
            "GET /app/Bank/success" -> html(exchange, 200, """<html><body>
                <h3>Bank details uploaded</h3><p>We will update you once they are verified.</p>
                <button onclick="Ralrevik.bankOkClicked('ok')">OK</button></body></html>""")
            else -> return false
        }
        return true
    }

    private fun bankPage(token: String, type: String, currency: String): String {
        val fields = if (type == "UPI") """<input id="upi" placeholder="UPI ID">"""
        else """<input id="account" placeholder="Account number"><input id="ifsc" placeholder="IFSC">"""
        return """<html><body>
            <h3>Add ${if (type == "UPI") "UPI" else "bank account"} ($currency)</h3>
            <input id="holder" placeholder="Account holder">$fields
            <input id="document" type="file" accept="image/*" capture>
            <button onclick="submitBank()">Submit</button>
            <script>
            function v(id) { var e = document.getElementById(id); return e ? e.value : ""; }
            function submitBank() {
              Ralrevik.addBankClicked("submit");
              fetch("/app/Bank/upload", {method: "POST", body: JSON.stringify({token: "$token", holder: v("holder"),
                account: v("account"), ifsc: v("ifsc"), upi: v("upi"), document: v("document")})})
                .then(function (r) { return r.json(); })
                .then(function (r) { if (r.data) { Ralrevik.bankUploadedCallback("uploaded"); location.href = r.data.next; } });
            }
            </script></body></html>"""
    }
}
