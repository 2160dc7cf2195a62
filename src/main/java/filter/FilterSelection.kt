package filter

import daterange.DateRange
import model.FilterItem

/**
 * selectedItem may be null. DateFilter carries T only to fit FilterSelection<T>.
 */
sealed class FilterSelection<T : FilterItem> {
    data class SingleSelectFilter<T:FilterItem>(val selectedItem: T?) : Single<T>()
    data class MultiSelectFilter<T:FilterItem>(val selectedList: List<T>) : Multiple<T>()
    data class DateFilter<T:FilterItem>(val dateRangeItem: DateRange)  : Single<T>()

    // The filter sheet's second shape (socket.repository.ActionHandler): nothing chosen, one choice, several.
    class Empty<T : FilterItem> : FilterSelection<T>() {
        override fun equals(other: Any?) = other is Empty<*>
        override fun hashCode() = 0
    }

    sealed class Single<T : FilterItem> : FilterSelection<T>() {
        /** The chosen item (the date range of a date filter); not selected while none is chosen. */
        val option: Option
            get() = when (this) {
                is SingleSelectFilter -> Option(selectedItem, selectedItem != null)
                is DateFilter -> Option(dateRangeItem, true)
            }
    }

    sealed class Multiple<T : FilterItem> : FilterSelection<T>() {
        val options: List<T> get() = when (this) { is MultiSelectFilter -> selectedList }
    }

    data class Option(val value: Any?, val isSelected: Boolean)
}
