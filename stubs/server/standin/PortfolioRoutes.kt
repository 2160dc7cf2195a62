package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * The portfolio history endpoint of the stand-in:
 * `GET /api/v1/portfolio/history?coin=BTC&page=1&pageSize=20&type=0` (Bearer): the signed-in
 * user's orders whose pair starts with the coin, newest first, one page of them
 * ({"data":{"history":[...],"hasMore":...}}). Pages count from 1; type 0 (HistoryType.ALL) is all.
 */
object PortfolioRoutes : ExchangeStandIn.AreaRoutes {

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "GET" || request.path != "/api/v1/portfolio/history") return false
        server.authed(request.exchange, request.authorization) { session ->
            val query = parseQuery(request.exchange.requestURI.rawQuery)
            val coin = query["coin"]?.uppercase().orEmpty()
            val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val pageSize = query["pageSize"]?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val mine = server.state.orders
                .filter { it.userId == session.userId && it.pair.uppercase().startsWith(coin) }
                .sortedByDescending { it.time }
            val from = (page - 1) * pageSize
            val slice = if (from >= mine.size) emptyList() else mine.subList(from, minOf(mine.size, from + pageSize))
            val history = JsonArray()
            slice.forEach { history.add(server.orderJson(it)) }
            server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                add("history", history)
                addProperty("hasMore", from + slice.size < mine.size)
            }))
        }
        return true
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, StandardCharsets.UTF_8) to URLDecoder.decode(value, StandardCharsets.UTF_8)
        }
}
