package app.cyravio.listing

import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Suspends until the filter sheet finishes hiding. Call it from a coroutine.
 */
@OptIn(ExperimentalMaterial3Api::class)
class HideFiltersAction(private val screenState: TaldeRaScreenState) {
    suspend operator fun invoke() {
        screenState.filterSheetState.hide()
    }

    /** The action as a value, as TaldeRaScreenState.action takes it. */
    companion object
}
