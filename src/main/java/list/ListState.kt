package list

import androidx.compose.foundation.lazy.LazyListState

/** A list screen's state: the scroll state of its list. */
class ListState(val listState: LazyListState)
