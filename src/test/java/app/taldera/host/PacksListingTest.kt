package app.taldera.host

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.taldera.host.PacksTestSupport.passCoachMarks
import app.taldera.host.PacksTestSupport.waitForGone
import app.taldera.host.PacksTestSupport.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.PacksRoutes

/**
 * The packs list: coach marks on the first visit only, my packs with the pack value sheet, hiding
 * amounts, and all packs sorted and filtered through the filter sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PacksListingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun myPacksAndAllPacksWithSortFilterHiddenAmountsAndCoachMarksOnce() {
        val session = PacksTestSupport.signIn()
        // The user holds one pack: bought through the API before the screen opens.
        runBlocking {
            val r = app.taldera.data.PacksRepository(session.api).buySellPack(1, true, 1000.0, false)
            var last: Any? = null
            r.collect { last = it }
            assertTrue(last is app.core.Outcome.Success<*>)
        }

        val first = PacksTestSupport.open(showMyPacks = true)
        compose.passCoachMarks()
        compose.waitForText("Total value")
        compose.onNodeWithText("Bitcoin Bluechip").assertExists()
        // 1000 less fee 15 and GST 2.70, at the unit value: 982.30 worth now.
        compose.onAllNodesWithText("₹982.30").assertCountEquals(2)

        // The pack value sheet.
        compose.onNodeWithTag("totalValue").performClick()
        compose.waitForText("Pack value")
        compose.onNodeWithText("₹1,000.00").assertExists()
        compose.onNodeWithText("Close").performClick()
        compose.waitForGone("Pack value")

        // Hide amounts: masked, and still masked on the next visit.
        compose.onNodeWithText("Hide amounts").performClick()
        compose.waitForText("₹ ****")
        first.close()

        val second = PacksTestSupport.open(showMyPacks = false)
        compose.waitForText("Sort & filter")
        // Coach marks were seen: not shown again.
        compose.onAllNodesWithText("Next").assertCountEquals(0)
        compose.waitForText("DeFi Leaders")
        compose.onNodeWithText("Show amounts").assertExists()

        // Sort by the highest returns, and only the packs in profit.
        compose.onNodeWithText("Sort & filter").performClick()
        compose.waitForText("Highest returns")
        compose.onNodeWithText("Highest returns").performClick()
        compose.onNodeWithText("Only packs in profit").performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.waitForText("Sort & filter (applied)")
        compose.waitForGone("Layer 1 Mix")
        val names = compose.onAllNodes(hasTestTag("allPacks")).fetchSemanticsNodes().isNotEmpty()
        assertTrue(names)
        // Highest returns first: DeFi Leaders (+32.1%) above Bitcoin Bluechip (+18.4%).
        val packNodes = listOf("DeFi Leaders", "Bitcoin Bluechip").map {
            compose.onNode(hasText(it)).fetchSemanticsNode().boundsInRoot.top
        }
        assertEquals(packNodes.sorted(), packNodes)
        second.close()
        assertEquals(PacksRoutes.START_BALANCE - 1000.0, PacksRoutes.account(session.user.userId).balance, 1e-6)
    }
}
