package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.DefaultSSLWebSocketServerFactory
import org.java_websocket.server.WebSocketServer
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * Stand-in for the exchange's servers (REST APIs, the futures API and the WebSocket feeds): an
 * in-process HTTP server (JDK HttpServer) and a TLS WebSocket server (Java-WebSocket) on 127.0.0.1,
 * on free ports, with the state in [ExchangeState].
 *
 * [start] starts one per JVM and sets the system properties `ralrevik.server` (the HTTP base,
 * `http://127.0.0.1:<port>`) and `ralrevik.server.ws` (the socket base, `wss://127.0.0.1:<port>`),
 * which app.core.ServerSetting reads so that every base URL of EnvironmentConfig and the API
 * managers points here. Its certificate is made at start (keytool) and trusted by the JVM's default
 * SSLContext, which is where the app's socket manager takes its SSLSocketFactory.
 *
 * HTTP (replies carry the app's codes: ResponseCode in "returncode", ApiStatus in "statusCode"):
 * - `POST /api/v1/auth/token` {phone, pin, session?}: checks the PIN (the third wrong one in a row
 *   blocks the account) and issues an access and a refresh token (not with "session": false).
 * - `POST /api/v1/auth/pin/forgot` {phone, requestType}: starts an SMS verification (its ids).
 * - `POST /api/v1/auth/refresh` {refreshToken}: a new pair; 401 for an unknown refresh token.
 * - `GET /api/v1/auth/check` (Bearer): the user the token belongs to; 401 when missing or expired.
 * - `GET /api/v1/futures/price/{pair}`: the current price.
 * - `POST /api/v1/futures/listenKey` (Bearer): a key for the private futures stream.
 * - `POST /api/v1/futures/order` (Bearer) {pair, side, type, quantity, price?, leverage?}: validates,
 *   stores the order, fills a MARKET order at the current price (trade, position, balance) and
 *   pushes each step to the user's private stream.
 *
 * WebSocket: a connection subscribes with {"params":["btcusdt@markPrice",...]} (app.callbacks.FSRequest's
 * body; "method":"SUBSCRIBE" may be given too, "UNSUBSCRIBE" stops the streams) and then gets, per tick, "markPriceUpdate", "24hrTicker",
 * "depthUpdate" and "aggTrade" events of the moving prices; {"event":"PING"} is answered with
 * {"event":"PONG"}. A connection to `/ws/<listenKey>` is the user's private stream: it gets
 * {"event": name, "data": {...}} for the names of app.callbacks.EventRegistry.
 */
class ExchangeStandIn private constructor(val state: ExchangeState, private val tickMs: Long) {

    /** One request as received: for tests to check what the app sent. */
    data class Received(val method: String, val path: String, val authorization: String?, val body: String)

    val received = CopyOnWriteArrayList<Received>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val subscriptions = ConcurrentHashMap<WebSocket, MutableSet<String>>()
    private val privateStreams = ConcurrentHashMap<WebSocket, String>()
    private val ticker: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "standin-ticker").apply { isDaemon = true }
    }
    private val ws = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val path = handshake.resourceDescriptor.substringBefore('?')
            if (path.startsWith("/ws/")) {
                val userId = state.listenKeys[path.removePrefix("/ws/")]
                if (userId == null) {
                    conn.close(4001, "invalid listen key")
                    return
                }
                privateStreams[conn] = userId
            }
            subscriptions[conn] = ConcurrentHashMap.newKeySet()
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            subscriptions.remove(conn)
            privateStreams.remove(conn)
        }

        override fun onMessage(conn: WebSocket, message: String) {
            val json = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
            if (json.str("event").equals("PING", true) || json.str("method").equals("PING", true)) {
                conn.send("""{"event":"PONG"}""")
                return
            }
            val params = json.getAsJsonArray("params") ?: return
            val streams = params.mapNotNull { runCatching { it.asString.lowercase() }.getOrNull() }
            val own = subscriptions.getOrPut(conn) { ConcurrentHashMap.newKeySet() }
            val unsubscribe = json.str("method").equals("UNSUBSCRIBE", true)
            if (unsubscribe) own.removeAll(streams.toSet()) else own.addAll(streams)
            val reply = JsonObject()
            reply.addProperty("event", if (unsubscribe) "unsubscribed" else "subscribed")
            reply.add("params", JsonArray().apply { streams.forEach { add(it) } })
            conn.send(reply.toString())
            if (!unsubscribe) streams.forEach { stream -> streamEvent(stream)?.let { conn.send(it) } }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}

        override fun onStart() {}
    }

    val httpBase: String get() = "http://127.0.0.1:${http.address.port}"
    val wsBase: String get() = "wss://127.0.0.1:${ws.port}"

    /** How many socket connections are open now. */
    val socketConnections: Int get() = ws.connections.size

    /** How many of them come from the client port [port] (one client's own connections). */
    fun socketConnectionsFrom(port: Int): Int = ws.connections.count { it.remoteSocketAddress?.port == port }

    private fun start() {
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "standin-http").apply { isDaemon = true } }
        http.createContext("/") { exchange -> runCatching { handle(exchange) }.onFailure {
            reply(exchange, 500, JsonObject().apply {
                addProperty("returncode", ResponseCode.OtherException.value)
                addProperty("err", it.toString())
            })
        } }
        http.start()
        ws.setWebSocketFactory(DefaultSSLWebSocketServerFactory(StandInTls.serverContext))
        ws.isReuseAddr = true
        ws.isDaemon = true
        ws.start()
        // WebSocketServer binds on its own thread: wait until it has a port.
        val deadline = System.currentTimeMillis() + 10_000
        while (ws.port <= 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        ticker.scheduleAtFixedRate({ runCatching { tickOnce() } }, tickMs, tickMs, TimeUnit.MILLISECONDS)
    }

    /** Moves the prices one step and sends every subscribed stream its new event. */
    fun tickOnce() {
        state.tick()
        FuturesPositionRoutes.matchLimitOrders(this)
        OrdersRoutes.matchLimitOrders(this)
        FuturesTpslRoutes.trigger(this)
        for ((conn, streams) in subscriptions) {
            if (!conn.isOpen) continue
            for (stream in streams) streamEvent(stream)?.let { runCatching { conn.send(it) } }
        }
    }

    /** Closes every socket connection from the server side, as a server restart would. */
    fun dropConnections() {
        ws.connections.toList().forEach { it.close(1001, "going away") }
    }

    /** Sends a private event to every open private stream of the user. */
    fun pushPrivate(userId: String, event: String, data: JsonObject) {
        val message = JsonObject().apply {
            addProperty("event", event)
            add("data", data)
        }.toString()
        privateStreams.filterValues { it == userId }.keys.forEach { if (it.isOpen) it.send(message) }
    }

    private fun streamEvent(stream: String): String? {
        areaRoutes.firstNotNullOfOrNull { it.streamEvent(this, stream) }?.let { return it }
        val symbol = stream.substringBefore('@').uppercase()
        val kind = stream.substringAfter('@', "")
        val price = state.price(symbol) ?: return null
        val out = JsonObject()
        out.addProperty("E", System.currentTimeMillis())
        out.addProperty("s", symbol)
        out.addProperty("stream", stream)
        when {
            kind == "markprice" -> {
                out.addProperty("event", "markPriceUpdate")
                out.addProperty("p", price.toString())
            }
            kind == "ticker" -> {
                out.addProperty("event", "24hrTicker")
                out.addProperty("c", price.toString())
                out.addProperty("h", (price * 1.02).toString())
                out.addProperty("l", (price * 0.98).toString())
            }
            kind.startsWith("depth") -> {
                val levels = kind.substringAfter('_', "5").toIntOrNull() ?: 5
                out.addProperty("event", "depthUpdate")
                out.add("b", JsonArray().apply { repeat(levels) { i -> add(level(price * (1 - 0.001 * (i + 1)), 1.0 + i)) } })
                out.add("a", JsonArray().apply { repeat(levels) { i -> add(level(price * (1 + 0.001 * (i + 1)), 1.0 + i)) } })
            }
            kind == "aggtrade" -> {
                out.addProperty("event", "aggTrade")
                out.addProperty("p", price.toString())
                out.addProperty("q", "0.01")
            }
            else -> return null
        }
        return out.toString()
    }

    private fun level(price: Double, quantity: Double) = JsonArray().apply {
        add(price.toString())
        add(quantity.toString())
    }

    // ---- HTTP ----

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        received += Received(method, path, authorization, body)
        val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()
        when {
            method == "POST" && path == "/api/v1/auth/token" -> issueToken(exchange, json)
            method == "POST" && path == "/api/v1/auth/pin/forgot" -> forgotPin(exchange, json)
            method == "POST" && path == "/api/v1/auth/refresh" -> {
                val session = state.refresh(json.str("refreshToken"))
                if (session == null) unauthorized(exchange) else reply(exchange, 200, tokenReply(session))
            }
            method == "GET" && path == "/api/v1/auth/check" -> authed(exchange, authorization) { session ->
                val user = state.userById(session.userId)!!
                reply(exchange, 200, ok(JsonObject().apply {
                    addProperty("userId", user.userId)
                    addProperty("phone", user.phone)
                }))
            }
            method == "GET" && path.startsWith("/api/v1/futures/price/") -> {
                val pair = path.removePrefix("/api/v1/futures/price/").uppercase()
                val price = state.price(pair)
                if (price == null) reply(exchange, 404, status(ApiStatus.NoRecordsFound.value, "No records found"))
                else reply(exchange, 200, ok(JsonObject().apply {
                    addProperty("pair", pair)
                    addProperty("price", price)
                }))
            }
            method == "POST" && path == "/api/v1/futures/listenKey" -> authed(exchange, authorization) { session ->
                val key = state.nextId("LK") + "-" + session.userId
                state.listenKeys[key] = session.userId
                reply(exchange, 200, ok(JsonObject().apply { addProperty("listenKey", key) }))
            }
            method == "POST" && path == "/api/v1/futures/order" -> authed(exchange, authorization) { session ->
                placeOrder(exchange, session.userId, json)
            }
            areaRoutes.any { it.handle(this, Request(exchange, method, path, authorization, json, body)) } -> Unit
            else -> reply(exchange, 404, JsonObject().apply {
                addProperty("returncode", ResponseCode.ApiUrlNotfound.value)
                addProperty("err", "No such endpoint: $method $path")
            })
        }
    }

    /**
     * Checks the PIN of the phone's account: the third wrong PIN in a row blocks the account. With
     * "session": false only the check is made; otherwise a token pair is issued.
     */
    private fun issueToken(exchange: HttpExchange, json: JsonObject) {
        val user = state.users[json.str("phone")]
        if (user == null) {
            reply(exchange, 200, code(ResponseCode.InvalidPhoneHash, "Unknown account"))
            return
        }
        if (!user.blocked && user.pin != json.str("pin")) {
            user.failedPins++
            if (user.failedPins >= 3) user.blocked = true
        }
        if (user.blocked) {
            reply(exchange, 200, code(ResponseCode.AccountBlocked, "Account blocked").apply {
                addProperty("blocked", true)
                addProperty("blockReason", "Too many wrong PIN attempts")
            })
            return
        }
        if (user.pin != json.str("pin")) {
            reply(exchange, 200, code(ResponseCode.InvalidPin, "Invalid PIN"))
            return
        }
        user.failedPins = 0
        val startSession = json.get("session")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
        reply(exchange, 200, if (startSession) tokenReply(state.issue(user)) else code(ResponseCode.Success, ""))
    }

    /** Forgot PIN: starts an SMS verification for the phone's account and returns its ids. */
    private fun forgotPin(exchange: HttpExchange, json: JsonObject) {
        val phone = json.str("phone")
        val user = state.users[phone]
        if (user == null) {
            reply(exchange, 200, code(ResponseCode.InvalidPhoneHash, "Unknown account"))
            return
        }
        val verification = ExchangeState.Verification(
            state.nextId("VR"), state.nextId("VI"), user.phone,
            (100000 + java.util.Random().nextInt(900000)).toString(),
            json.num("requestType")?.toInt() ?: 0,
        )
        state.verifications[verification.requestId] = verification
        reply(exchange, 200, code(ResponseCode.Success, "").apply {
            addProperty("VerificationRequestId", verification.requestId)
            addProperty("VerificationIntId", verification.intId)
        })
    }

    internal fun code(code: ResponseCode, err: String) = JsonObject().apply {
        addProperty("returncode", code.value)
        addProperty("err", err)
    }

    private fun tokenReply(session: ExchangeState.Session) = JsonObject().apply {
        addProperty("returncode", ResponseCode.Success.value)
        addProperty("err", "")
        addProperty("AccessToken", session.accessToken)
        addProperty("refreshToken", session.refreshToken)
    }

    private fun placeOrder(exchange: HttpExchange, userId: String, json: JsonObject) {
        val pair = json.str("pair")?.uppercase()
        val side = json.str("side")?.uppercase()
        val type = json.str("type")?.uppercase() ?: "MARKET"
        val quantity = json.num("quantity")
        val leverage = json.num("leverage")?.toInt() ?: 1
        val market = pair?.let { state.price(it) }
        val error = when {
            market == null -> "Unknown pair"
            side != "BUY" && side != "SELL" -> "Side must be BUY or SELL"
            type != "MARKET" && type != "LIMIT" -> "Type must be MARKET or LIMIT"
            quantity == null || quantity <= 0 -> "Quantity must be above zero"
            leverage !in 1..125 -> "Leverage must be 1 to 125"
            type == "LIMIT" && (json.num("price") ?: 0.0) <= 0 -> "A limit order needs a price"
            else -> null
        }
        if (error != null) {
            reply(exchange, 400, JsonObject().apply {
                addProperty("statusCode", ResponseCode.OtherException.value)
                addProperty("message", error)
            })
            return
        }
        val user = state.userById(userId)!!
        val price = if (type == "LIMIT") json.num("price")!! else market!!
        val margin = price * quantity!! / leverage
        // A reduce-only order closes (part of) the opposite position of the pair: it needs no margin.
        val reduceOnly = json.get("reduceOnly")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        val open = state.positions["$userId/$pair"]
        if (reduceOnly && (open == null || open.side == side || quantity > open.quantity + 1e-12)) {
            reply(exchange, 400, JsonObject().apply {
                addProperty("statusCode", ResponseCode.OtherException.value)
                addProperty("message", "Reduce-only order is above the open position")
            })
            return
        }
        if (!reduceOnly && margin > user.balance) {
            reply(exchange, 400, JsonObject().apply {
                addProperty("statusCode", ResponseCode.OtherException.value)
                addProperty("message", "Insufficient balance")
            })
            return
        }
        val order = ExchangeState.Order(
            state.nextId("O"), userId, pair!!, side!!, type, price, quantity, 0.0, "NEW", System.currentTimeMillis(),
        )
        // The leverage is known before the ticker can match the order.
        FuturesPositionRoutes.leverages[order.orderId] = leverage
        state.orders += order
        pushPrivate(userId, "newOrder", orderJson(order))
        if (type == "MARKET") fillOrder(user, order, price, leverage)
        reply(exchange, 200, ok(orderJson(order)))
    }

    /**
     * Fills [order] of [user] at [price] with [leverage]: the margin leaves the balance, and the
     * fill, the trade, the position (opened, added to, reduced or closed) and the balance go to the
     * user's private stream.
     */
    internal fun fillOrder(user: ExchangeState.User, order: ExchangeState.Order, price: Double, leverage: Int) {
        val userId = user.userId
        val pair = order.pair
        val side = order.side
        val quantity = order.quantity
        val margin = price * quantity / leverage
        order.filledQuantity = quantity
        order.status = "FILLED"
        pushPrivate(userId, "orderFilled", orderJson(order))
        pushPrivate(userId, "newTrade", JsonObject().apply {
            addProperty("tradeId", state.nextId("T"))
            addProperty("orderId", order.orderId)
            addProperty("pair", pair)
            addProperty("side", side)
            addProperty("price", price)
            addProperty("quantity", quantity)
            addProperty("time", System.currentTimeMillis())
        })
        val key = "$userId/$pair"
        val existing = state.positions[key]
        val position: ExchangeState.Position
        if (existing == null) {
            user.balance -= margin
            position = ExchangeState.Position(state.nextId("P"), userId, pair, side, price, quantity, leverage, margin)
                .also { state.positions[key] = it }
        } else if (existing.side == side) {
            user.balance -= margin
            existing.entryPrice = (existing.entryPrice * existing.quantity + price * quantity) / (existing.quantity + quantity)
            existing.quantity += quantity
            existing.margin += margin
            position = existing
        } else {
            // An opposite fill closes (part of) the position: its share of the margin and the
            // realised PnL go back to the balance; what is left over opens the other side.
            val closed = kotlin.math.min(quantity, existing.quantity)
            val pnl = (price - existing.entryPrice) * closed * (if (existing.side == "BUY") 1 else -1)
            val released = existing.margin * closed / existing.quantity
            user.balance += released + pnl
            existing.margin -= released
            existing.quantity -= closed
            val rest = quantity - closed
            if (rest > 1e-12) {
                existing.side = side
                existing.entryPrice = price
                existing.quantity = rest
                existing.margin = price * rest / leverage
                user.balance -= existing.margin
            }
            position = existing
        }
        val event = when {
            existing == null -> "newPosition"
            position.quantity < 1e-12 -> "closePosition"
            else -> "updatePosition"
        }
        if (position.quantity < 1e-12) state.positions.remove(key)
        pushPrivate(userId, event, JsonObject().apply {
            addProperty("positionId", position.positionId)
            addProperty("pair", pair)
            addProperty("side", position.side)
            addProperty("entryPrice", position.entryPrice)
            addProperty("quantity", position.quantity)
            addProperty("leverage", position.leverage)
            addProperty("margin", position.margin)
        })
        pushPrivate(userId, "balanceUpdate", JsonObject().apply {
            addProperty("asset", "USDT")
            addProperty("balance", user.balance)
        })
    }

    internal fun orderJson(order: ExchangeState.Order) = JsonObject().apply {
        addProperty("orderId", order.orderId)
        addProperty("pair", order.pair)
        addProperty("side", order.side)
        addProperty("type", order.type)
        addProperty("price", order.price)
        addProperty("quantity", order.quantity)
        addProperty("filledQuantity", order.filledQuantity)
        addProperty("status", order.status)
        addProperty("time", order.time)
    }

    /** One request, as an area's routes see it ([body] as received, for a form's fields). */
    class Request(val exchange: HttpExchange, val method: String, val path: String, val authorization: String?, val json: JsonObject, val body: String = "")

    /** The endpoints of one area of the app, each area in a file of its own; [handle] is false for a request it doesn't serve. */
    interface AreaRoutes {
        fun handle(server: ExchangeStandIn, request: Request): Boolean

        /** The event of a socket stream this area serves (sent on subscribing and each tick), or null. */
        fun streamEvent(server: ExchangeStandIn, stream: String): String? = null
    }

    /** The areas' endpoints, asked in turn after the network layer's own. */
    private val areaRoutes: List<AreaRoutes> = listOf(
        PacksRoutes,
        PortfolioRoutes,
        OrdersRoutes,
        FuturesOrderRoutes,
        FuturesPositionRoutes,
        FuturesTpslRoutes,
        FuturesMarginRoutes,
        FuturesWatchlistRoutes,
        FuturesWalletRoutes,
        FuturesRoutes,
        AuthRoutes,
        KycRoutes,
        InstantRoutes,
        QtRoutes,
        BankRoutes,
        FiatPaymentRoutes,
        RewardsRoutes,
        PageRoutes,
        TransferRoutes,
        TaxNodeRoutes,
        AccountRoutes,
        WalletRoutes,
        ExtraRoutes,
        AccountHomeRoutes,
        ProfileRoutes,
        LegacyAccountRoutes,
        WarningRoutes,
        PushTokenRoutes,
        CountryConfigRoutes,
        ChartRoutes,
    )

    internal inline fun authed(exchange: HttpExchange, authorization: String?, block: (ExchangeState.Session) -> Unit) {
        val token = authorization?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        val session = state.check(token)
        if (session == null) unauthorized(exchange) else block(session)
    }

    internal fun unauthorized(exchange: HttpExchange) {
        exchange.responseHeaders.add("WWW-Authenticate", "Bearer realm=\"ralrevik\"")
        // The app's own screens read an expired session from the body's returncode (401).
        reply(exchange, 401, status(401, "Unauthorized").apply { addProperty("returncode", 401) })
    }

    internal fun ok(data: JsonObject) = JsonObject().apply {
        addProperty("statusCode", ApiStatus.Success.value)
        addProperty("message", "")
        add("data", data)
    }

    internal fun status(code: Int, message: String) = JsonObject().apply {
        addProperty("statusCode", code)
        addProperty("message", message)
    }

    internal fun reply(exchange: HttpExchange, httpCode: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(httpCode, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    internal fun JsonObject.str(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    internal fun JsonObject.num(name: String): Double? =
        get(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble }.getOrNull() }

    companion object {
        @Volatile private var running: ExchangeStandIn? = null

        /**
         * Starts the stand-in once per class loader (later calls return the running one) and points
         * the app's base URLs at it through the `ralrevik.server` / `ralrevik.server.ws` properties.
         * Robolectric gives each sandbox (graphics mode, looper mode, ...) its own copy of this class,
         * and so its own server, while the properties are the JVM's: every call points them at this
         * copy's server again, so a test never talks to the server of a sandbox that ran before it.
         */
        @JvmStatic
        @Synchronized
        fun start(tickMs: Long = 200): ExchangeStandIn {
            val server = running ?: run {
                StandInTls.install()
                ExchangeStandIn(ExchangeState(), tickMs).also { it.start(); running = it }
            }
            System.setProperty("ralrevik.server", server.httpBase)
            System.setProperty("ralrevik.server.ws", server.wsBase)
            return server
        }
    }
}

/** The fields of a URL-encoded query or form body ([encoded] may be null): name to value, both decoded. */
internal fun parseQuery(encoded: String?): Map<String, String> =
    encoded.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

/** Answers [exchange] with the HTML [page] (UTF-8) and the HTTP status [code]: the stand-in's web pages. */
internal fun html(exchange: HttpExchange, code: Int, page: String) {
    val bytes = page.toByteArray(StandardCharsets.UTF_8)
    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}
