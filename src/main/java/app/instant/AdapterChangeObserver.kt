/*
 * Keeps the fragment's empty-state view in step with the list adapter: each change, insert or
 * remove notification calls updateEmptyStateVisibility with the fragment held here.
 */
package app.instant

import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment

class AdapterChangeObserver(
    val fragment: InstantHomeFragment,
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() = InstantHomeFragment.updateEmptyStateVisibility(fragment)

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = InstantHomeFragment.updateEmptyStateVisibility(
        fragment
    )

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = InstantHomeFragment.updateEmptyStateVisibility(fragment)
}
