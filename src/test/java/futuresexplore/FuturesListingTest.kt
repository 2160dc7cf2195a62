/*
 * Drives the futures pair listing along two paths. A signed-in user waits for a nonzero BTC price,
 * types "ETH" to hide the BTC row, and taps ETH to open its detail. A guest taps "Log in", and the
 * test checks that the futuresLoginPrompt fragment is added to the futures tab fragment's child
 * manager. Both tests go through openFuturesTab, which waits for the BTC row, so each one starts
 * from a filled list.
 */
package futuresexplore

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.Screenshots
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory
import standin.ExchangeStandIn

/**
 * The futures tab's pair listing (the first commit's FuturesListing): live prices, a search that narrows the
 * pairs, a tap that opens the pair; a guest gets the log-in card, which asks them to log in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesListingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private companion object {
        // The listing's rows are tagged with the pair's title.
        const val BTC = "futures_item_BTC/USDT Perpetual"
        const val ETH = "futures_item_ETH/USDT Perpetual"
    }

    /**
     * Returns false instead of throwing when nothing matches, so it can serve as a waitUntil
     * condition, for example to see the BTC row disappear after the search.
     */
    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    private fun openFuturesTab(): ActivityScenario<MainActivity> {
        val scenario = FuturesTabSupport.openFuturesTab()
        compose.waitUntil(30_000) { shown(BTC) }
        return scenario
    }

    @Test
    fun aUserSearchesThePairsAndOpensOne() {
        FuturesTabSupport.signIn()
        openFuturesTab().use { scenario ->
            // Prices come live from the stand-in's futures feed.
            compose.waitUntil(30_000) {
                // Reads the row's semantics as text; a digit from 1 to 9 means a price has
                // arrived, which rules out a placeholder made only of zeros or dashes.
                Regex("[1-9]").containsMatchIn(compose.onNodeWithTag(BTC).fetchSemanticsNode().config.toString())
            }
            scenario.onActivity { Screenshots.capture(it, "futures-listing.png") }

            // The search field is taken to be the only node with a set-text action; after typing
            // "ETH" the BTC row must go while the ETH row stays tappable.
            compose.onNode(hasSetTextAction()).performTextInput("ETH")
            compose.waitUntil(10_000) { !shown(BTC) }
            compose.onNodeWithTag(ETH).performClick()
            compose.waitUntil(30_000) { shown("chart_info_toggle") }
        }
    }

    @Test
    fun aGuestIsAskedToLogIn() {
        // With no signIn call the app starts with no stored tokens, which is the guest path.
        ExchangeStandIn.start()
        openFuturesTab().use { scenario ->
            compose.onNode(hasText("Log in")).performClick()
            // The prompt is a fragment, not a compose node, so the condition looks it up inside
            // onActivity and returns a flag set there; the !! requires the futures tab fragment to
            // be registered under MainTabFactory's tag.
            compose.waitUntil(10_000) {
                var prompt = false
                scenario.onActivity { main ->
                    val tab = main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.FUTURES))!!
                    prompt = tab.childFragmentManager.findFragmentByTag("futuresLoginPrompt") != null
                }
                prompt
            }
        }
    }
}
