package streaming

import app.callbacks.StreamChannel
import app.core.EnvironmentConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLSocketFactory
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import streamdata.MarketPrice
import streamdata.PairInfo
import prices.PriceInfo
import streamdata.Ticker
import streamdata.TradeScreenContent

/**
 * The futures sockets: the public market socket at [url] (the environment's futures socket) and
 * the user's private one when it is opened with [connectUser]. Events of the channels that were
 * listened to ([EventListenAction]) are parsed and passed to [listeners] on the main thread; the
 * latest figures of every pair seen are kept and passed on as one map ([SocketListener.onTickerUpdate]).
 */
class SocketManager(val url: String = EnvironmentConfig.ProductionConfig.futuresWsUrl) {

    val listeners = CopyOnWriteArrayList<SocketListener>()
    val logger = SocketLogger("FuturesSocket")
    val clients = Clients()

    internal val main = android.os.Handler(android.os.Looper.getMainLooper())

    /** Runs [event] for every listener on the main thread. */
    internal fun onMain(event: (SocketListener) -> Unit) {
        main.post { listeners.forEach(event) }
    }

    private val listened = ConcurrentHashMap.newKeySet<StreamChannel>()
    private val tickers = ConcurrentHashMap<String, PriceInfo>()

    /** One socket connection: [isConnected] while it is open. */
    class Connection(val uri: URI, private val owner: SocketManager?) {
        internal var client: WebSocketClient? = null

        val isConnected: Boolean get() = client?.readyState == ReadyState.OPEN

        /**
         * Opens the connection; with [wait], returns once it is open (or failed, at most 10 s), and
         * leaves one that is still connecting as it is.
         */
        internal fun open(wait: Boolean = false) {
            client?.let { if (it.readyState == ReadyState.OPEN || (wait && it.readyState == ReadyState.NOT_YET_CONNECTED)) return }
            val socket = object : WebSocketClient(uri) {
                override fun onOpen(handshakedata: ServerHandshake?) {
                    owner?.sendWatched()
                    owner?.onMain { it.onSocketConnected() }
                }

                override fun onMessage(message: String?) {
                    if (message != null) owner?.main?.post { owner.dispatch(message) }
                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    if (remote) owner?.onMain { it.onSocketDisconnected() }
                }

                override fun onError(ex: Exception?) {
                    owner?.onMain { it.onError() }
                }
            }
            if (uri.scheme.equals("wss", true)) socket.setSocketFactory(SSLSocketFactory.getDefault() as SSLSocketFactory)
            client = socket
            if (wait) socket.connectBlocking(10, java.util.concurrent.TimeUnit.SECONDS) else socket.connect()
        }

        internal fun close() {
            client?.close()
            client = null
        }

        internal fun send(text: String): Boolean {
            val socket = client ?: return false
            if (socket.readyState != ReadyState.OPEN) return false
            return runCatching { socket.send(text) }.isSuccess
        }
    }

    /** The open connections: the public one and, once opened, the user's. */
    inner class Clients {
        val publicSocket = Connection(URI(url), this@SocketManager)

        @Volatile
        var userSocket: Connection? = null
    }

    fun publicSocket(): Connection = clients.publicSocket

    /** Opens the public socket (no effect while it is open). */
    fun connect() = clients.publicSocket.open()

    /** Opens the user's private stream for [listenKey] (the futures listenKey endpoint's key). */
    fun connectUser(listenKey: String) {
        clients.userSocket?.close()
        clients.userSocket = Connection(URI(url.trimEnd('/') + "/ws/" + listenKey), null).also { it.open() }
    }

    fun reconnectUserSocket() {
        clients.userSocket?.let { it.close(); it.open() }
    }

    /** Closes both sockets; the channels listened to are forgotten until listened to again. */
    fun disconnect() {
        clients.publicSocket.close()
        clients.userSocket?.close()
        listened.clear()
    }

    /**
     * Sends [action] on the public socket; an [EventListenAction] records its channel, and reopens
     * the public socket when it is closed (the keep-alive's re-emit after a drop), waiting for it so
     * that the subscriptions sent next go out. False when the socket is not open (nothing was sent).
     */
    fun emit(action: SocketAction): Boolean {
        if (action is EventListenAction) {
            listened += action.channel
            if (!clients.publicSocket.isConnected) clients.publicSocket.open(wait = true)
            return clients.publicSocket.isConnected
        }
        val body = action.body() ?: return false
        return clients.publicSocket.send(body)
    }

    /**
     * Subscribes the mark price of every pair in [pairIds] (the listing's live prices); they reach
     * the listeners through [SocketListener.onTickerUpdate]. False when the socket is not open.
     */
    fun watchMarkPrices(pairIds: List<String>): Boolean {
        watched = pairIds
        return sendWatched()
    }

    @Volatile
    private var watched: List<String> = emptyList()

    /** Sends the watched pairs' mark price subscription (again after each reconnect). */
    internal fun sendWatched(): Boolean {
        val pairIds = watched
        if (pairIds.isEmpty()) return true
        val params = JsonArray().apply { pairIds.forEach { add(it.lowercase(java.util.Locale.ROOT) + "@markPrice") } }
        return clients.publicSocket.send(JsonObject().apply { add("params", params) }.toString())
    }

    internal fun dispatch(message: String) {
        val json = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
        val event = json.string("event") ?: json.string("e") ?: return
        val channel = StreamChannel.entries.firstOrNull { it.event == event } ?: return
        if (channel !in listened) return
        val pairId = json.string("s")?.uppercase() ?: return
        val time = json.get("E")?.asLong ?: System.currentTimeMillis()
        when (channel) {
            StreamChannel.MARKET_PRICE -> {
                val price = json.number("p") ?: return
                tickers[pairId] = (tickers[pairId] ?: PriceInfo(pairId, openPrice = price)).copy(markPrice = price)
                listeners.forEach { it.onOrderBookUpdate(MarketPrice(pairId, price, time)) }
                publishTickers()
            }
            StreamChannel.TICKER -> {
                val last = json.number("c") ?: return
                val high = json.number("h") ?: last
                val low = json.number("l") ?: last
                val open = json.number("o") ?: tickers[pairId]?.openPrice?.takeIf { it > 0 } ?: last
                tickers[pairId] = (tickers[pairId] ?: PriceInfo(pairId)).copy(lastPrice = last, high = high, low = low, openPrice = open)
                listeners.forEach { it.onTradeUpdate(Ticker(pairId, last, high, low, time)) }
                publishTickers()
            }
            StreamChannel.ORDER_BOOK -> {
                val depth = TradeScreenContent(pairId, levels(json.getAsJsonArray("a")), levels(json.getAsJsonArray("b")))
                listeners.forEach { it.onDepthUpdate(depth) }
            }
            StreamChannel.TRADE_BOOK -> {
                val trade = PairInfo(pairId, json.number("p") ?: return, json.number("q") ?: 0.0, time)
                listeners.forEach { it.onPairInfoUpdate(trade) }
            }
            StreamChannel.ALL_CONTRACT -> publishTickers()
        }
    }

    private fun publishTickers() {
        val snapshot = HashMap(tickers)
        listeners.forEach { it.onTickerUpdate(snapshot) }
    }

    private fun levels(array: JsonArray?): List<List<Double>> =
        array?.mapNotNull { level ->
            runCatching { level.asJsonArray.map { it.asString.toDouble() } }.getOrNull()
        }.orEmpty()

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.number(name: String): Double? = string(name)?.toDoubleOrNull()
}
