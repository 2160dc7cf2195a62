package app.taldera.host

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.taldera.host.PacksTestSupport.waitForGone
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The packs list, reached by a "mypacks" link on the main screen: coach marks on the first visit
 * only, my packs with the pack value sheet, hidden amounts, and all packs sorted by returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PacksListingTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun myPacksAllPacksSortHideAmountsAndCoachMarksOnce() {
        PacksTestSupport.signIn(coachMarksSeen = false)
        // The user holds one pack, bought through the API before the screen opens.
        PacksTestSupport.buy(1, 1000.0)

        PacksTestSupport.openFromMain("mypacks").use {
            compose.waitForText("Next")
            compose.onNodeWithText("Next").performClick()
            compose.waitForText("Got it")
            compose.onNodeWithText("Got it").performClick()
            compose.waitForGone("Got it")

            compose.waitForTag("my_pack_1")
            compose.onNodeWithText("Bitcoin Bluechip").assertExists()
            compose.onNodeWithTag("my_packs_total").performClick()
            compose.waitForText("Pack value")
            compose.onNodeWithText("Invested: ₹1,000.00").assertExists()

            compose.onNodeWithTag("toggle_amounts").performClick()
            compose.waitForText("₹ ****")
        }

        ActivityScenario.launch<PacksActivity>(PacksActivity.intent(context, false)).use {
            compose.waitForText("DeFi Leaders")
            // Seen once: no coach marks now; the amounts stay hidden.
            compose.onAllNodesWithText("Next").assertCountEquals(0)
            compose.onNodeWithText("Show amounts").assertExists()
            compose.onNodeWithTag("sort_packs").performClick()
            compose.waitForText("Sort packs by")
            compose.onNodeWithTag("sort_returns").performClick()
            compose.waitForGone("Sort packs by")
            compose.waitForText("Sort (1)")
            // Highest returns first: DeFi Leaders (+32.1%), Bitcoin Bluechip (+18.4%), Metaverse (+9.7%).
            fun tops() = listOf("DeFi Leaders", "Bitcoin Bluechip", "Metaverse").map {
                compose.onNode(hasText(it)).fetchSemanticsNode().boundsInRoot.top
            }
            compose.waitUntil(15_000) { runCatching { tops() == tops().sorted() }.getOrDefault(false) }
            assertEquals(tops().sorted(), tops())
        }
    }
}
