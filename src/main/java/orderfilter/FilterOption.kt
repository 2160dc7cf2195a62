package orderfilter

import order.list.ListItemModel

/** An option of the order filter sheet: the value [id] it filters by and its [label]. */
data class FilterOption(override val id: String, override val label: String) : ListItemModel
