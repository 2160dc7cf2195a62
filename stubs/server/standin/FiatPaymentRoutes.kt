package standin

import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in of the exchange's fiat payment page (FiatPaymentActivity's web view), as plain HTML:
 * - `GET /app/fiat-payment?type=deposit|withdraw&currency=` (Bearer, as the web view loads it): a form
 *   for an amount of that currency, the type picked as asked, with the user's available balance
 *   (PortfolioRoutes.wallet) and a page token for the form ([pages]); 401 without a session;
 * - `POST /app/fiat-payment` (the form: token, type, amount): a deposit credits the token's user's
 *   wallet in that currency, a withdrawal takes from it and is refused (400) above the available
 *   balance; the reply page says what was done and offers the form again.
 */
object FiatPaymentRoutes : ExchangeStandIn.AreaRoutes {

    /** A page token's user and currency. */
    data class Page(val userId: String, val currency: String)

    val pages = ConcurrentHashMap<String, Page>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.path != "/app/fiat-payment") return false
        val exchange = request.exchange
        when (request.method) {
            "GET" -> {
                val query = parseQuery(exchange.requestURI.rawQuery)
                val session = server.state.check(request.authorization?.removePrefix("Bearer ")?.trim())
                val currency = query["currency"].orEmpty().uppercase()
                when {
                    session == null -> html(exchange, 401, "<html><body><h3>Unauthorized</h3></body></html>")
                    currency.isEmpty() -> html(exchange, 400, "<html><body><h3>No currency chosen</h3></body></html>")
                    else -> {
                        val token = server.state.nextId("FP") + "-" + session.userId
                        pages[token] = Page(session.userId, currency)
                        html(exchange, 200, page(token, query["type"] == "withdraw", ""))
                    }
                }
            }
            "POST" -> {
                val form = parseQuery(request.body)
                val token = form["token"].orEmpty()
                val page = pages[token]
                val amount = form["amount"]?.trim()?.toDoubleOrNull()
                val withdraw = form["type"] == "withdraw"
                if (page == null) {
                    html(exchange, 401, "<html><body><h3>Unauthorized</h3></body></html>")
                    return true
                }
                val holding = PortfolioRoutes.wallet(page.userId).getOrPut(page.currency) { PortfolioRoutes.Holding(0.0) }
                val refusal = synchronized(holding) {
                    when {
                        amount == null || amount <= 0 -> "Enter an amount above zero."
                        withdraw && amount > holding.available -> "$amount ${page.currency} is above your available balance."
                        else -> {
                            holding.available += if (withdraw) -amount else amount
                            null
                        }
                    }
                }
                val done = if (withdraw) "Withdrawn" else "Deposited"
                html(exchange, if (refusal == null) 200 else 400, page(token, withdraw, refusal ?: "$done $amount ${page.currency}."))
            }
            else -> return false
        }
        return true
    }

    private fun page(token: String, withdraw: Boolean, message: String): String {
        val page = pages.getValue(token)
        val available = PortfolioRoutes.wallet(page.userId)[page.currency]?.available ?: 0.0
        fun option(type: String, label: String) =
            """<label><input type="radio" name="type" value="$type"${if ((type == "withdraw") == withdraw) " checked" else ""}>$label</label>"""
        return """<html><head><title>${if (withdraw) "Withdraw" else "Deposit"} ${page.currency}</title></head><body>
            <h3>${if (withdraw) "Withdraw" else "Deposit"} ${page.currency}</h3><p>$message</p>
            <p>Available: $available ${page.currency}</p>
            <form method="post" action="/app/fiat-payment">
            <input type="hidden" name="token" value="$token">${option("deposit", "Deposit")}${option("withdraw", "Withdraw")}
            <input name="amount" type="number" step="any" min="0" placeholder="Amount (${page.currency})">
            <button type="submit">Continue</button></form></body></html>"""
    }
}
