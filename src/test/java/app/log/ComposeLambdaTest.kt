/*
 * Checks that ComposeLambda, invoked by hand inside a Column with the current composer, renders
 * both a plain text label and a position's profit line.
 */
package app.log

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.futures.closeposition.PriceData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    /** The restart lambda re-runs its composable with the captured arguments: a label and a position's PnL. */
    @Test
    fun restartShowsTheLabelAndThePnl() {
        compose.setContent {
            Column {
                // Each lambda is called directly with the surrounding composition's composer and 0
                // as its second argument.
                ComposeLambda(0, 0, 4, "Open orders", Modifier).invoke(currentComposer, 0)
                ComposeLambda(0, 0, 2, PriceData(100.0, 110.0, 2.0), Modifier).invoke(currentComposer, 0)
            }
        }
        compose.onNodeWithText("Open orders").assertIsDisplayed()
        // This text matches (110 - 100) x 2 = 20 for the profit and 10 / 100 = 10% for the
        // percentage, both shown with two decimals and a plus sign.
        compose.onNodeWithText("+20.00 (+10.00%)").assertIsDisplayed()
    }
}
