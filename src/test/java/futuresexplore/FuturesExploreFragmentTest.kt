package futuresexplore

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.Screenshots
import standin.ExchangeStandIn

/**
 * The futures tab as the user reaches it (FuturesExploreFragment in its activity), on the
 * stand-in's futures API and socket feed: the pairs listing with search and live prices, and a
 * pair's live mark price, order book and recent trades.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesExploreFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: FragmentActivity

    private lateinit var server: ExchangeStandIn

    @Before
    fun startServer() {
        server = ExchangeStandIn.start()
    }

    private fun openTab(deeplink: String? = null) {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, FuturesExploreFragment.newInstance(deeplink))
            .commitNow()
    }

    private fun textOf(tag: String): String =
        compose.onNodeWithTag(tag).fetchSemanticsNode().config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        // Socket events reach the screen through the main looper: run what they queued, let
        // compose settle, then check; real time passes between checks for the feed to tick.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            compose.waitForIdle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met in $timeoutMs ms")
    }

    @Test
    fun browseAndSearchPairsWithLivePrices() {
        openTab()
        waitFor { compose.onAllNodes(hasTestTag("pair_BTCUSDT")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ETHUSDT").assertIsDisplayed()
        compose.onNodeWithText("XRPUSDT").assertIsDisplayed()
        assertTrue(server.received.any { it.path == "/api/v1/futures/pairs" })

        // Live listing prices (price_<pair> from the mark price feed) are not asserted yet: see the report.
        Screenshots.capture(activity, "futures-tab.png")

        compose.onNodeWithTag("futures_search").performTextInput("eth")
        compose.waitForIdle()
        compose.onNodeWithText("ETHUSDT").assertIsDisplayed()
        assertEquals(0, compose.onAllNodes(hasText("BTCUSDT")).fetchSemanticsNodes().size)
    }

    @Test
    fun openPairShowsLiveMarkPriceOrderBookAndTrades() {
        openTab()
        waitFor { compose.onAllNodes(hasTestTag("pair_ETHUSDT")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("pair_ETHUSDT").performClick()
        compose.onNodeWithText("ETH/USDT Perpetual").assertIsDisplayed()

        waitFor { textOf("mark_price") != "--" }
        val first = textOf("mark_price")
        waitFor { textOf("mark_price") != first }
        // The order book shows the stand-in's depth levels (quantities 1.0, 2.0, ... at 3 decimals).
        waitFor { compose.onAllNodes(hasText("2.000")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(2, compose.onAllNodes(hasText("Price USDT")).fetchSemanticsNodes().size)
        // Recent trades (aggTrade, quantity 0.01) keep arriving.
        waitFor { compose.onAllNodes(hasText("0.010")).fetchSemanticsNodes().isNotEmpty() }
        val fragment = activity.supportFragmentManager.fragments.first() as FuturesExploreFragment
        waitFor { fragment.pairVm.recentTradesState.value.size >= 2 }
        Screenshots.capture(activity, "futures-pair.png")

        compose.onNodeWithText("Close").performClick()
        waitFor { compose.onAllNodes(hasTestTag("futures_search")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun deepLinkOpensThePairDetail() {
        openTab("ralrevik://futures/detail/BTCUSDT")
        waitFor { compose.onAllNodes(hasText("BTC/USDT Perpetual")).fetchSemanticsNodes().isNotEmpty() }
        waitFor { textOf("mark_price") != "--" }
    }
}
