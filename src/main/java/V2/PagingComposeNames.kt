// Adapter: the shrunk members of paging-compose's LazyPagingItems (d = itemCount,
// e = loadState), with CombinedLoadStates' a (refresh) and c (append) and LoadState's a (endOfPaginationReached).
package V2

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun LazyPagingItems<*>.d(): Int = itemCount

fun LazyPagingItems<*>.e(): CombinedLoadStates = loadState

val CombinedLoadStates.a: LoadState get() = refresh

val CombinedLoadStates.c: LoadState get() = append

val LoadState.a: Boolean get() = endOfPaginationReached
