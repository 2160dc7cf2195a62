package filtersheet

import filter.FilterDataItem
import filter.FilterSelection

/** The filter whose options the filter sheet is showing. */
class ActiveFilterItem(val filterDataItem: FilterDataItem<*>) {

    /**
     * Hands a selection to the filter's owner in the form its callback takes: the chosen options
     * as a list (none or one for a single choice), or the date range.
     */
    val onSelect: (FilterSelection<*>) -> Unit
        get() = { selection -> filterDataItem.onFilterSelected(selection.value()) }
}

/** A selection's chosen options as a list, or its date range. */
internal fun FilterSelection<*>.value(): Any = when (this) {
    is FilterSelection.SingleSelectFilter -> listOfNotNull(selectedItem)
    is FilterSelection.MultiSelectFilter -> selectedList
    is FilterSelection.DateFilter -> dateRangeItem
    is FilterSelection.Empty -> emptyList<Any>()
}
