package futuretab

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * A futures tab with two lists: [selector] is the pager that picks the list shown (page 1 the
 * [first] list, any other page the [second]).
 */
class FutureTabState(val selector: PagerState, val first: LazyListState, val second: LazyListState)
