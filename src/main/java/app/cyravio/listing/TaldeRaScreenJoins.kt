package app.cyravio.listing

import com.ralrevik.cyravio.listing.CryptoConfig
import com.ralrevik.cyravio.listing.state.AllPackUiState
import com.ralrevik.cyravio.listing.state.MyPackUiState
import me.SortingOptions
import progress.Progress

/*
 * What TaldeRaScreen calls on the listing's state holders under its own names: the chosen sort
 * entry and the reload flag of the all-packs state, the amounts' visibility of the my-packs state,
 * CryptoConfig's setters, and the save of the visibility (updateMyPoint).
 */

/** The all-packs state with [filterOption] as the chosen sort; [isLoading] marks the sort (and list) as reloading. */
fun AllPackUiState.copy(filterOption: SortingOptions.Item?, isLoading: Boolean): AllPackUiState = copy(
    selectedSortingItem = filterOption,
    isSortingApplied = filterOption != null || isSortingApplied,
    sortingState = if (isLoading) Progress.Loading else sortingState,
    progressState = if (isLoading) Progress.Loading else progressState,
)

/** The my-packs state with the amounts shown ([isAmountVisible]) or hidden. */
fun MyPackUiState.copy(isAmountVisible: Boolean): MyPackUiState = copy(showAmount = isAmountVisible)

fun CryptoConfig.setApplied(applied: Boolean) {
    isApplied = applied
}

fun CryptoConfig.setSelectedFilter(item: SortingOptions.Item?) {
    selectedFilter = item
}

/** Saves whether the user's pack amounts show, so the listing opens the same way next time. */
fun updateMyPoint(viewModel: TaldeRaViewModel, isVisible: Boolean) {
    viewModel.config.setAmountVisible(isVisible)
}

/** The scope the listing's sheets hide in (ActionLambda kind 0). */
val TaldeRaScreenState.scope: kotlinx.coroutines.CoroutineScope get() = coroutineScope

/** Hides the coach mark sheet (ActionLambda kind 0). */
suspend fun TaldeRaScreenState.hideCoachMarks() = HideCoachMarksAction(this).invoke()
