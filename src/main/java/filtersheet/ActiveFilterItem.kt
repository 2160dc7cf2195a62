package filtersheet

import filter.FilterDataItem

/** The filter whose options the filter sheet is showing. */
class ActiveFilterItem(val filterDataItem: FilterDataItem<*>)
