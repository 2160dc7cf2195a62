/*
 * Bundles the pager, three modal sheet states, two list states and the composition scope into one
 * holder. From the sheets it derives whether any overlay is currently visible.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.cyravio.listing

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import kotlinx.coroutines.CoroutineScope

/**
 * UI state holder for TaldeRa screen interactions.
 *
 * Holds UI-only state:
 * - Overlay visibility (bottom sheets, filters, coach marks)
 * - Pager navigation state
 * - List scroll states
 */
class TaldeRaScreenState(
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
    val bottomSheetState: SheetState,
    val filterSheetState: SheetState,
    val allPackListState: LazyListState,
    val myPackListState: LazyListState,
    val coachMarkState: SheetState,
) {

    private val currentPageState by derivedStateOf {
        pagerState.currentPage
    }

    /**
     * This is true when any of the three sheets is visible, and readers recompose only when that
     * combined Boolean flips.
     */
    private val overlayVisibleState by derivedStateOf {
        bottomSheetState.isVisible ||
                filterSheetState.isVisible ||
                coachMarkState.isVisible
    }

    val hasOpenOverlay: Boolean
        get() = overlayVisibleState

    /**
     * This wraps hasOpenOverlay in a second derived state, so isAnyOverlayVisible always equals
     * hasOpenOverlay.
     */
    private val anyOverlayVisibleState by derivedStateOf {
        hasOpenOverlay
    }
    val isAnyOverlayVisible: Boolean
        get() = anyOverlayVisibleState

}
