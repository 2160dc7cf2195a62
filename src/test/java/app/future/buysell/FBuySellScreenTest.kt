/*
 * Exercises the futures order form inside MainActivity with a signed-in user and a server from
 * ExchangeStandIn.start(). openForm() signs in, opens the futures tab, taps BTC/USDT Perpetual and
 * Buy/Long, and waits until the mark price and available balance have loaded. Each test then
 * drives the form through its test tags. It checks what the UI shows, and also what the server
 * recorded: order POSTs from server.received, and orders, positions and prices from server.state.
 * createEmptyComposeRule lets the activity launched in openForm supply the composition. The waits
 * are polled with waitUntil because the form's requests finish asynchronously.
 */
package app.future.buysell

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import futuresexplore.FuturesTabSupport
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.ui.main.MainActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ExchangeStandIn
import standin.ExchangeState

/**
 * The futures order form of BTCUSDT (the trade/{coinPair} route's screen, FBuySellScreen), opened
 * from the pair's detail in MainActivity's futures tab by a signed-in user with a futures account:
 * a market long fills on the stand-in and the form then shows the open position.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FBuySellScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance of this class for each test, so each test starts its own server.
     */
    private val server = ExchangeStandIn.start()

    private var main: ActivityScenario<MainActivity>? = null

    @After
    fun closeMain() {
        // main stays null if a test failed before openForm set it.
        main?.close()
    }

    /**
     * Fetching all matches makes a missing node give false, where onNodeWithTag would throw.
     */
    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    /** Signs in a user with a futures account and [balance] USDT, and opens BTCUSDT's order form from the futures tab. */
    private fun openForm(balance: Double = 10_000.0): ExchangeState.User {
        val user = FuturesTabSupport.signIn(balance = balance)
        main = FuturesTabSupport.openFuturesTab()
        compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
        compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
        compose.waitUntil(30_000) { shown("buy_long") }
        compose.onNodeWithTag("buy_long").performClick()
        compose.waitUntil(15_000) { shown("fbuy_place") }
        // The mark shows "--" and the balance " 0.00 " until their data arrives; the form is only
        // used after both hold real values.
        compose.waitUntil(15_000) { !text("fbuy_mark").contains("--") && !text("fbuy_available").contains(" 0.00 ") }
        return user
    }

    /** What the node of [tag] shows (a tag inside a text field is read from the unmerged tree). */
    private fun text(tag: String) = compose.onNodeWithTag(tag, useUnmergedTree = tag == "fbuy_error").fetchSemanticsNode().config.toString()

    /** Waits for the form's error [message] (the main looper runs the tap's state change through, as the app's frames do). */
    private fun awaitError(message: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasTestTag("fbuy_error"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() && text("fbuy_error").contains(message)
    }

    /** Taps the node of [tag] by its click action (the container's snackbar, at the bottom, may lie over it). */
    private fun tap(tag: String) = compose.onNodeWithTag(tag).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Keeps only order POSTs after index since, so requests from signing in and loading the form
     * are left out.
     */
    private fun orders(since: Int) = server.received.drop(since).filter { it.method == "POST" && it.path == "/api/v1/futures/order" }

    @Test
    fun aMarketLongOrderOpensAPosition() {
        val user = openForm()
        // Everything received so far came from setup; orders(sent) looks only at what follows.
        val sent = server.received.size
        compose.onNodeWithTag("fbuy_side_long").performClick()
        compose.onNodeWithTag("fbuy_type_market").performClick()
        compose.onNodeWithTag("fbuy_quantity").performTextReplacement("0.02")
        compose.onNodeWithTag("fbuy_place").performScrollTo().assertIsEnabled()
        tap("fbuy_place")

        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("fbuy_position")).fetchSemanticsNodes().isNotEmpty() }
        val order = orders(sent).single()
        assertTrue(order.body, order.body.contains("\"side\":\"BUY\"") && order.body.contains("\"type\":\"MARKET\""))
        // Leverage 10 is the form's value when the sheet is untouched; the leverage test likewise
        // reaches 11 from two steps up and one down.
        assertTrue(order.body, order.body.contains("\"quantity\":0.02") && order.body.contains("\"leverage\":10"))
        val position = server.state.positions.values.single { it.userId == user.userId }
        assertEquals("BUY", position.side)
        assertEquals(0.02, position.quantity, 1e-9)
        compose.onNodeWithTag("fbuy_position").performScrollTo()
        val shown = compose.onNodeWithTag("fbuy_position").fetchSemanticsNode().config.toString()
        assertTrue(shown, shown.contains("Long 0.02") && shown.contains("10x"))
    }

    @Test
    fun aLimitShortAtTheSheetsLeverageFillsWhenThePriceCrossesIt() {
        val user = openForm()
        val sent = server.received.size
        compose.onNodeWithTag("fbuy_leverage").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("leverage_slider")).fetchSemanticsNodes().isNotEmpty() }
        // SetProgress sets the slider to 20 directly, with no drag.
        compose.onNodeWithTag("leverage_slider").performSemanticsAction(SemanticsActions.SetProgress) { it(20f) }
        compose.onNodeWithText("Set leverage", ignoreCase = true).performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("leverage_slider")).fetchSemanticsNodes().isEmpty() }
        assertTrue(text("fbuy_leverage"), text("fbuy_leverage").contains("20x"))

        compose.onNodeWithTag("fbuy_side_short").performClick()
        compose.onNodeWithTag("fbuy_type_limit").performClick()
        // A limit 20% away from the market is refused by the form.
        val market = server.state.price("BTCUSDT")!!
        // With a market of 100, this enters 80.0, 20% below it; the form refuses it before
        // sending, which is why orders(sent) stays empty.
        compose.onNodeWithTag("fbuy_price").performTextReplacement(String.format(java.util.Locale.US, "%.1f", market * 0.8))
        compose.onNodeWithTag("fbuy_quantity").performTextReplacement("0.01")
        tap("fbuy_place")
        awaitError("The price must be between")
        assertTrue(orders(sent).isEmpty())

        // A sell limit just under the market fills at the next tick.
        compose.onNodeWithTag("fbuy_price").performTextReplacement(String.format(java.util.Locale.US, "%.1f", market * 0.97))
        tap("fbuy_place")
        compose.waitUntil(10_000) { server.state.orders.any { it.userId == user.userId } }
        val order = orders(sent).single()
        assertTrue(order.body, order.body.contains("\"side\":\"SELL\"") && order.body.contains("\"type\":\"LIMIT\"") && order.body.contains("\"leverage\":20"))
        // The next tick crosses it for sure: the price is at least 2% above the limit, a tick moves it 0.5% at most.
        val limit = server.state.orders.single { it.userId == user.userId }.price
        // compute keeps the price if it is already higher, otherwise it lifts the price to 2%
        // above the limit. For example, limit 97 gives at least 98.94, and a 0.5% fall from there
        // is 98.44, still above 97.
        server.state.prices.compute("BTCUSDT") { _, price -> maxOf(price!!, limit * 1.02) }
        // The position is read right after this call, with no wait, so one tick is expected to
        // settle the fill.
        server.tickOnce()
        val position = server.state.positions.values.single { it.userId == user.userId }
        assertEquals("SELL", position.side)
        assertEquals(20, position.leverage)
        // Refreshing makes the form load the position that the tick created on the server.
        tap("fbuy_refresh")
        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("fbuy_position")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(text("fbuy_position"), text("fbuy_position").contains("Short 0.01") && text("fbuy_position").contains("20x"))
    }

    @Test
    fun theQuantityIsCheckedAgainstTheBalanceAndThePercentagesFillIt() {
        val user = openForm(balance = 100.0)
        val sent = server.received.size
        compose.onNodeWithTag("fbuy_quantity").performTextReplacement("1")
        tap("fbuy_place")
        awaitError("Insufficient balance")
        // An empty field is checked on its own and gives a different message from the balance
        // check.
        compose.onNodeWithTag("fbuy_quantity").performTextReplacement("")
        tap("fbuy_place")
        awaitError("Enter a quantity")
        assertTrue(orders(sent).isEmpty())

        // 50% of 100 USDT at 10x buys about 500 USDT of BTC.
        tap("fbuy_percent_50")
        val quantity = compose.onNodeWithTag("fbuy_quantity").fetchSemanticsNode().config[SemanticsProperties.EditableText].text.toDouble()
        val market = server.state.price("BTCUSDT")!!
        // For a market of 50,000: 500 / 50,000 = 0.01 BTC. The tolerance is 1% of that plus 0.001.
        assertEquals(500.0 / market, quantity, 0.01 * 500.0 / market + 0.001)
        tap("fbuy_place")
        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("fbuy_position")).fetchSemanticsNodes().isNotEmpty() }
        // The body must carry the same number the field shows, parsed back as quantity.
        assertTrue(orders(sent).single().body, orders(sent).single().body.contains("\"quantity\":$quantity"))
        val position = server.state.positions.values.single { it.userId == user.userId }
        assertEquals(quantity, position.quantity, 1e-9)
    }

    @Test
    fun theQuantityTypeSheetSwitchesTheQuantityToTheQuoteCurrency() {
        openForm()
        compose.onNodeWithTag("fbuy_unit").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Enter amount in").fetchSemanticsNodes().isNotEmpty() }
        // Combining the matchers picks the clickable USDT option, not other nodes that only
        // display that text.
        compose.onNode(hasText("USDT") and hasClickAction()).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Enter amount in").fetchSemanticsNodes().isEmpty() }
        assertTrue(text("fbuy_unit"), text("fbuy_unit").contains("USDT"))

        // 50% of 10,000 USDT at 10x is about 50,000 USDT (less the taker fee), now entered in USDT.
        tap("fbuy_percent_50")
        val quantity = compose.onNodeWithTag("fbuy_quantity").fetchSemanticsNode().config[SemanticsProperties.EditableText].text.toDouble()
        // The 500 tolerance is 1% of 50,000 and absorbs the fee deduction.
        assertEquals(50_000.0, quantity, 500.0)
    }

    @Test
    fun theLeverageSheetStepsChecksTypedValuesAndSetsTheLeverage() {
        openForm()
        compose.onNodeWithTag("fbuy_leverage").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("leverage_input")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("leverage_increment").performClick()
        compose.onNodeWithTag("leverage_increment").performClick()
        compose.onNodeWithTag("leverage_decrement").performClick()
        // From 10, two steps up reach 12 and one down reaches 11.
        compose.waitUntil(5_000) { text("leverage_input").contains("11") }
        // The pair allows up to 50x: 500 is refused and Set keeps the sheet open.
        compose.onNodeWithTag("leverage_input").performTextReplacement("500")
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("leverage_error")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Set leverage", ignoreCase = true).performClick()
        // The input still exists, which shows that Set with an invalid value left the sheet open.
        compose.onNodeWithTag("leverage_input").assertExists()
        compose.onNodeWithTag("leverage_input").performTextReplacement("25")
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("leverage_error")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Set leverage", ignoreCase = true).performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("leverage_input")).fetchSemanticsNodes().isEmpty() }
        assertTrue(text("fbuy_leverage"), text("fbuy_leverage").contains("25x"))
    }

    @Test
    fun theFeeAndMarginSheetsShowTheOrdersFigures() {
        openForm()
        tap("fbuy_fees")
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("fees_sheet")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Taker fee 0.05", substring = true).assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("fees_sheet")).fetchSemanticsNodes().isEmpty() }

        // 0.02 BTC at 10x takes a tenth of its value as initial margin.
        compose.onNodeWithTag("fbuy_quantity").performTextReplacement("0.02")
        tap("fbuy_margin")
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("margin_sheet")).fetchSemanticsNodes().isNotEmpty() }
        val initial = compose.onAllNodesWithText("Initial margin", substring = true).fetchSemanticsNodes().single().config.toString()
        // Thousands separators are removed before parsing, e.g. "Initial margin 1,000.50" gives
        // 1000.5.
        val margin = Regex("Initial margin ([0-9,.]+)").find(initial)!!.groupValues[1].replace(",", "").toDouble()
        // For a market of 50,000: 0.02 × 50,000 / 10 = 100, checked within 5%.
        assertEquals(0.02 * server.state.price("BTCUSDT")!! / 10, margin, 0.05 * margin)
    }
}
