package standin

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The legacy account screen's endpoints (AccountActivity's presenter), all with Bearer:
 * - `GET /api/v1/user/profile`: the user's profile as the profile editor keeps it ([ProfileRoutes]);
 * - `POST /api/v1/auth/logout`: ends the session of the token sent;
 * - `GET /api/v1/account/tradeFees?pair=&side=`: the user's traded value of the last 30 days (every
 *   order's filled quantity times its price), the customer level it reaches ([LEVELS]) and that level's
 *   fee in percent; 400 without a pair or with a side other than buy or sell;
 * - `GET /api/v1/referral/status`: the user's referral code and how many users joined with it ([referrals]);
 * - `GET /api/v1/referral/history`: the users who joined with it ({referrals: [{name}]}), the first to join first.
 */
object LegacyAccountRoutes : ExchangeStandIn.AreaRoutes {

    /** A level: reached from [minValue] of 30-day traded value, with its [feePercent]. */
    data class Level(val name: String, val minValue: Double, val feePercent: Double)

    val LEVELS = listOf(
        Level("Level 1", 0.0, 0.20), Level("Level 2", 1_000_000.0, 0.15),
        Level("Level 3", 5_000_000.0, 0.10), Level("Level 4", 20_000_000.0, 0.05),
    )

    /** The users who joined with each user's code, by the referrer's user id. */
    val referrals = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()

    private const val DAY_MS = 24 * 60 * 60 * 1000L

    private val ROUTES = setOf(
        "GET /api/v1/user/profile", "POST /api/v1/auth/logout", "GET /api/v1/account/tradeFees", "GET /api/v1/referral/status",
        "GET /api/v1/referral/history",
    )

    fun referralCode(userId: String) = "RV" + userId.uppercase().filter { it.isLetterOrDigit() }

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val route = request.method + " " + request.path
        if (route !in ROUTES) return false
        server.authed(request.exchange, request.authorization) { session ->
            val user = session.userId
            val data = JsonObject()
            when (route) {
                "GET /api/v1/user/profile" ->
                    server.reply(request.exchange, 200, server.ok(ProfileRoutes.json(ProfileRoutes.profiles.getOrPut(user) { ProfileRoutes.Profile() })))
                "POST /api/v1/auth/logout" -> {
                    server.state.sessions.remove(session.accessToken)
                    server.reply(request.exchange, 200, server.ok(data))
                }
                "GET /api/v1/account/tradeFees" -> {
                    val query = request.exchange.requestURI.query.orEmpty().split('&')
                        .associate { it.substringBefore('=') to it.substringAfter('=', "") }
                    val pair = query["pair"].orEmpty()
                    val side = query["side"].orEmpty()
                    if (pair.isEmpty() || side !in setOf("buy", "sell")) {
                        server.reply(request.exchange, 400, server.status(400, "Pick a pair and a side"))
                        return true
                    }
                    val since = System.currentTimeMillis() - 30 * DAY_MS
                    val value = server.state.orders.filter { it.userId == user && it.time >= since }
                        .sumOf { it.price * it.filledQuantity }
                    val level = LEVELS.last { value >= it.minValue }
                    data.addProperty("pair", pair)
                    data.addProperty("side", side)
                    data.addProperty("customerLevel", level.name)
                    data.addProperty("tradeValue30Days", BigDecimal.valueOf(value).stripTrailingZeros().toPlainString())
                    data.addProperty("feePercent", level.feePercent)
                    server.reply(request.exchange, 200, server.ok(data))
                }
                "GET /api/v1/referral/history" -> {
                    val joined = com.google.gson.JsonArray()
                    referrals[user].orEmpty().forEach { name -> joined.add(JsonObject().apply { addProperty("name", name) }) }
                    data.add("referrals", joined)
                    server.reply(request.exchange, 200, server.ok(data))
                }
                else -> {
                    data.addProperty("referralCode", referralCode(user))
                    data.addProperty("referrals", referrals[user]?.size ?: 0)
                    server.reply(request.exchange, 200, server.ok(data))
                }
            }
        }
        return true
    }
}
