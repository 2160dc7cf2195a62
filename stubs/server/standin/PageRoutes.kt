package standin

import ralrevik.application.data.remote.apimanager.OrderType

/**
 * The exchange's web pages that the app's link screen (WebViewForLinksActivity) opens, as plain HTML,
 * under an optional two-letter country first ("/in/fees/vip-fee-tiers/"):
 * - `GET /terms-of-use`, `GET /privacy-policy`: the legal pages;
 * - `GET /fees`, `/fees/platform`, `/fees/vip-fee-tiers`, `/features/pricing`: the trading fees
 *   (QtRoutes) and each coin's network fee slabs (TransferRoutes);
 * - `GET /ralrevik-xpress-listing/{coin}`: whether the coin is express-listed (InstantRoutes);
 * - `GET /blog`, `/community`, `/earn`: the index pages.
 */
object PageRoutes : ExchangeStandIn.AreaRoutes {

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "GET") return false
        var parts = request.path.trim('/').split('/').filter { it.isNotEmpty() }
        if (parts.size > 1 && parts[0].length == 2 && parts[0].all { it.isLetter() }) parts = parts.drop(1)
        val page = parts.joinToString("/")
        val (title, body) = when {
            page == "terms-of-use" -> "Terms of use" to
                "<p>By using the exchange you agree to trade only with funds you own and to keep your PIN secret.</p>"
            page == "privacy-policy" -> "Privacy policy" to
                "<p>Your identity documents are used for verification only and are never shared for marketing.</p>"
            page in FEE_PAGES -> "Fees" to fees()
            parts.size == 2 && parts[0] == "ralrevik-xpress-listing" -> parts[1].uppercase().let { coin ->
                "$coin express listing" to (if (coin in InstantRoutes.expressListed)
                    "<p>$coin is express-listed: it can be traded, but not sent or received yet.</p>"
                else "<p>$coin is fully listed.</p>")
            }
            page in INDEX_PAGES -> page.replaceFirstChar { it.uppercase() } to "<p>No ${page} posts yet.</p>"
            else -> return false
        }
        html(request.exchange, 200, "<html><head><title>$title</title></head><body><h3>$title</h3>$body</body></html>")
        return true
    }

    private fun fees() = buildString {
        append("<p>Trading: ${QtRoutes.feePercent(OrderType.Market.value)} % market, ${QtRoutes.feePercent(OrderType.Limit.value)} % limit.</p>")
        append("<table><tr><th>Coin</th><th>Amount</th><th>Network fee</th></tr>")
        TransferRoutes.coinFeeSlabs.forEach { (coin, slabs) ->
            slabs.forEach { (from, to, fee) ->
                append("<tr><td>$coin</td><td>$from - ${if (to == Double.MAX_VALUE) "" else to}</td><td>$fee $coin</td></tr>")
            }
        }
        append("</table>")
    }


    private val FEE_PAGES = setOf("fees", "fees/platform", "fees/vip-fee-tiers", "features/pricing")
    private val INDEX_PAGES = setOf("blog", "community", "earn")
}
