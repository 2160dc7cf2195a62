/*
 * Renders the design system's composables with a Compose test rule under Robolectric.
 * ThemeProvider picks the colours and dark flag that StyleLocal exposes, and the tests capture
 * them during composition. ActionButton, StatusBanner, ZBottomSheet, ShimmerBox and the text field
 * are found by text, content description or semantics actions. State changed from the test,
 * through mutableStateOf or sheet coroutines, shows only after the rule recomposes, which
 * waitForIdle or the next node query waits for.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.colors.ThemeColors
import app.textfield.MaxLengthValueHandler
import app.textfield.TextField
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import app.theme.StyleLocal
import app.ui.shimmer.rememberShimmerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.ThemeProvider
import theme.UiTheme

@RunWith(RobolectricTestRunner::class)
class DesignSystemTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Composes an ActionButton under the given theme and captures StyleLocal's dark flag during
     * composition. It then clicks the button once and checks the click reached onClick before
     * returning the flag.
     */
    private fun darkUnder(uiTheme: UiTheme): Boolean {
        var dark: Boolean? = null
        var clicks = 0
        compose.setContent {
            ThemeProvider(uiTheme) {
                dark = StyleLocal.current.isDarkTheme
                ActionButton("Buy", onClick = { clicks++ })
            }
        }
        // The button shows its label in capitals, so it is found as BUY rather than Buy.
        compose.onNodeWithText("BUY").performClick()
        assertEquals(1, clicks)
        return dark!!
    }

    @Test
    fun darkOptionIsDarkAndTheSystemOptionIsLight() {
        // Kept in Compose state so that assigning it below recomposes ThemeProvider with the new
        // option.
        var uiTheme by mutableStateOf(UiTheme.DarkThemeOption)
        var colors: ThemeColors? = null
        compose.setContent { ThemeProvider(uiTheme) { colors = StyleLocal.current.colors; StatusBanner("Pending", AlertType.Blue) } }
        compose.onNodeWithText("Pending").assertIsDisplayed()
        assertEquals(ThemeColors.dark, colors)
        uiTheme = UiTheme.SystemThemeOption
        // waitForIdle runs the recomposition before colors is read again; with no night qualifier
        // the system option gives light.
        compose.waitForIdle()
        assertEquals(ThemeColors.light, colors)
    }

    @Test
    @Config(qualifiers = "night")
    fun defaultOptionFollowsTheSystemNightMode() {
        // Under the night qualifier the default option follows the system and gives a dark theme.
        assertEquals(true, darkUnder(UiTheme.DefaultUiTheme))
    }

    @Test
    fun bottomSheetOpensAndDismisses() {
        lateinit var sheet: SheetState
        lateinit var scope: CoroutineScope
        compose.setContent {
            // skipPartiallyExpanded makes show go straight to fully expanded, so a single
            // waitForIdle puts the body on screen.
            sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            scope = rememberCoroutineScope()
            ZBottomSheet(sheet, onDismiss = { scope.launch { sheet.hide() } }) { Text("Sheet body") }
        }
        compose.onNodeWithText("Sheet body").assertDoesNotExist()
        // show and hide suspend, so they are launched on the scope remembered in composition and
        // completed by waitForIdle.
        scope.launch { sheet.show() }
        compose.waitForIdle()
        compose.onNodeWithText("Sheet body").assertIsDisplayed()
        scope.launch { sheet.hide() }
        compose.waitForIdle()
        compose.onNodeWithText("Sheet body").assertDoesNotExist()
    }

    @Test
    fun shimmerPlaceholdersShowWhileLoading() {
        var loading by mutableStateOf(true)
        compose.setContent {
            val shimmer = rememberShimmerState()
            Column { if (loading) ShimmerBox(shimmer) else Text("Balance 12.5") }
        }
        // ShimmerBox is found by its Loading content description.
        compose.onNodeWithContentDescription("Loading").assertIsDisplayed()
        compose.onNodeWithText("Balance 12.5").assertDoesNotExist()
        loading = false
        compose.onNodeWithText("Balance 12.5").assertIsDisplayed()
        compose.onNodeWithContentDescription("Loading").assertDoesNotExist()
    }

    @Test
    fun textFieldFiltersItsInputAndClears() {
        val pin = mutableStateOf("")
        val completed = mutableListOf<String>()
        // Caps the value at 4 characters, writes accepted input into pin and reports a value
        // reaching the limit, here 1234 once.
        val filter = MaxLengthValueHandler(4, pin) { completed += it }
        // The lowered field with its modifier, icon, clear action, config, keyboard and focus at their defaults.
        val defaults = 0x8 or 0x80 or 0x400 or 0x800 or 0x1000 or 0x2000 or 0x4000
        compose.setContent {
            ThemeProvider(UiTheme.SystemThemeOption) {
                TextField("PIN", pin.value, filter, null, pin.value.length in 1..3, true, false, null, true, 1, null, null, null, null, null, currentComposer, 0, 0, defaults)
            }
        }
        compose.onNodeWithText("PIN").assertIsDisplayed()
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("12")
        assertEquals("12", pin.value)
        // The letter x is dropped, so the value stays 12.
        field.performTextInput("x")
        assertEquals("12", pin.value)
        field.performTextInput("34")
        assertEquals("1234", pin.value)
        assertEquals(listOf("1234"), completed)

        // The clear button, shown while there is text, empties the field and the hint comes back.
        compose.onNode(hasClickAction() and !hasSetTextAction()).performClick()
        assertEquals("", pin.value)
        // Moves the test clock on one second before the label is looked for again.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("PIN").assertIsDisplayed()
    }
}
