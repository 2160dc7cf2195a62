package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] pixels above every row of a list, except the row at [exceptPosition] (-1: none).
 */
class SpacingItemDecoration(private val space: Int, private val exceptPosition: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position != exceptPosition) outRect.top = space
    }
}
