package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import ralrevik.application.data.remote.apimanager.OrderType

/**
 * The quick trade's order endpoints of the stand-in (the app's `app.jalterel.network.QtApi`):
 * - `GET /api/v1/instantTradeFees/{pair}?side=&type=` (Bearer): the pair's fee slabs (0.5% for a
 *   market order, 0.3% for a limit one) and its other charges (GST 18% of the fee on a home-currency
 *   pair, TDS 1% on a sell, of the value less fee and GST).
 * - `POST /api/v1/orders/instant` (Bearer) {type, pair, side, price, quantity, totalToPay, platform}:
 *   validates it (known pair, side, type, positive quantity, enough balance); a market order (type 1)
 *   fills at once at the pair's current price, a limit order (type 2) reserves its funds and stays open
 *   until the price crosses it (checked on every request of this area). Answers with the trade.
 * - `GET /api/v1/instant/balances` (Bearer): the user's quick-trade wallet.
 * Each user's wallet starts with 100000 of the home currency and 1000 USDT; the pair's name may be
 * "BTC_INR", "BTC-INR", "BTC/INR" or "BTCINR".
 */
object QtRoutes : ExchangeStandIn.AreaRoutes {

    const val START_FIAT = 100_000.0
    const val START_USDT = 1_000.0

    /** One instant order; [open] until a limit order fills. */
    class Order(
        val orderId: Long, val userId: String, val pair: InstantRoutes.Pair, val side: String, val type: Int,
        val price: Double, val quantity: Double, @Volatile var open: Boolean, @Volatile var fillPrice: Double = 0.0,
    )

    /** The wallets (currency -> amount) by user id. */
    val wallets = ConcurrentHashMap<String, MutableMap<String, Double>>()

    /** Every order placed here, oldest first. */
    val orders = CopyOnWriteArrayList<Order>()

    fun wallet(userId: String): MutableMap<String, Double> = wallets.getOrPut(userId) {
        ConcurrentHashMap(mapOf(InstantRoutes.HOME_CURRENCY to START_FIAT, "USDT" to START_USDT))
    }

    fun feePercent(type: Int) = if (type == OrderType.Limit.value) 0.3 else 0.5

