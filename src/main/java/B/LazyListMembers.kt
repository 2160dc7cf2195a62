// Adapter: the shrunk names B.N_2 and B.K_2 of Compose's LazyListState and LazyListScope, and shrunk members
// of LazyListState (callers import B.*).
package B

import androidx.compose.foundation.lazy.LazyListState

typealias N_2 = LazyListState

/** scrollToItem(index): jumps to the item at once. */
suspend fun LazyListState.f(index: Int) = scrollToItem(index)

typealias K_2 = androidx.compose.foundation.lazy.LazyListScope
