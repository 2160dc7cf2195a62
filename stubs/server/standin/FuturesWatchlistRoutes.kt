package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The futures watchlist (Bearer): `POST /api/v1/futures/watchlist` {pairId} adds the pair to the
 * user's watchlist, or removes it when it is there; the reply lists the user's watched pair ids.
 */
object FuturesWatchlistRoutes : ExchangeStandIn.AreaRoutes {

    /** Watched pair ids by user id. */
    val watchlists = ConcurrentHashMap<String, MutableSet<String>>()

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        if (request.method != "POST" || request.path != "/api/v1/futures/watchlist") return false
        with(server) {
            authed(request.exchange, request.authorization) { session ->
                val pairId = request.json.get("pairId")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                if (pairId.isEmpty()) {
                    reply(request.exchange, 400, status(400, "pairId is required"))
                    return@authed
                }
                val own = watchlists.getOrPut(session.userId) { ConcurrentHashMap.newKeySet() }
                if (!own.remove(pairId)) own.add(pairId)
                reply(request.exchange, 200, ok(JsonObject().apply {
                    add("pairIds", JsonArray().apply { own.sorted().forEach { add(it) } })
                }))
            }
        }
        return true
    }
}
