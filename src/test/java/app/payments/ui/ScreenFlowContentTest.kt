/*
 * Renders ScreenFlowContent inside ThemeProvider with a modal sheet state that a LaunchedEffect
 * shows once, then checks the title and the amount line and that Got it hides the sheet. The
 * coroutine scope from rememberCoroutineScope is passed in alongside the state.
 */
package app.payments.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeProvider
import theme.UiTheme

/** The payment's sheet (restarted through case 0) shows the payment's details; Got it closes it. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class ScreenFlowContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun gotItClosesThePaymentSheet() {
        compose.setContent {
            ThemeProvider(UiTheme.SystemThemeOption) {
                val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val scope = rememberCoroutineScope()
                // Keyed on Unit, the effect runs once, so the sheet opens on the first composition
                // and not again on recomposition.
                LaunchedEffect(Unit) { state.show() }
                ScreenFlowContent("Deposit", "Bank transfer", null, "INR", 5000L, 1.5, state, Modifier, scope, 0, 0)
                    .invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("Deposit").assertIsDisplayed()
        // The currency and the amount 5000L are shown as "INR 5000", with no decimals or digit
        // grouping.
        compose.onNodeWithText("INR 5000").assertIsDisplayed()
        compose.onNodeWithText("Got it").performClick()
        // Waiting for idle lets the hide animation finish; checking for absence earlier could
        // still find the text.
        compose.waitForIdle()
        compose.onNodeWithText("Deposit").assertDoesNotExist()
    }
}
