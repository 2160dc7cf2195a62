package app.taldera.host

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.taldera.host.PacksTestSupport.passCoachMarks
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.PacksRoutes

/**
 * Buying a pack (amount validation, fee table with GST, summary, processing and success sheets,
 * buy again) and selling it (TDS too); the stand-in's balance and holding change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BuySellPackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun buyThenSellAPack() {
        val session = PacksTestSupport.signIn()
        val account = PacksRoutes.account(session.user.userId)
        val scenario = PacksTestSupport.open(showMyPacks = false)
        compose.passCoachMarks()
        compose.waitForText("Bitcoin Bluechip")
        compose.onNodeWithText("Bitcoin Bluechip").performClick()
        compose.waitForText("Buy now")
        compose.onNodeWithText("Buy now").performScrollTo().performClick()
        compose.waitForText("Available balance ₹10,000.00")

        // Validation: below the minimum, above the balance.
        compose.onNodeWithTag("amount").performTextInput("50")
        compose.waitForText("Minimum amount is ₹100.00")
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNodeWithTag("amount").performTextClearance()
        compose.onNodeWithTag("amount").performTextInput("20000")
        compose.waitForText("Insufficient balance", substring = true)

        // 2000: fee 30, GST 5.40; the fee table.
        compose.onNodeWithTag("amount").performTextClearance()
        compose.onNodeWithTag("amount").performTextInput("2000")
        compose.onNodeWithText("View fees").performClick()
        compose.waitForTag("feeTable")
        compose.onNodeWithText("₹30.00").assertExists()
        compose.onNodeWithText("₹5.40").assertExists()
        compose.onNodeWithText("Continue").performClick()
        compose.waitForTag("summarySheet")
        compose.onNodeWithText("Confirm purchase").performClick()
        compose.waitForText("Purchase successful")
        assertEquals(1, account.transactions.size)
        assertEquals(8000.0, account.balance, 1e-6)
        assertEquals((2000 - 30 - 5.4) / 250.0, account.holdings[1]!!.units, 1e-9)
        val reference = account.transactions.last().reference
        compose.onNodeWithText(reference).assertExists()

        // Buy again: an empty amount and the new balance.
        compose.onNodeWithText("Buy again").performClick()
        compose.waitForText("Available balance ₹8,000.00")

        // Sell 1000 of the holding (worth 1964.60): fee 15, GST 2.70, TDS 10.
        scenario.close()
        val sell = PacksTestSupport.open(showMyPacks = true)
        compose.waitForText("Bitcoin Bluechip")
        compose.onNodeWithText("Bitcoin Bluechip").performClick()
        compose.waitForTag("overviewSummary")
        compose.onNodeWithText("Sell").performScrollTo().performClick()
        compose.waitForText("Your holding ₹1,964.60")
        compose.onNodeWithTag("amount").performTextInput("3000")
        compose.waitForText("You can sell up to ₹1,964.60")
        compose.onNodeWithTag("amount").performTextClearance()
        compose.onNodeWithTag("amount").performTextInput("1000")
        compose.onNodeWithText("View fees").performClick()
        compose.waitForTag("feeTable")
        compose.onNodeWithText("TDS (1% of the amount)").assertExists()
        compose.onNodeWithText("₹10.00").assertExists()
        compose.onNodeWithText("₹972.30").assertExists()
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Confirm sell").performClick()
        compose.waitForText("Sell successful")
        assertEquals(8000.0 + 972.30, account.balance, 1e-6)
        assertTrue(account.holdings[1]!!.units < (2000 - 30 - 5.4) / 250.0)
        sell.close()
    }
}
