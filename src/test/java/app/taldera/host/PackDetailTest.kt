package app.taldera.host

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.taldera.host.PacksTestSupport.passCoachMarks
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A pack's detail (summary, chart with its ranges, composition) and, once held, its overview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PackDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun detailShowsSummaryChartAndCompositionAndOverviewTheHolding() {
        val session = PacksTestSupport.signIn()
        val scenario = PacksTestSupport.open(showMyPacks = false)
        compose.passCoachMarks()
        compose.waitForText("DeFi Leaders")
        compose.onNodeWithText("DeFi Leaders").performClick()

        compose.waitForText("Unit value")
        compose.onNodeWithTag("packSummary").assertExists()
        compose.onNodeWithText("₹120.00").assertExists()
        compose.onNodeWithText("+32.10%").assertExists()
        compose.onNodeWithText("UNI").assertExists()
        compose.onNodeWithText("40%").assertExists()
        compose.onNodeWithTag("packChart").assertExists()
        compose.onNodeWithText("1Y").performClick()
        compose.waitUntil(15_000) { session.server.received.count { it.path == "/api/v1/packs/2/chart" } >= 2 }

        // Buy, then the overview of the holding from My packs.
        compose.onNodeWithText("Buy now").performScrollTo().performClick()
        compose.waitForText("Available balance ₹10,000.00")
        compose.onNodeWithTag("amount").performTextInput("500")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Confirm purchase").performClick()
        compose.waitForText("Purchase successful")
        compose.onNodeWithText("Done").performClick()

        compose.waitForText("Total value")
        compose.onNodeWithText("DeFi Leaders").performClick()
        compose.waitForTag("overviewSummary")
        compose.onAllNodesWithText("₹500.00").assertCountEquals(2)
        compose.onNodeWithText("Bought · ", substring = true).assertExists()
        compose.onNodeWithTag("packChart").assertExists()
        scenario.close()
    }
}

