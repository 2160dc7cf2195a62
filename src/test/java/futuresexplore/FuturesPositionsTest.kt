/*
 * Opens a 0.02 BTCUSDT long at 10x through OrderRepository, then opens the futures wallet by deep
 * link and works the position from its Positions list. The position gets a take-profit through the
 * TP/SL sheet, has 50 margin added and 20 taken out, and is closed by 50% and then 100% at market.
 * Each step is checked against the ExchangeStandIn server's state (its positions, the user's
 * balance, FuturesTpslRoutes.orders) as well as against the text on screen. updateMargin and close
 * hold the sheets' tap sequences; updateMargin waits until the result message has gone before it
 * returns, so the next tap reaches the position row.
 */
package futuresexplore

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.ui.main.MainActivity
import repository.OrderRepository
import standin.ExchangeStandIn
import standin.FuturesTpslRoutes

/**
 * From the futures wallet (opened by its link), Positions lists the user's open BTCUSDT long, which
 * gets a take-profit shown on it, margin added (its liquidation price moves) and taken out, and is closed by half (the wallet's balance is then the most addable), then the rest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesPositionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Substring match, so a label inside longer text, such as "BTCUSDT Long 10x", counts as shown.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Needs the exact text together with a click action, so a plain label with the same words is
     * not picked.
     */
    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction())

    @Test
    fun aPositionGetsTpslMarginAndIsClosedInTwoSteps() {
        val server = ExchangeStandIn.start()
        // A known 10,000 start lets the balance check below work out 10,000 − margin − 50.
        val user = FuturesTabSupport.signIn(balance = 10_000.0)
        // The position is opened through the app's repository rather than the UI: 0.02 BTCUSDT
        // bought at market with leverage 10, which the row later shows as "Long 10x".
        val opened = runBlocking { GlobalContext.get().get<OrderRepository>().placeOrder("BTCUSDT", "BUY", "MARKET", 0.02, null, 10) }
        // The result's own text is the failure message, so a failed order shows its error.
        assertTrue(opened.toString(), opened is ApiResult.Success)
        // The user's single open position, or null once it is fully closed (quantity 0), which the
        // last wait depends on; singleOrNull also gives null if two match.
        fun position() = server.state.positions.values.singleOrNull { it.userId == user.userId && it.quantity > 0 }

        val link = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_IS_DEEP_LINK, "yes")
            .putExtra(MainActivity.EXTRA_URI, "https://exchange.example/futures/wallet")
        ActivityScenario.launch<MainActivity>(link).use {
            compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("wallet_positions")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("wallet_positions").performClick()
            // Both "Long 10x" and "PnL" must be present, so the row has its figures and not only
            // its title.
            compose.waitUntil(30_000) { shown("BTCUSDT Long 10x") && shown("PnL") }

            // TP/SL: a take-profit far above the price, then shown on the position.
            button("TP/SL").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(5_000) { shown("Take profit trigger price") }
            // Twice the server's price, rounded to a whole number so it survives the round trip
            // through the text field and the 1e-6 comparison; a price of 43,210.4 gives 86,421.0.
            val target = Math.round(server.state.price("BTCUSDT")!! * 2).toDouble()
            compose.onNodeWithText("Take profit trigger price").performTextReplacement(target.toString())
            compose.onNodeWithText("CONFIRM").performScrollTo().assertIsEnabled().performClick()
            compose.waitUntil(10_000) { FuturesTpslRoutes.orders.any { it.userId == user.userId } }
            // single also checks that the server holds exactly one TP/SL order for this user.
            assertEquals(target, FuturesTpslRoutes.orders.single { it.userId == user.userId }.triggerPrice, 1e-6)
            compose.waitUntil(10_000) { shown("TP / SL") }
            // The row shows take-profit / stop-loss at one decimal, with "--" where no stop-loss
            // is set.
            assertTrue(shown(formatting.AmountFormatter.format(target, 1) + " / --"))
            compose.onNode(hasContentDescription("Close sheet")).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(10_000) { !shown("Take profit trigger price") }

            // Margin: 50 added (the liquidation price moves 50 / 0.02 away), then 20 taken out.
            val margin = position()!!.margin
            // The liquidation price the row should show for margin m: entry − (m / quantity −
            // entry × 0.005). With entry 40,000, quantity 0.02 and m 80, that is 40,000 − (4,000 −
            // 200) = 36,200.0; with 50 more it drops by 50 / 0.02 = 2,500 to 33,700.0.
            fun liquidation(m: Double) = position()!!.let { formatting.AmountFormatter.format(it.entryPrice - (m / it.quantity - it.entryPrice * 0.005), 1) }
            assertTrue(shown(liquidation(margin)))
            // With no side chosen the sheet keeps its default side, and the margin check below
            // shows that this side adds.
            updateMargin(side = null, amount = "50")
            compose.waitUntil(10_000) { Math.abs(position()!!.margin - (margin + 50)) < 1e-6 }
            compose.waitUntil(10_000) { shown(liquidation(margin + 50)) }
            // The wallet balance falls by the opening margin plus the 50 added.
            assertEquals(10_000.0 - margin - 50, server.state.userById(user.userId)!!.balance, 1e-6)
            updateMargin(side = "Reduce", amount = "20")
            // Adding 50 and then taking out 20 leaves the original margin plus 30.
            compose.waitUntil(10_000) { Math.abs(position()!!.margin - (margin + 30)) < 1e-6 }

            // Close half at market, then the rest.
            close(50)
            // Waits until the quantity is below 0.015, then requires exactly 0.01, half of 0.02.
            compose.waitUntil(10_000) { position()!!.quantity < 0.015 }
            assertEquals(0.01, position()!!.quantity, 1e-9)
            compose.waitUntil(10_000) { shown("0.010") }
            // The margin sheet's most addable is the wallet's balance after the close (opened a second later: the
            // sheet takes the wallet's figure as it opens, and the wallet loads after the positions).
            val closed = System.currentTimeMillis()
            // waitUntil serves here only as a one-second timer.
            compose.waitUntil(5_000) { System.currentTimeMillis() - closed > 1_000 }
            button("Margin").performSemanticsAction(SemanticsActions.OnClick)
            // The most addable margin must equal the user's server balance at one decimal, so the
            // sheet has read the reloaded wallet.
            compose.waitUntil(10_000) { shown("Max addable margin") && shown(formatting.AmountFormatter.format(server.state.userById(user.userId)!!.balance, 1)) }
            // ignoreCase matches the button whether its label is upper or lower case.
            compose.onNode(hasText("Cancel", ignoreCase = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(10_000) { !shown("Max addable margin") }
            close(100)
            // A full close removes the position, so position() turns null, and the list then shows
            // its empty state.
            compose.waitUntil(10_000) { position() == null }
            compose.waitUntil(10_000) { shown("No open positions") }
        }
    }

    /**
     * Opens the Margin sheet, waits for its amount field, taps the side tab named by side (such as
     * "Reduce") when one is given, enters the amount and taps UPDATE. It then waits for the sheet
     * to close and the result message to appear, and lets 1.5 s pass.
     */
    private fun updateMargin(side: String?, amount: String) {
        button("Margin").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        side?.let { compose.onNodeWithText(it).performClick() }
        compose.onNode(hasSetTextAction()).performTextReplacement(amount)
        compose.onNodeWithText("UPDATE").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { !shown("UPDATE") }
        // The screen forgets the result a second after showing it (and hides the margin sheet then).
        compose.waitUntil(10_000) { shown("The position's margin is now") }
        val done = System.currentTimeMillis()
        // 1.5 s is longer than the second the screen keeps the result, so the sheet is hidden
        // before the next step.
        compose.waitUntil(5_000) { System.currentTimeMillis() - done > 1_500 }
    }

    /**
     * Opens the position's close form, switches it to market if needed, picks the percentage chip
     * (for example "50%") and taps CLOSE AT MARKET.
     */
    private fun close(percent: Int) {
        button("Close").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(5_000) { shown("CLOSE POSITION") }
        compose.onNodeWithText("CLOSE POSITION").performClick()
        compose.waitUntil(5_000) { shown("Limit order") }
        // The toggle is clicked only when the market button is missing, so a second call does not
        // switch the form back.
        if (!shown("CLOSE AT MARKET")) compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("$percent%").performClick()
        compose.onNodeWithText("CLOSE AT MARKET").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
    }
}
