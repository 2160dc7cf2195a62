package app.taldera.host

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import app.taldera.host.PacksTestSupport.waitForGone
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
 * Buy a pack from its detail (amount checked, fee card with GST opened and closed, summary, processing / success
 * sheet, buy again), then sell part of it (TDS); the stand-in's balance and holding follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BuySellPackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun buyThenSellAPack() {
        val (server, user) = PacksTestSupport.signIn()
        val account = PacksRoutes.account(user.userId)
        PacksTestSupport.openFromMain("packs").use {
            compose.waitForTag("pack_1")
            compose.onNodeWithTag("pack_1").performClick()
            compose.waitForTag("buy_now")
            compose.onNodeWithTag("buy_now").performClick()

            compose.waitForText("Available balance ₹10,000.00")
            compose.onNodeWithTag("amount_input").performTextReplacement("50")
            compose.waitForText("Minimum amount is ₹100.00")
            compose.onNodeWithTag("amount_input").performTextReplacement("20000")
            compose.waitForText("Insufficient balance")
            compose.onNodeWithTag("amount_input").performTextReplacement("1000")
            compose.waitForGone("Insufficient balance, available ₹10,000.00")
            compose.onNodeWithTag("fee_toggle").performClick()
            compose.waitForText("Platform fee")
            compose.onNodeWithText("₹15.00").assertExists()
            compose.onNodeWithText("₹2.70").assertExists()
            compose.onNodeWithText("Hide charges").performClick()
            compose.waitForGone("Platform fee")

            val sent = server.received.size
            compose.waitForTag("continue")
            compose.onNodeWithTag("continue").performClick()
            compose.waitForTag("summary_sheet")
            compose.waitForIdle()
            // The sheet may still be sliding up: its button is clicked through its semantics action.
            compose.onNodeWithTag("confirm").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForText("Order placed")
            assertTrue(server.received.drop(sent).any { it.method == "POST" && it.path == "/api/v1/packs/1/trade" })
            assertEquals(PacksTestSupport.START_BALANCE - 1000.0, account.balance, 1e-6)
            assertTrue(account.holdings.getValue(1L).units > 0)

            compose.onNodeWithText("Buy again").performClick()
            compose.waitForText("Available balance ₹9,000.00")

            // Sell from the pack's detail: the holding is there now.
            compose.onNodeWithText("Back").performClick()
            compose.waitForTag("sell_now")
            compose.onNodeWithTag("sell_now").performClick()
            compose.waitForText("Holding value")
            compose.onNodeWithTag("amount_input").performTextReplacement("500")
            compose.waitForTag("continue")
            compose.onNodeWithTag("continue").performClick()
            compose.waitForTag("summary_sheet")
            compose.waitForIdle()
            compose.waitForText("TDS")
            compose.onNodeWithText("₹5.00").assertExists()
            // The sheet may still be sliding up: its button is clicked through its semantics action.
            compose.onNodeWithTag("confirm").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForText("Order placed")
            // 500 less fee 7.50, GST 1.35 and TDS 5.00 comes back to the balance.
            assertEquals(9000.0 + 500.0 - 7.5 - 1.35 - 5.0, account.balance, 1e-6)
        }
    }
}
