package filtersheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import daterange.DateRange
import filter.FilterKeys
import filter.FilterSelection
import kotlinx.coroutines.CoroutineScope

/**
 * The state of a history screen's filter sheet: the [scope] its jobs run in and the filters
 * chosen in it (each filter's name to its chosen values); [resetFilterSheet] clears them.
 */
class FilterSheetState(val scope: CoroutineScope) {

    val selectedFilters = mutableStateOf<Map<String, List<String>>>(emptyMap())

    /** The selections applied in the sheet, by filter (what an apply hands on in a [filter.FilterSelectionStore]). */
    val selections = mutableStateMapOf<FilterKeys, FilterSelection<*>>()

    /** The filter whose options the sheet shows now (null while none is open). */
    var activeFilterItem: ActiveFilterItem? by mutableStateOf(null)

    /** The transaction types chosen in the sheet. */
    val selectedTransactionType = mutableStateOf<List<String>>(emptyList())

    /** The open filter with the values chosen in it so far; null while no filter is open. */
    fun selectedFilter(): Pair<ActiveFilterItem, List<String>>? =
        activeFilterItem?.let { it to selectedFilters.value[it.filterDataItem.key.getKeyName()].orEmpty() }

    /**
     * Keeps [selection] as the open filter's chosen values (a date range as its from and to millis)
     * and closes the filter; with no filter open it does nothing.
     */
    suspend fun applySelection(selection: FilterSelection<*>) {
        activeFilterItem?.let { selections[it.filterDataItem.key] = selection }
        when (val value = selection.value()) {
            is DateRange -> applyFilter(value)
            else -> keepForOpenFilter((value as List<*>).map { it.toString() })
        }
    }

    /** Keeps [values] as the open filter's chosen values (none: null) and closes it; no filter open, nothing. */
    private fun keepForOpenFilter(values: List<String>?) {
        val key = activeFilterItem?.filterDataItem?.key?.getKeyName() ?: return
        selectedFilters.value = if (values == null) selectedFilters.value - key else selectedFilters.value + (key to values)
        activeFilterItem = null
    }

    /** Clears every chosen filter, so the sheet opens with none chosen. */
    suspend fun resetFilterSheet() {
        selectedFilters.value = emptyMap()
        selections.clear()
    }

    /** Keeps [range] (null: none) as the open filter's chosen from and to millis, and closes the filter. */
    fun applyFilter(range: DateRange?) {
        keepForOpenFilter(range?.let { listOf(it.fromDateMillis.toString(), it.toDateMillis.toString()) })
    }
}
