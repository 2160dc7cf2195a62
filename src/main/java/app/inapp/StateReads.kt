package app.inapp

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel

/*
 * The reads and writes that ViewEngineLogSupplier's merged branches make on Compose states and on
 * the instant tab's view model, in the call shapes those branches use.
 */

/** The state's current value. */
internal fun <T> State<T>.getValue(): T = value

/** Sets the state's value. */
internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** The state's current value. */
internal fun <T> State<T>.current(): T = value

/** The list's position: the index of its first visible item. */
internal fun LazyListState.firstVisible(): Int = firstVisibleItemIndex

/** The list's position, as the tab switcher reads it. */
internal fun LazyListState.currentValue(): Int = firstVisibleItemIndex

/** True while the list has laid out no items yet (its data has not arrived). */
internal fun LazyListState.isLoading(): Boolean = layoutInfo.totalItemsCount == 0

/** The page the pager shows. */
internal fun PagerState.page(): Int = currentPage

/** The page the pager shows, as a selected tab index. */
internal fun PagerState.selectedIndex(): Int = currentPage

/** The page the pager shows, as a selected tab. */
internal fun PagerState.selected(): Int = currentPage

/** The stored number of the sort option (what the preferences keep). */
internal val InstantHomeViewModel.SortOption.order: Int get() = getOrder()

/** Stores [option] as the quick trade list's sort choice (preferences and the change event). */
internal fun InstantHomeViewModel.saveSortOrder(option: InstantHomeViewModel.SortOption) {
    InstantHomeViewModel.saveSortOrder(option)
}
