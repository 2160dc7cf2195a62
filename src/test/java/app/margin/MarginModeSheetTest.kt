/*
 * Exercises MarginModeSheet adding margin to an isolated long. The test captures
 * MarginModeSheetState from inside the composition, opens it with a PositionData, a PairInfo and a
 * free balance, and reads the liquidation price the sheet shows before and after the change. The
 * update callback records its isolated flag, position id and margin text in updated, which is how
 * the test sees what Update sends.
 */
package app.margin

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.trade.ui.PositionData
import app.trading.enums.PositionDirection
import app.ui.position.PriceUiState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import pairs.PairInfo
import prices.PriceInfo
import org.robolectric.RobolectricTestRunner

/**
 * The margin sheet of an isolated long (entry 100, 2 coins at 10x, margin 20) with 50 USDT free:
 * an amount above the free balance is refused, Max fills it, and Update hands the position's id
 * and the amount to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class MarginModeSheetTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun addingIsolatedMarginIsCheckedAgainstTheFreeBalance() {
        var updated: Triple<Boolean, String, String>? = null
        // lateinit because the state is only created by remember inside setContent; runOnIdle
        // makes sure composition has run before it is read.
        lateinit var state: MarginModeSheetState
        val pair = PairInfo(pairId = "BTCUSDT", symbol = "BTCUSDT", base = "BTC", quote = "USDT", pricePrecision = 2, takerFee = 0.05)
        val position = PositionData("p1", "BTCUSDT", PositionDirection.LONG, 2.0, 100.0, 10.0, 20.0)
        compose.setContent {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // remember keeps one state across recompositions, so the reference the test holds is
            // the one the sheet keeps using.
            state = remember { MarginModeSheetState(scope, sheet, "USDT", context) }
            MarginModeSheet(
                PriceUiState(), mapOf("BTCUSDT" to PriceInfo("BTCUSDT", markPrice = 101.0)),
                { isolated, id, margin -> updated = Triple(isolated, id, margin) }, state,
            )
        }
        compose.runOnIdle { state.open(position, pair, isIsolated = true, freeBalance = 50.0) }
        // The sheet's show animation must finish, and UPDATE must be in the tree, before any of
        // its nodes are queried.
        compose.waitUntil(5_000) { state.sheetState.isVisible }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("UPDATE")).fetchSemanticsNodes().isNotEmpty() }
        // Liquidation of the long as it stands: 100 - 20 / 2 + 100 x 0.005 = 90.50.
        compose.onNodeWithText("90.50", substring = true).assertExists()

        // hasSetTextAction matches the sheet's single editable field; 80 is above the free balance
        // of 50.
        compose.onNode(hasSetTextAction()).performTextReplacement("80")
        compose.onNodeWithText("Above max", substring = true).assertExists()
        // A disabled button keeps Update from calling back with an amount above the free balance.
        compose.onNodeWithText("UPDATE").assertIsNotEnabled()

        compose.onNodeWithText("MAX").performClick()
        // Max writes the free balance with two decimals, 50.0 becoming "50.00", and that text is
        // what the callback later receives.
        compose.runOnIdle { assertEquals("50.00", state.marginInput.value) }
        // With 50 more: 100 - 70 / 2 + 0.5 = 65.50.
        compose.onNodeWithText("65.50", substring = true).assertExists()
        // The button sits below the small test screen, so its click action runs directly.
        compose.onNodeWithText("UPDATE").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        // The margin reaches the caller as the field's text, not as a number.
        compose.runOnIdle { assertEquals(Triple(true, "p1", "50.00"), updated) }
    }
}
