// Adapter: the shrunk name V2.a_2 of paging-compose's LazyPagingItems and its shrunk members (d = itemCount,
// e = loadState), with CombinedLoadStates' a (refresh) and c (append) and LoadState's a (endOfPaginationReached).
package V2

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

typealias a_2<T> = LazyPagingItems<T>

fun LazyPagingItems<*>.d(): Int = itemCount

fun LazyPagingItems<*>.e(): CombinedLoadStates = loadState

val CombinedLoadStates.a: LoadState get() = refresh

val CombinedLoadStates.c: LoadState get() = append

val LoadState.a: Boolean get() = endOfPaginationReached
