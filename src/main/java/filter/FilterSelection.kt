package filter

import daterange.DateRange
import model.FilterItem

/**
 * selectedItem may be null. DateFilter carries T only to fit FilterSelection<T>.
 */
sealed class FilterSelection<T : FilterItem> {
    data class SingleSelectFilter<T:FilterItem>(val selectedItem: T?) : FilterSelection<T>()
    data class MultiSelectFilter<T:FilterItem>(val selectedList: List<T>) : FilterSelection<T>()
    data class DateFilter<T:FilterItem>(val dateRangeItem: DateRange)  : FilterSelection<T>()
}
