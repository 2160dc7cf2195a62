package app.ui.screen

import filter.FilterType

/**
 * One filter of the futures history screens' filter sheet: how it selects ([data]: several
 * options, one, or a date range), its [key] in the applied filters and the [title] it shows.
 */
data class ViewCache(
    val data: FilterType,
    val key: String,
    val title: String,
)
