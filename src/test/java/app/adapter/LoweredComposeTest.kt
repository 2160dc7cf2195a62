/*
 * Checks that lowered code, which takes the composer and change flags as explicit arguments,
 * behaves correctly when called from ordinary composables through the app's adapter layer. The
 * first test renders a sheet title, a click modifier and a text-field stroke colour inside the app
 * theme, then flips a state to force recomposition. The second nests a lowered placeholder in
 * AnimatedVisibility within a source-form OptionalContent block and then hides it. Both advance
 * the test clock so animations settle before asserting.
 */
package app.adapter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.textfield.DefaultInputFieldConfig
import app.textfield.OptionalContent
import app.textfield.PlaceholderText
import app.ui.amountentry.ClickOrKeyboardLambda
import app.ui.pricealert.BottomSheetTitleSlot
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeProvider
import theme.UiTheme

@RunWith(RobolectricTestRunner::class)
class LoweredComposeTest {
    @get:Rule
    val compose = createComposeRule()

    /** Lowered first-commit code run through the adapter layer: its text, a click and a recomposition. */
    @Test
    fun loweredComposablesShowTextTakeClicksAndRecompose() {
        var clicks = 0
        var focused by mutableStateOf(false)
        val strokes = mutableListOf<Color>()
        // DefaultInputFieldConfig takes colours as packed longs, so each Color's ULong value is
        // converted to Long.
        fun packed(color: Color) = color.value.toLong()
        // The asserts below expect the stroke to be Green, the fourth packed colour, while
        // unfocused, and Blue, the second, once focused.
        val config = DefaultInputFieldConfig(
            0L, 0L, 0L, 0L, 0L, packed(Color.Gray), packed(Color.Blue), packed(Color.Red), packed(Color.Green), 0f, 4f
        )
        compose.setContent {
            ThemeProvider(UiTheme.SystemThemeOption) {
                Column {
                    // The sheet title: a lowered ComposableLambda over a lowered Function3, whose Text and
                    // stringResource are shrunk library calls.
                    BottomSheetTitleSlot.titleLambda.invoke(this, currentComposer, 0)
                    // Invoking the lambda on Modifier returns the modifier carrying the click
                    // handler, typed as Any, hence the cast.
                    val clickable = ClickOrKeyboardLambda(0) { clicks++ }.invoke(Modifier) as Modifier
                    Box(clickable) { Text("Tap") }
                    // Each composition appends the colour it computed, so strokes.last() comes
                    // from the most recent recomposition.
                    strokes += config.strokeColor(true, focused, false, currentComposer).value as Color
                }
            }
        }
        compose.onNodeWithText("Take profit / Stop loss").assertIsDisplayed()
        compose.onNodeWithText("Tap").performClick()
        assertEquals(1, clicks)
        assertEquals(Color.Green, strokes.last())

        // Changing focused invalidates the content; advancing 2 s lets any colour transition
        // finish before the last colour is read.
        focused = true
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        assertEquals(Color.Blue, strokes.last())
    }

    /** A source-form composable hands its content to lowered code, which hands it on to a real composable. */
    @Test
    fun sourceContentRunsLoweredContentInsideALibraryComposable() {
        var visible by mutableStateOf(true)
        val placeholder = PlaceholderText("Amount")
        compose.setContent {
            // The content lambda is built by OptionalContent and run in place by invoke().
            OptionalContent {
                AnimatedVisibility(visible) { placeholder.invoke(this, currentComposer, 0) }
                Text("after the field")
            }.invoke()
        }
        compose.onNodeWithText("Amount").assertIsDisplayed()
        compose.onNodeWithText("after the field").assertIsDisplayed()

        // Hiding runs AnimatedVisibility's exit animation, which the 2 s advance carries to the
        // end; only the placeholder leaves, and the text after it stays.
        visible = false
        compose.mainClock.advanceTimeBy(2_000)
        compose.onNodeWithText("Amount").assertDoesNotExist()
        compose.onNodeWithText("after the field").assertIsDisplayed()
    }
}
