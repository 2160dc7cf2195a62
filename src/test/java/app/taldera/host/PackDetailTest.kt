/*
 * Opens a pack's detail for a user who already holds that pack, checks its value, composition and
 * chart, then follows the holding into its overview. The buy happens before the screen opens, so
 * the detail can show a holding entry. The server's received list is sampled before the duration
 * changes, so only the requests sent after that tap are counted.
 */
package app.taldera.host

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A pack's detail (value, composition, chart and its durations) and the overview of the user's holding. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PackDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun detailWithChartThenOverviewOfTheHolding() {
        val (server, _) = PacksTestSupport.signIn()
        // Buying pack 2 for 1,000 first gives the detail a holding to show, and gives the overview
        // its "Invested ₹1,000.00" line and its "Bought" entry.
        PacksTestSupport.buy(2, 1000.0)
        PacksTestSupport.openFromMain("packs").use {
            compose.waitForTag("pack_2")
            compose.onNodeWithTag("pack_2").performClick()
            compose.waitForText("Composition")
            compose.onNodeWithText("NAV ₹120.00").assertExists()
            compose.waitForTag("pack_chart")
            compose.onNodeWithTag("chart_performance").assertExists()

            // Requests counted so far. Dropping them leaves only those sent after the duration
            // tap, so the chart load that happened earlier cannot satisfy the wait.
            val sent = server.received.size
            compose.onNodeWithTag("duration_365").performClick()
            compose.waitUntil(15_000) { server.received.drop(sent).any { it.path == "/api/v1/packs/2/chart" } }

            compose.waitForTag("holding")
            compose.onNodeWithTag("holding").performClick()
            compose.waitForTag("overview_summary")
            compose.onNodeWithText("Invested ₹1,000.00").assertExists()
            compose.waitForText("Bought DeFi Leaders")
            assertTrue(server.received.any { it.path == "/api/v1/packs/2/overview" })
        }
    }
}
