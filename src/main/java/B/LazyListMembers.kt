// Adapter: the shrunk name B.N_2 of Compose's LazyListState and its shrunk members (callers import B.*).
package B

import androidx.compose.foundation.lazy.LazyListState

typealias N_2 = LazyListState

/** scrollToItem(index): jumps to the item at once. */
suspend fun LazyListState.f(index: Int) = scrollToItem(index)
