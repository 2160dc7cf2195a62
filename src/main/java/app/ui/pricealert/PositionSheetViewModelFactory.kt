/*
 * Builds one remembered AddTpslSheetState from a modal sheet state and the composition's coroutine
 * scope.
 */
package app.ui.pricealert

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

/** Makes the take-profit / stop-loss sheet's state of a positions screen, kept across recompositions. */
object PositionSheetViewModelFactory {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun create(): AddTpslSheetState {
        // With skipPartiallyExpanded, show() opens the sheet fully, with no half-open stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // Keyed on both, so a new sheet state or scope gives a fresh AddTpslSheetState with no
        // position.
        return remember(sheetState, scope) { AddTpslSheetState(sheetState, scope) }
    }
}
