/*
 * Hosts InfoCard.FuturesScreen directly with one PackTransaction, paged from a fixed PagingData
 * flow, plus a FilterState and a callback that records filters. The screen is called with
 * currentComposer and integer arguments after its own parameters. Time moves only when the test
 * advances the clock. The test checks the row's label, opens the filter sheet and taps 7D, then
 * expects exactly one TransactionFilters carrying the seven-day range.
 */
package app.futures.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.futures.filter.FilterState
import app.taldera.data.PackTransaction
import app.ui.shimmer.rememberShimmerState
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import range.DateRangeOption
import transactions.TransactionFilters

/** The paged transactions screen lists its rows; its filter button opens the sheet, whose period chip changes the filters. */
@RunWith(RobolectricTestRunner::class)
class FuturesTransactionsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun listsTransactionsAndTheFilterSheetPicksAPeriod() {
        val picked = mutableListOf<TransactionFilters>()
        val sold = PackTransaction("REF1", 1, "Blue Chip", false, 500.0, 1.0, 0.18, 0.0, 2.0, 1_700_000_000_000)
        // The shimmer's sweep never ends: the clock is advanced by hand.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            // remember keeps one flow across recompositions, so the paged items aren't reloaded
            // each time.
            val items = remember { flowOf(PagingData.from(listOf(sold))) }.collectAsLazyPagingItems()
            val scope = rememberCoroutineScope()
            // FilterState runs on the composition's scope, so its coroutines end with the content.
            val filterState = remember { FilterState(scope) }
            InfoCard.FuturesScreen(
                items, {}, {}, true, TransactionFilters(), { picked += it }, rememberShimmerState(), filterState,
                false, {}, null, null, null, currentComposer, 0, 0, 0b1_1100_0000_0000,
            )
        }
        // With autoAdvance off, nothing loads or animates until this call; one second lets the
        // paged row appear.
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("Sold Blue Chip").assertIsDisplayed()
        compose.onNodeWithTag("transactions_filter").performClick()
        // Two seconds lets the sheet's opening run far enough for the 7D chip to be clickable.
        compose.mainClock.advanceTimeBy(2000)
        compose.onNodeWithText("7D").performClick()
        compose.mainClock.advanceTimeBy(1000)
        // single() also fails if the chip tap produced more than one filter update.
        assertEquals(DateRangeOption.SevenDays, picked.single().dateRange.option)
    }
}