    override fun handle(server: ExchangeStandIn, request: ExchangeStandIn.Request): Boolean {
        val path = request.path
        when {
            request.method == "GET" && path.startsWith("/api/v1/instantTradeFees/") -> server.authed(request.exchange, request.authorization) {
                val pair = pairOf(path.removePrefix("/api/v1/instantTradeFees/"))
                if (pair == null) {
                    server.reply(request.exchange, 400, server.status(400, "Unknown trade pair"))
                    return true
                }
                val query = parseQuery(request.exchange.requestURI.rawQuery)
                val type = query["type"]?.toIntOrNull() ?: OrderType.Market.value
                val sell = query["side"].equals("SELL", true)
                server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                    add("fees", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("slabStart", 0.0)
                            addProperty("slabEnd", 1.0e12)
                            addProperty("market", pair.coin + "_" + pair.quote)
                            addProperty("fees", feePercent(type))
                        })
                    })
                    add("otherCharges", JsonArray().apply {
                        if (pair.quote == InstantRoutes.HOME_CURRENCY) add(charge("GST", ExchangeState.GST_RATE * 100))
                        if (sell) add(charge("TDS", ExchangeState.TDS_RATE * 100))
                    })
                }))
            }
            request.method == "POST" && path == "/api/v1/orders/instant" -> server.authed(request.exchange, request.authorization) { session ->
                fillCrossed(server)
                place(server, session.userId, request)
            }
            request.method == "GET" && path == "/api/v1/instant/balances" -> server.authed(request.exchange, request.authorization) { session ->
                fillCrossed(server)
                server.reply(request.exchange, 200, server.ok(JsonObject().apply {
                    wallet(session.userId).forEach { (currency, amount) -> addProperty(currency, amount) }
                }))
            }
            else -> return false
        }
        return true
    }

    private fun place(server: ExchangeStandIn, userId: String, request: ExchangeStandIn.Request) {
        val body = request.json
        val pair = pairOf(body.get("pair")?.asString.orEmpty())
        val side = body.get("side")?.asString?.uppercase().orEmpty()
        val type = body.get("type")?.asInt ?: 0
        val quantity = body.get("quantity")?.asString?.toDoubleOrNull() ?: 0.0
        val limitPrice = body.get("price")?.asString?.toDoubleOrNull() ?: 0.0
        val market = pair?.let { InstantRoutes.price(server, it) }
        val wallet = wallet(userId)
        val price = if (type == OrderType.Limit.value) limitPrice else market ?: 0.0
        val value = price * quantity
        val fee = value * feePercent(type) / 100.0
        val gst = if (pair?.quote == InstantRoutes.HOME_CURRENCY) fee * ExchangeState.GST_RATE else 0.0
        val error = when {
            pair == null || market == null -> "Unknown trade pair"
            side != "BUY" && side != "SELL" -> "Invalid side"
            type != OrderType.Market.value && type != OrderType.Limit.value -> "Invalid order type"
            quantity <= 0.0 || price <= 0.0 -> "Invalid quantity"
            side == "BUY" && value + fee + gst > wallet[pair.quote].orZero() -> "Insufficient balance"
            side == "SELL" && quantity > wallet[pair.coin].orZero() -> "Insufficient balance"
            else -> null
        }
        if (error != null || pair == null) {
            server.reply(request.exchange, 400, server.status(400, error ?: "Unknown trade pair").apply { addProperty("err", error) })
            return
        }
        // The funds leave the wallet now (a limit order reserves them), the proceeds arrive on the fill.
        if (side == "BUY") wallet.merge(pair.quote, -(value + fee + gst), Double::plus)
        else wallet.merge(pair.coin, -quantity, Double::plus)
        val order = Order(server.state.nextId("").toLong(), userId, pair, side, type, price, quantity, open = true)
        orders += order
        val tds = if (side == "SELL" && pair.quote == InstantRoutes.HOME_CURRENCY) tdsOf(value, fee, gst) else 0.0
        if (type == OrderType.Market.value) fill(order, price)
        server.reply(request.exchange, 200, server.ok(JsonObject().apply {
            addProperty("orderId", order.orderId)
            addProperty("price", price)
            addProperty("qty", quantity)
            addProperty("tradeValue", value)
            addProperty("fees", fee + gst)
            addProperty("tdsValue", tds)
            addProperty("totalAmount", if (side == "BUY") value + fee + gst else value - fee - gst - tds)
            addProperty("buyRate", market)
            addProperty("sellRate", market)
        }))
    }

    /** Fills the open limit orders whose price the market has crossed (a buy at or above, a sell at or below). */
    fun fillCrossed(server: ExchangeStandIn) {
        orders.filter { it.open }.forEach { order ->
            val market = InstantRoutes.price(server, order.pair) ?: return@forEach
            if ((order.side == "BUY" && market <= order.price) || (order.side == "SELL" && market >= order.price)) {
                fill(order, order.price)
            }
        }
    }

    private fun fill(order: Order, price: Double) {
        val wallet = wallet(order.userId)
        val value = price * order.quantity
        if (order.side == "BUY") {
            wallet.merge(order.pair.coin, order.quantity, Double::plus)
        } else {
            val fee = value * feePercent(order.type) / 100.0
            val home = order.pair.quote == InstantRoutes.HOME_CURRENCY
            val gst = if (home) fee * ExchangeState.GST_RATE else 0.0
            val tds = if (home) tdsOf(value, fee, gst) else 0.0
            wallet.merge(order.pair.quote, value - fee - gst - tds, Double::plus)
        }
        order.fillPrice = price
        order.open = false
    }

    /** A sell's TDS: on what is left of its [value] after the [fee] and its [gst] (the app's FeeCalculator's rule). */
    private fun tdsOf(value: Double, fee: Double, gst: Double) = (value - fee - gst) * ExchangeState.TDS_RATE

    private fun charge(name: String, percentage: Double) = JsonObject().apply {
        addProperty("name", name)
        addProperty("percentage", percentage)
    }

    private fun pairOf(name: String): InstantRoutes.Pair? {
        val key = name.uppercase().replace("_", "").replace("-", "").replace("/", "")
        return InstantRoutes.pairs.firstOrNull { it.coin + it.quote == key }
    }

    private fun Double?.orZero() = this ?: 0.0
}
