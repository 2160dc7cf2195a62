package filtermapping

import order.list.ListItemModel
import orderfilter.FilterOption
import java.util.Locale

/** Turns master data into filter sheet list items and picked items back into the values a filter applies. */
object FilterItemMapper {
    /** A pair ("BTC-USDT" or "BTC/USDT") as an item labelled with a slash. */
    fun fromPair(pair: String): ListItemModel = FilterOption(pair, pair.replace('-', '/').replace('_', '/'))

    /** An order or transaction type ("STOP_LIMIT") as an item labelled in words ("Stop limit"). */
    fun fromType(type: String): ListItemModel =
        FilterOption(type, type.replace('_', ' ').lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) })

    fun toValue(item: ListItemModel): Any = item.id
}
