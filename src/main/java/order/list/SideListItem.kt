package order.list

import model.FilterItem

/** One option of a futures order filter (a time span or a side), shown by its [value]. */
data class SideListItem(val value: String) : FilterItem

/** This option as a filter list row. */
fun String.toSideListItem(): FilterItem = SideListItem(this)
