package app.sheet

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import theme.ThemeProvider
import theme.UiTheme

/** The PEP declaration sheet tells a politically exposed user about the review; Okay closes it. */
@RunWith(RobolectricTestRunner::class)
class PepSheetTest {
    @get:Rule
    val compose = createComposeRule()

    // The app's Application starts Koin for each test; the next test's Application starts it anew.
    @After
    fun stop() = stopKoin()

    @Test
    fun okayClosesTheDeclarationSheet() {
        compose.setContent {
            ThemeProvider(UiTheme.SystemThemeOption) {
                val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                LaunchedEffect(Unit) { state.show() }
                pepSheet(state)
            }
        }
        compose.onNodeWithText("You are a politically exposed person").assertIsDisplayed()
        compose.onNodeWithText("OKAY").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("You are a politically exposed person").assertDoesNotExist()
    }
}
