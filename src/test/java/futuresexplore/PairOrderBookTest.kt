/*
 * Opens the BTC/USDT detail from the futures tab without signing in, then scrolls the detail list
 * to its pinned order book and recent trades. Each of the two is checked twice: first for a
 * nonzero digit, then for a change from a captured snapshot. texts flattens each tagged node,
 * together with its children, into one string, so any changed figure or row counts as an update.
 */
package futuresexplore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import standin.ExchangeStandIn

/** A pair's detail shows its order book and recent trades, and both follow the stand-in's live feed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairOrderBookTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Uses the unmerged tree so that each row's own semantics can be reached; gives an empty
     * string while the tag is absent, so the digit check fails until the section has rendered.
     */
    private fun texts(tag: String) = compose.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes()
        .joinToString { node -> node.children.joinToString { it.config.toString() } + node.config.toString() }

    @Test
    fun theOrderBookAndRecentTradesUpdateLive() {
        ExchangeStandIn.start()
        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
        ).use { scenario ->
            scenario.onActivity { it.homeBinding.bottomNav.findViewById<View>(MainTab.FUTURES.itemId).performClick() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("futures_item_BTC/USDT Perpetual")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
            // The order book and trades are the detail list's pinned part, below the summary.
            compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("chart_info_toggle")).fetchSemanticsNodes().isNotEmpty() }
            // Scrolls the list that holds the toggle to index 3, where the pinned part sits below
            // the summary, so the order book and trades are composed.
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasTestTag("chart_info_toggle"))).performScrollToIndex(3)
            compose.waitUntil(30_000) { Regex("[1-9]").containsMatchIn(texts("order_book")) }
            val book = texts("order_book")
            // Compares against the snapshot rather than a fixed value, since the figures from the
            // live feed vary.
            compose.waitUntil(30_000) { texts("order_book") != book }
            compose.waitUntil(30_000) { Regex("[1-9]").containsMatchIn(texts("recent_trades")) }
            val trades = texts("recent_trades")
            // The trades get the same two checks as the book.
            compose.waitUntil(30_000) { texts("recent_trades") != trades }
        }
    }
}
