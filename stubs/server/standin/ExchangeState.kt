package standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.math.round

/**
 * Stand-in for the exchange's servers: the state they keep, in memory. Users with their PINs,
 * the access and refresh tokens issued to them, futures balances, orders and positions, and the
 * prices that move (one random-walk step per [tick]; each tick's prices are kept, [ticks], for the charts).
 */
class ExchangeState {
    companion object {
        /** The taxes every trade route charges: GST on the fee, TDS on a sell's amount. */
        const val GST_RATE = 0.18
        const val TDS_RATE = 0.01

        /** One counter for the process: the routes' own maps (packs, futures accounts) are keyed by user id and outlive a restarted stand-in. */
        private val ids = AtomicLong(1000)
    }

    class User(val userId: String, val phone: String, @Volatile var pin: String, @Volatile var balance: Double) {
        /** Wrong PINs in a row; the third blocks the account. */
        @Volatile var failedPins: Int = 0
        @Volatile var blocked: Boolean = false
    }

    /** An SMS verification started for a user (forgot PIN): its ids and the code sent. */
    data class Verification(val requestId: String, val intId: String, val phone: String, val code: String, val type: Int)

    /** A pair's price as a tick left it, at [time] (epoch ms). */
    class Tick(val time: Long, val price: Double)

    class Session(val userId: String, val accessToken: String, val refreshToken: String, @Volatile var expiresAt: Long)

    data class Order(
        val orderId: String, val userId: String, val pair: String, val side: String, val type: String,
        val price: Double, val quantity: Double, @Volatile var filledQuantity: Double, @Volatile var status: String,
        val time: Long,
    )

    data class Position(
        val positionId: String, val userId: String, val pair: String, var side: String, var entryPrice: Double,
        var quantity: Double, val leverage: Int, var margin: Double,
    )

    val users = ConcurrentHashMap<String, User>()
    val sessions = ConcurrentHashMap<String, Session>()
    val orders = CopyOnWriteArrayList<Order>()
    val positions = ConcurrentHashMap<String, Position>()
    val prices = ConcurrentHashMap<String, Double>()
    val verifications = ConcurrentHashMap<String, Verification>()
    /** Listen keys of the private futures stream, to the user they belong to. */
    val listenKeys = ConcurrentHashMap<String, String>()

    private val random = java.util.Random(7)

    /** Each pair's last ticks, oldest first (20,000 of them: over an hour at the tests' 200 ms). */
    private val tickHistory = ConcurrentHashMap<String, ArrayDeque<Tick>>()

    /** How long an access token stays valid. Tests shorten it or call [expireTokens]. */
    @Volatile var tokenLifetimeMs: Long = 15 * 60 * 1000L

    init {
        prices["BTCUSDT"] = 43_000.0
        prices["ETHUSDT"] = 2_300.0
        prices["XRPUSDT"] = 0.62
        prices["BTCINR"] = 3_600_000.0
        addUser("9999900000", "1234", 10_000.0)
    }

    fun nextId(prefix: String): String = prefix + ids.incrementAndGet()

    fun addUser(phone: String, pin: String, balance: Double): User {
        val user = User(nextId("U"), phone, pin, balance)
        users[phone] = user
        return user
    }

    fun userById(userId: String): User? = users.values.firstOrNull { it.userId == userId }

    /** Issues a fresh access/refresh token pair for the user. */
    fun issue(user: User): Session {
        val session = Session(
            user.userId,
            "at-" + UUID.randomUUID().toString().replace("-", ""),
            "rt-" + UUID.randomUUID().toString().replace("-", ""),
            System.currentTimeMillis() + tokenLifetimeMs,
        )
        sessions[session.accessToken] = session
        return session
    }

    /** The session an access token opens, if it exists and has not expired. */
    fun check(accessToken: String?): Session? {
        val session = accessToken?.let { sessions[it] } ?: return null
        return if (session.expiresAt > System.currentTimeMillis()) session else null
    }

    /** A new pair for a known refresh token; the old access token stops working. */
    fun refresh(refreshToken: String?): Session? {
        val old = sessions.values.firstOrNull { it.refreshToken == refreshToken } ?: return null
        sessions.remove(old.accessToken)
        val user = userById(old.userId) ?: return null
        return issue(user)
    }

    /** Makes every issued access token expired (their refresh tokens still work). */
    fun expireTokens() {
        sessions.values.forEach { it.expiresAt = 0 }
    }

    /** One step of every price: a random walk of up to 0.5%, never below a cent's fraction. */
    fun tick() {
        val now = System.currentTimeMillis()
        for (pair in prices.keys) {
            val step = (random.nextDouble() - 0.5) * 0.01
            // One atomic step: a price a test sets meanwhile is moved on, not overwritten with the old one's step.
            val moved = prices.computeIfPresent(pair) { _, price -> max(price * (1 + step), 0.0001).roundTo(4) } ?: continue
            val history = tickHistory.getOrPut(pair) { ArrayDeque() }
            synchronized(history) {
                history.addLast(Tick(now, moved))
                if (history.size > 20_000) history.removeFirst()
            }
        }
    }

    /** The pair's kept ticks, oldest first. */
    fun ticks(pair: String): List<Tick> = tickHistory[pair.uppercase()]?.let { synchronized(it) { it.toList() } }.orEmpty()

    fun price(pair: String): Double? = prices[pair.uppercase()]

    private fun Double.roundTo(digits: Int): Double {
        var factor = 1.0
        repeat(digits) { factor *= 10 }
        return round(this * factor) / factor
    }
}
