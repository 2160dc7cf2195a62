/*
 * Builds the transaction list's views in code, with no layout file. The root FrameLayout stacks
 * its three children in the order they are added, and each later child draws over the earlier
 * ones. The empty state and the spinner start out GONE, so only the list shows until other code
 * changes their visibility.
 */
package transactions

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The transaction list's views: the list, its empty state and the next page's spinner below them. */
class TransactionListBinding(context: Context) {
    /**
     * A RecyclerView lays out no items without a layout manager; a LinearLayoutManager gives it a
     * vertical list.
     */
    val listView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val emptyState = EmptyStateView(context).apply { visibility = View.GONE }
    val progressView = ProgressBar(context).apply { visibility = View.GONE }
    val root = FrameLayout(context).apply {
        addView(listView)
        addView(emptyState)
        // Unlike the list and the empty state, which take the FrameLayout's default match-parent
        // size, the spinner wraps its content and sits at the bottom centre over the list.
        addView(progressView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }
}
