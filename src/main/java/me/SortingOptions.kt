package me

/**
 * The choosable options of the listing and chart screens: a chart time range ([ChartDuration]),
 * a filter option of a filter sheet ([Option]) and a sort entry of the packs list ([Item]).
 * Each has the [id] its list keys it by and the [label] it shows.
 */
sealed class SortingOptions {
    abstract val id: String
    abstract val label: String

    data class ChartDuration(override val id: String, override val label: String) : SortingOptions()
    data class Option(override val id: String, override val label: String) : SortingOptions()
    data class Item(override val id: String, override val label: String) : SortingOptions()
}
