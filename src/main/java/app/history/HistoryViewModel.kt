package app.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.overview.OverviewState

/**
 * The pack history's view model: the order in which the history lists its items (newest first
 * unless the user turned it). The history query pairs it with the pack's id.
 */
class HistoryViewModel : ViewModel() {

    enum class SortOrder { NEWEST_FIRST, OLDEST_FIRST }

    var sortOrder: SortOrder = SortOrder.NEWEST_FIRST
        private set

    /** The overview of the pack whose history is shown (null until it is loaded). */
    val overviewState: MutableState<OverviewState?> = mutableStateOf(null)

    fun toggleSortOrder() {
        sortOrder = if (sortOrder == SortOrder.NEWEST_FIRST) SortOrder.OLDEST_FIRST else SortOrder.NEWEST_FIRST
    }
}
