package lists

import androidx.compose.foundation.lazy.LazyListState

/** The scroll state of the pair picker's list. */
class KycListState(val lazyListState: LazyListState)
