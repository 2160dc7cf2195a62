/*
 * Describes how a filter is chosen: several options (with an optional select-all flag), one
 * option, or a date.
 */
package filter

sealed class FilterType {
    data class Multi(val selectAll: Boolean = false) : FilterType()
    data object Single : FilterType()
    data object DatePicker: FilterType()
}
