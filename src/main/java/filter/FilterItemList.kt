/*
 * Collects filter configurations in the order they are registered, one FilterDataItem per call.
 * Adding the same key twice stores two entries.
 */
package filter

import daterange.DateRange
import model.FilterItem

class FilterItemList {

    /**
     * Each addFilter call overwrites this flag, so it reflects only the most recent one;
     * addFilterWithOptions leaves it unchanged.
     */
    var multiSelect = false
    val items = arrayListOf<FilterDataItem<*>>()

    /**
     * Adds a filter with no options and no search. Its callback casts the value it gets to
     * DateRange, so any other value makes it throw.
     */
    fun addFilter(
        icon: Int,
        key: FilterKeys,
        allowBack: Boolean =true,
        multiSelect: Boolean = false,
        onFilterSelected: (DateRange) -> Unit = {}
    ) {
        this.multiSelect = multiSelect
        items.add(
            FilterDataItem(
                icon=icon,
                key = key,
                filterOptions = listOf<FilterItem>(),
                allowSearch = false,
                allowBack = allowBack,
                onFilterSelected = { onFilterSelected(it as DateRange) }
            )
        )


    }

    /**
     * The callback's value must be a List of FilterItem. The apply button text stays at its
     * default.
     */
    fun addFilterWithOptions(
        icon: Int,
        key: FilterKeys,
        filterOptions: List<FilterItem>,
        allowSearch: Boolean = false,
        allowBack: Boolean = true,
        searchHint: String = "",
        onFilterSelected: (List<FilterItem>) -> Unit = {}
    ) {
        items.add(
            FilterDataItem(
                icon = icon,
                key = key,
                searchHint=searchHint,
                filterOptions = filterOptions,
                allowSearch = allowSearch,
                allowBack = allowBack,
                onFilterSelected = { onFilterSelected(it as List<FilterItem>) }
            )
        )
    }


}
