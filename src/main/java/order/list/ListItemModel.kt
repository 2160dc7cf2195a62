package order.list

/** One choosable item of a filter sheet's list section: its [id] (the value a filter applies) and the [label] shown. */
interface ListItemModel {
    val id: String
    val label: String
}
