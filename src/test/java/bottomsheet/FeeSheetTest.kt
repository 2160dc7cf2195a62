/*
 * Renders SheetBody with three fee items in the default theme. It checks that a zero-amount charge
 * is hidden, that tapping a row toggles its breakdown, and that the click-here link reports to
 * onClickHere.
 */
package bottomsheet

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import me.FeeBreakdown
import me.FeeItem
import me.FeeType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.ThemeProvider
import theme.UiTheme

@RunWith(RobolectricTestRunner::class)
class FeeSheetTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun rowsHideEmptyChargesAndASelectedRowShowsItsBreakdown() {
        val fees = listOf(
            FeeItem(1, "Trading fee", "0.2% of the order", 20.0, 20.0, FeeType.Fee, listOf(FeeBreakdown("Platform share", 12.0))),
            FeeItem(2, "GST", null, 3.6, 3.6, FeeType.Gst),
            FeeItem(3, "TDS", null, 0.0, 0.0, FeeType.Tds)
        )
        var linkClicks = 0
        compose.setContent {
            ThemeProvider(UiTheme.DefaultUiTheme) {
                SheetBody(fees, showFirst = true, onClickHere = { linkClicks++ }, enabled = true, expanded = true, currency = "INR")
            }
        }
        compose.onNodeWithText("Charges and taxes").assertIsDisplayed()
        compose.onNodeWithText("GST").assertIsDisplayed()
        // TDS has zero amounts, so no row exists for it.
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("TDS")).fetchSemanticsNodes().size)
        // The breakdown is hidden until its row is selected.
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("Platform share")).fetchSemanticsNodes().size)

        compose.onNodeWithText("Trading fee").performClick()
        // The first tap selects the row and shows its breakdown.
        compose.onNodeWithText("Platform share").assertIsDisplayed()
        compose.onNodeWithText("Trading fee").performClick()
        // The second tap deselects the row; waiting for idle lets the breakdown leave the tree
        // before the count.
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("Platform share")).fetchSemanticsNodes().size)

        compose.onNodeWithText("click here").performClick()
        // The link reports exactly one click.
        assertEquals(1, linkClicks)
    }
}
