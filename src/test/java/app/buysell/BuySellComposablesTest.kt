/*
 * Renders the buy/sell preview composable and drives its amount field through test tags to check
 * when the continue button becomes enabled.
 */
package app.buysell

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuySellComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    /** The sell preview checks the amount against the sample quote: 50 is below its minimum, 500 passes. */
    @Test
    fun sellPreviewChecksTheAmount() {
        compose.setContent { BuySellComposables.buySellPreviewLambda() }
        compose.onNodeWithText("Sell Top 5 Coins").assertIsDisplayed()
        compose.onNodeWithTag("buysell_amount").performTextInput("50")
        compose.onNodeWithTag("buysell_continue").assertIsNotEnabled()
        // performTextInput appends, so "0" turns 50 into 500, which meets the sample quote's
        // minimum and enables continue.
        compose.onNodeWithTag("buysell_amount").performTextInput("0")
        compose.onNodeWithTag("buysell_continue").assertIsEnabled()
    }
}
