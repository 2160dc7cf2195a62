package adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows can be narrowed by a search text: it keeps every item given to
 * [setItems] and shows those that the subclass's [getSearchFilter] keeps for the current query.
 */
abstract class TooltipContent<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    private var allItems: List<T> = emptyList()
    private var query: String = ""

    /** The filter that picks the rows matching a query out of all the items. */
    abstract fun getSearchFilter(): (List<T>, String) -> List<T>

    /** Shows [items]; with [keepQuery] the current search text still applies to them, otherwise it is cleared. */
    fun setItems(items: List<T>, keepQuery: Boolean) {
        allItems = items.toList()
        if (!keepQuery) query = ""
        show()
    }

    /** Shows the items that match [text] (all of them for a blank text). */
    fun applyListFilter(text: String) {
        query = text.trim()
        show()
    }

    private fun show() {
        submitList(if (query.isEmpty()) allItems else getSearchFilter()(allItems, query))
    }
}
