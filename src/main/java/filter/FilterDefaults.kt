package filter

import daterange.DateRange
import model.FilterItem
import range.DateRangeOption
import java.util.Calendar

/**
 * What a history filter starts with, by its kind: nothing chosen for a single or multiple choice,
 * and for a date filter the past year (from a year back plus one day) up to now.
 */
object FilterDefaults {
    val items: Map<FilterType, FilterSelection<FilterItem>>
        get() {
            val from = Calendar.getInstance().apply { add(Calendar.YEAR, -1); add(Calendar.DAY_OF_YEAR, 1) }.timeInMillis
            return mapOf(
                FilterType.Single to FilterSelection.SingleSelectFilter(null),
                FilterType.Multi() to FilterSelection.MultiSelectFilter(emptyList()),
                FilterType.DatePicker to FilterSelection.DateFilter(DateRange(DateRangeOption.OneYear, from, System.currentTimeMillis(), true)),
            )
        }
}
