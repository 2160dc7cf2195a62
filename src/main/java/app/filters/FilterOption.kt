package app.filters

import filter.FilterDataItem

/** A filter of a filter sheet (its options and what picking one does), as the sheet's callbacks read it. */
typealias FilterOption = FilterDataItem<*>
