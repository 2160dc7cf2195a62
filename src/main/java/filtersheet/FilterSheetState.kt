package filtersheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import daterange.DateRange
import kotlinx.coroutines.CoroutineScope

/**
 * The state of a history screen's filter sheet: the [scope] its jobs run in and the filters
 * chosen in it (each filter's name to its chosen values); [resetFilterSheet] clears them.
 */
class FilterSheetState(val scope: CoroutineScope) {

    val selectedFilters = mutableStateOf<Map<String, List<String>>>(emptyMap())

    /** The filter whose options the sheet shows now (null while none is open). */
    var activeFilterItem: ActiveFilterItem? by mutableStateOf(null)

    /** The transaction types chosen in the sheet. */
    val selectedTransactionType = mutableStateOf<List<String>>(emptyList())

    /** Clears every chosen filter, so the sheet opens with none chosen. */
    suspend fun resetFilterSheet() {
        selectedFilters.value = emptyMap()
    }

    /** The date range chosen in the sheet (null: none chosen). */
    val selectedDateRange = mutableStateOf<DateRange?>(null)

    /** Applies the date range chosen in the sheet ([range], null for none). */
    fun applyFilter(range: DateRange?) {
        selectedDateRange.value = range
    }
}
