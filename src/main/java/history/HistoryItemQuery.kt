package history

import app.history.HistoryViewModel

/** What the pack history lists: the items of the pack [packId], in [sortOrder]. */
data class HistoryItemQuery(val packId: Long, val sortOrder: HistoryViewModel.SortOrder)
