/*
 * Holds one filter's setup: key, icon, options, search and back flags, and an untyped selection
 * callback.
 */
package filter

import model.FilterItem

data class FilterDataItem<T : FilterItem>(
    val icon: Int,
    val key: FilterKeys,
    val searchHint: String="",
    val applyButtonText: String = "Apply",
    val filterOptions: List<T>,
    val allowSearch: Boolean,
    val allowBack: Boolean,
    val onFilterSelected: (Any) -> Unit = {}
)
