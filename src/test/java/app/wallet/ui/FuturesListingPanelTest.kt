/*
 * Composes the lambda returned by FuturesListingPanel directly inside setContent. show passes the
 * login flag, the items and a price map, together with callbacks that count log-in taps, record
 * tapped symbols and write the search text. The tests then check the log-in card, item rows tagged
 * with their symbol, the price text and the clear-search action.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pairs.PairInfo
import prices.PriceInfo

/**
 * The futures listing's list (the first commit's FuturesListingPanel with its column, rows and items): a guest
 * sees the log-in card above the pairs with their live prices, a signed-in user does not; tapping a pair sends
 * its symbol; an empty result offers to clear the search.
 */
@RunWith(RobolectricTestRunner::class)
class FuturesListingPanelTest {
    @get:Rule
    val compose = createComposeRule()

    private val pairs = listOf(
        PairInfo("1", "BTCUSDT", "BTC", "USDT", precision = 1),
        PairInfo("2", "ETHUSDT", "ETH", "USDT", precision = 2),
    )
    /**
     * Only BTCUSDT has a price, at a mark price of 65000.
     */
    private val prices = mapOf("BTCUSDT" to PriceInfo("1", markPrice = 65000.0, openPrice = 64000.0))

    private var logins = 0
    private val clicked = mutableListOf<String>()
    /**
     * Starts at x, so clearing the search is visible as the empty string.
     */
    private var search by mutableStateOf("x")

    private fun show(loggedIn: Boolean, items: List<PairInfo>) {
        compose.setContent {
            val panel = FuturesListingPanel(
                12f, rememberLazyListState(), loggedIn, "", { logins++ }, items, { search = it },
                LocalFocusManager.current, LocalSoftwareKeyboardController.current, prices, rememberCoroutineScope(),
                { clicked += it },
            )
            // The lambda is called with the composer of this composition, so its content is
            // composed as part of setContent.
            panel.invoke(null, currentComposer, 0)
        }
    }

    @Test
    fun aGuestSeesTheLoginCardAboveThePairs() {
        show(loggedIn = false, items = pairs)
        compose.onNodeWithText("Log in").assertExists().performClick()
        assertEquals(1, logins)
        val btc = compose.onNodeWithTag("futures_item_BTCUSDT").fetchSemanticsNode().config.toString()
        // With precision 1, the mark price 65000.0 is expected to appear grouped as 65,000.0.
        assertTrue(btc, btc.contains("65,000.0"))
        compose.onNodeWithTag("futures_item_ETHUSDT").assertExists()

        compose.onNodeWithTag("futures_item_ETHUSDT").performClick()
        // Waits for up to 5 s instead of asserting at once, because the tap's callback is allowed
        // to arrive after performClick returns.
        compose.waitUntil(5_000) { clicked.isNotEmpty() }
        assertEquals(listOf("ETHUSDT"), clicked)
    }

    @Test
    fun aSignedInUserGetsNoLoginCardAndAnEmptySearchCanBeCleared() {
        show(loggedIn = true, items = emptyList())
        // With no items, no pair rows exist.
        assertTrue(compose.onAllNodes(hasTestTag("futures_item_BTCUSDT")).fetchSemanticsNodes().isEmpty())
        assertTrue(compose.onAllNodes(androidx.compose.ui.test.hasText("Log in")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Clear search", ignoreCase = true).performClick()
        // The clear action reports an empty string through the search callback.
        assertEquals("", search)
    }
}
