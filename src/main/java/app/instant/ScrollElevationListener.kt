/*
 * Gives the header an elevation of 8f once the list has scrolled past its first item, and sets it
 * back to 0 when item 0 is the first visible one.
 */
package app.instant

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment

class ScrollElevationListener(
    val fragment: InstantHomeFragment,
) : RecyclerView.OnScrollListener() {

    /**
     * Runs only when the scroll state changes, not on every scroll offset. Layout managers that
     * are not a LinearLayoutManager are skipped.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition == 0) {
                fragment.binding.headerLayout.elevation = 0f
            } else {
                fragment.binding.headerLayout.elevation = 8f
            }
        }
    }
}
