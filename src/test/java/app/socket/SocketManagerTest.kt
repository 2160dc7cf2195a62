/*
 * Runs SocketManager against the ExchangeStandIn websocket, with Recorder as listener turning
 * callbacks into blocking queues that the test polls with timeouts. Recorder subscribes to the
 * BTCUSDT ticker streams in onConnected, so each connection, the first and the one after a drop,
 * asks for ticks again. The test connects, checks that mark prices vary, sends a PING, makes the
 * server drop its connections, calls ensureConnected and checks for new ticks and a single
 * connection from the client's local port; the finally block closes the socket whatever failed.
 */
package app.socket

import app.callbacks.FSRequest
import app.core.EnvironmentConfig
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ExchangeStandIn

/**
 * The futures market-data socket: SocketManager connects to the stand-in's feed (the
 * environment's futuresWsUrl, pointed at it), subscribes with FSRequest's ticker streams, gets
 * price ticks that move, and after the server drops it reconnects and resubscribes.
 */
@RunWith(RobolectricTestRunner::class)
class SocketManagerTest {

    /**
     * Blocking queues let the test wait for callbacks from the socket's thread with a timeout
     * instead of fixed sleeps.
     */
    private class Recorder(private val manager: SocketManager) : SocketListener {
        val connects = LinkedBlockingQueue<Long>()
        val disconnects = LinkedBlockingQueue<Long>()
        val prices = LinkedBlockingQueue<Double>()
        val messages = LinkedBlockingQueue<String>()

        override fun onConnected() {
            // As the futures pair list does: (re)subscribe on every open.
            manager.send(FSRequest.tickerStreams("BTCUSDT"))
            connects += System.nanoTime()
        }

        override fun onDisconnected() {
            disconnects += System.nanoTime()
        }

        override fun onMessage(message: String?) {
            // Every message is kept; for markPriceUpdate events the "p" field is parsed from a
            // string to a Double.
            messages += message!!
            val json = JsonParser.parseString(message).asJsonObject
            if (json.get("event")?.asString == "markPriceUpdate") prices += json.get("p").asString.toDouble()
        }
    }

    @Test
    fun connectsSubscribesGetsMovingPricesAndReconnectsAfterADrop() {
        val server = ExchangeStandIn.start()
        val manager = SocketManager()
        manager.url = EnvironmentConfig.DebugConfig.futuresWsUrl
        assertTrue(manager.url, manager.url.startsWith(server.wsBase))
        val recorder = Recorder(manager)
        manager.listeners.add(recorder)

        try {
            manager.connect()
            assertNotNull("connected", recorder.connects.poll(10, TimeUnit.SECONDS))
            val first = List(4) { recorder.prices.poll(10, TimeUnit.SECONDS)!! }
            // Four ticks with fewer than two distinct values fail the check, so a feed repeating
            // one price does not pass.
            assertTrue("prices move: $first", first.toSet().size > 1)
            assertTrue(recorder.messages.any { it.contains("24hrTicker") })

            // A heartbeat's PONG never reaches the listeners.
            manager.send("""{"event":"PING"}""")
            // A fixed wait, since the check is that something does not arrive.
            Thread.sleep(300)
            assertTrue(recorder.messages.none { it.contains("PONG") })

            server.dropConnections()
            assertNotNull("disconnected", recorder.disconnects.poll(10, TimeUnit.SECONDS))
            // Cleared so the tick polled after the reconnect cannot be one left from the old
            // connection.
            recorder.prices.clear()

            manager.ensureConnected()
            assertNotNull("reconnected", recorder.connects.poll(10, TimeUnit.SECONDS))
            assertNotNull("ticks after the reconnect", recorder.prices.poll(10, TimeUnit.SECONDS))
            // Exactly one connection from the new socket's local port shows the reconnect opened a
            // single socket.
            assertEquals(1, server.socketConnectionsFrom(manager.webSocketClient!!.localSocketAddress.port))
        } finally {
            manager.webSocketClient?.closeBlocking()
        }
    }
}
