package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Watches [adapter]'s rows and tells [onEmpty] whether the list shown in [recyclerView] is empty
 * after each change (and once at the start).
 */
class EmptyViewObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView,
    private val onEmpty: (Boolean) -> Unit,
) : RecyclerView.AdapterDataObserver() {

    init {
        recyclerView.post { check() }
    }

    private fun check() = onEmpty(adapter.itemCount == 0)

    override fun onChanged() = check()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = check()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = check()
}
