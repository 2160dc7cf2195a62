/*
 * Keeps the filter UI state for the transactions screen. It holds four cached filters titled from
 * string resources, expand flags for three dropdowns, and flags for whether the toolbar button and
 * filter sheet show. Because these are Compose state values, any composable that reads them
 * recomposes when they change.
 */
package feature.future.transactions

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.ui.screen.ViewCache
import filter.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ralrevik.application.R

class TransactionFilterState(val scope: CoroutineScope, private val context: Context) {

    var loadJob: Job? = null
    var retryCount = 0

    /**
     * Pair starts with every option selected, while side and transaction type start with none.
     */
    val pairFilter = ViewCache(
        data = filter.FilterType.Multi(selectAll = true),
        key = "Pair",
        title = context.getString(R.string.pair),
    )

    val sideFilter = ViewCache(
        data = filter.FilterType.Multi(selectAll = false),
        key = "Side",
        title = context.getString(R.string.side),
    )

    val transactionTypeFilter = ViewCache(
        data = filter.FilterType.Multi(selectAll = false),
        key = "TransactionType",
        title = context.getString(R.string.transaction_type),
    )

    /**
     * Date range uses the date picker filter instead of a multi-select list.
     */
    val dateRangeFilter = ViewCache(
        data = FilterType.DatePicker,
        key = "DateRange",
        title = context.getString(R.string.date_range),
    )

    val pairExpanded = mutableStateOf(false)
    val sideExpanded = mutableStateOf(false)
    val transactionTypeExpanded = mutableStateOf(false)

    /** The toolbar's filter button shows (it hides while the list reloads). */
    val actionVisible = mutableStateOf(true)

    /** The filter sheet is open. */
    val transactionSheetVisible = mutableStateOf(false)

    /** Opens the filter sheet. */
    fun showTransactionSheet() {
        transactionSheetVisible.value = true
    }
}
