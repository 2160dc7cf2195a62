package app.futures.closeposition

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.future.PositionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pairs.PairInfo

/**
 * The close-position summary sheet: the [position] it was last opened for (null before), its
 * [pairInfo], its [sheetState] and the [scope] its show and hide run in.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PriceRefreshState(val sheetState: SheetState, val scope: CoroutineScope) {
    var position: PositionData? by mutableStateOf(null)
        private set
    var pairInfo: PairInfo? by mutableStateOf(null)
        private set

    /** Opens the sheet for [position] of [pairInfo]. */
    fun open(position: PositionData, pairInfo: PairInfo?) {
        this.position = position
        this.pairInfo = pairInfo
        scope.launch { sheetState.show() }
    }

    /**
     * Hides the sheet. The position stays: the close sheet opened from here places its order for
     * it, and the next [open] replaces it.
     */
    fun hide() {
        scope.launch { sheetState.hide() }
    }
}
