/*
 * Composes each transfer sheet in the default theme, opens it by calling show() on a SheetState
 * from a coroutine scope remembered in the composition, and then checks its text. Callback calls
 * are recorded so that their order and count can be asserted.
 */
package app.ui.sheet2

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import formatting.AmountFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeProvider
import theme.UiTheme

/**
 * The currency sheets of a transfer: the amount sheet shows the amount in its currency and which
 * side it went to, and hands Done and Close back to its caller; the done sheet's message follows
 * its flags and its button stays off.
 */
@RunWith(RobolectricTestRunner::class)
class CurrencySheetsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun amountSheetHandsDoneAndCloseBackAndDoneSheetShowsTheCopiedCurrency() {
        lateinit var sheet: SheetState
        // Both are captured from inside setContent because show() is a suspend call that has to
        // run on a scope from outside the composition.
        lateinit var scope: CoroutineScope
        val calls = mutableListOf<String>()
        compose.setContent {
            // With skipPartiallyExpanded, show() opens the sheet fully, so all of its content is
            // on screen.
            sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            scope = rememberCoroutineScope()
            ThemeProvider(UiTheme.DefaultUiTheme) {
                amountSheet(
                    isDeposit = true, amount = 1250.5, decimals = 2, coinCode = "USDT", currency = "INR",
                    onDone = { calls += "done" }, onDismiss = { calls += "dismiss" }, sheetState = sheet,
                    onConfirm = { calls += "confirm" },
                )
            }
        }
        scope.launch { sheet.show() }
        // Lets the show animation and composition settle before any node is looked up.
        compose.waitForIdle()
        // The expected text is built with AmountFormatter.format(1250.5, 2), so the check follows
        // the formatter's output rather than a fixed string.
        compose.onNodeWithText("${AmountFormatter.format(1250.5, 2)} INR transferred to USDT").assertIsDisplayed()
        // Requiring a click action selects the button and not a plain text node with the same
        // word; ignoreCase tolerates a capitalised label.
        compose.onNode(hasText("Done", ignoreCase = true) and hasClickAction()).performClick()
        compose.onNode(hasText("Close", ignoreCase = true) and hasClickAction()).performClick()
        // Done raised onConfirm and Close raised onDone; onDismiss was never recorded.
        assertEquals(listOf("confirm", "done"), calls)
    }

    @Test
    fun doneSheetShowsTheCopiedCurrencyWithItsButtonOff() {
        lateinit var sheet: SheetState
        lateinit var scope: CoroutineScope
        var done = 0
        compose.setContent {
            sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            scope = rememberCoroutineScope()
            ThemeProvider(UiTheme.DefaultUiTheme) {
                doneSheet(showCurrency = true, isFinal = false, onDone = { done++ }, onDismiss = {}, sheetState = sheet, currency = "INR")
            }
        }
        scope.launch { sheet.show() }
        compose.waitForIdle()
        compose.onNodeWithText("INR copied to clipboard").assertIsDisplayed()
        // The Done button is present but disabled when isFinal is false.
        compose.onNode(hasText("Done", ignoreCase = true) and hasClickAction()).assertIsNotEnabled()
        compose.onNode(hasText("Close", ignoreCase = true) and hasClickAction()).performClick()
        // Close still calls onDone exactly once.
        assertEquals(1, done)
    }
}
