package futuresexplore

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.hasText
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import standin.ExchangeStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.Screenshots
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory

/** Tapping the futures tab of the main screen shows the futures container with the pairs from the stand-in, whose prices stay live; offline, its no-internet sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFuturesTabShowsThePairList() {
        FuturesTabSupport.signIn()
        FuturesTabSupport.openFuturesTab().use { scenario ->
            scenario.onActivity { main ->
                val shown = main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.FUTURES))
                assertTrue(shown.toString(), shown is FuturesExploreFragment)
            }
            compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("futures_item_BTC/USDT Perpetual")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("futures_item_ETH/USDT Perpetual").assertExists()
            // Prices come live from the stand-in's futures feed.
            compose.waitUntil(30_000) {
                compose.onAllNodes(hasTestTag("futures_item_BTC/USDT Perpetual")).fetchSemanticsNodes().any { Regex("[1-9]").containsMatchIn(it.config.toString()) }
            }
            scenario.onActivity { Screenshots.capture(it, "futures-tab.png") }

            // The device loses its network: the futures screen's no-internet sheet shows.
            scenario.onActivity { main ->
                val manager = main.getSystemService(ConnectivityManager::class.java)
                shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
            }
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("No internet")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** The stand-in drops every socket: the keep-alive's re-emit opens the public socket again, and the mark prices move again. */
    @Test
    fun markPricesMoveAgainAfterTheServerDropsTheSockets() {
        FuturesTabSupport.signIn()
        FuturesTabSupport.openFuturesTab().use {
            val row = { compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").fetchSemanticsNode().config.toString() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("futures_item_BTC/USDT Perpetual")).fetchSemanticsNodes().any { Regex("[1-9]").containsMatchIn(it.config.toString()) } }
            ExchangeStandIn.start().dropConnections()
            Thread.sleep(500)
            compose.waitForIdle()
            val dropped = row()
            // The keep-alive checks the socket every 10 s.
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
                row() != dropped
            }
        }
    }
}
