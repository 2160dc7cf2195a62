package app.callbacks

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.EnvironmentConfig
import app.socket.SocketManager
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.data.remote.apimanager.ResponseCode
import standin.ExchangeStandIn
import ui.callbacks.ApiClient

/**
 * The futures private stream: signed in, the app gets a listen key, opens the stream with
 * SocketManager, and a market order placed through the API comes back as EventRegistry's
 * events (new order, filled, trade, position, balance) to the registered callback.
 */
@RunWith(RobolectricTestRunner::class)
class FutureEventStreamTest {

    @Test
    fun aPlacedOrderReachesTheCallbacksAsFutureEvents() = runBlocking {
        val server = ExchangeStandIn.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val config = EnvironmentConfig.DebugConfig
        val api = ApiClient(config.futuresApiUrl, AuthTokenStore(context))
        // Sign-in must succeed before any of the authenticated calls below.
        assertEquals(ResponseCode.Success.value, api.signIn("9999900000", "1234").returncode)

        val keyReply: JsonObject = api.authenticatedClient().post("api/v1/futures/listenKey").body()
        // The key sits at data.listenKey in the reply; !! fails the test at once if it is absent.
        val listenKey = keyReply["data"]!!.jsonObject["listenKey"]!!.jsonPrimitive.content

        // The callback runs on the socket's thread; the blocking queue hands each event over to
        // the test thread.
        val events = LinkedBlockingQueue<FutureEvent>()
        val dispatcher = FutureEventDispatcher()
        dispatcher.addCallback { events += it }
        val stream = SocketManager()
        stream.url = config.futuresWsUrl + "ws/" + listenKey
        stream.listeners.add(dispatcher)
        stream.connect()
        // The suite's first test: a cold JVM opens its first socket slowly.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 s; the assertion that follows reports a timeout.
        while (!dispatcher.connected && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("stream open", dispatcher.connected)

        api.authenticatedClient().post("api/v1/futures/order") {
            setBody(buildJsonObject {
                put("pair", "BTCUSDT")
                put("side", "BUY")
                put("type", "MARKET")
                put("quantity", 0.02)
                put("leverage", 10)
            })
        }
        // Each poll waits up to 10 s and yields null on timeout, so a missing event shows up as a
        // failed cast below rather than a hang.
        val received = List(5) { events.poll(10, TimeUnit.SECONDS) }
        val newOrder = received[0] as FutureEvent.NewOrder
        assertEquals("BTCUSDT", newOrder.data.pair)
        assertEquals("NEW", newOrder.data.status)
        val filled = received[1] as FutureEvent.OrderFilled
        assertEquals(newOrder.data.orderId, filled.data.orderId)
        // The ordered quantity of 0.02 is filled in full.
        assertEquals(0.02, filled.data.filledQuantity, 1e-9)
        val trade = received[2] as FutureEvent.NewTrade
        assertEquals(filled.data.orderId, trade.data.orderId)
        val position = received[3] as FutureEvent.NewPosition
        assertEquals(10, position.data.leverage)
        // The position's entry price is the price of its single trade.
        assertEquals(trade.data.price, position.data.entryPrice, 1e-9)
        val balance = received[4] as FutureEvent.BalanceUpdate
        // The account's balance of 10,000 falls by exactly the position margin; a margin of 100,
        // for example, would leave 9,900.
        assertEquals(10_000.0 - position.data.margin, balance.data.balance, 1e-6)
        // The dispatcher's failed count must still be zero.
        assertEquals(0, dispatcher.failed)
        // closeBlocking waits for the close handshake, so the socket does not outlive the test.
        stream.webSocketClient!!.closeBlocking()
    }
}
