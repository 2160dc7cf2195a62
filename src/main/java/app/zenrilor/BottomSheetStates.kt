/*
 * Holds four Material 3 sheet states and a shared coroutine scope in one object.
 */
package app.zenrilor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

class BottomSheetStates(
    val marketSheetState: SheetState,
    val tdsSheetState: SheetState,
    val bankSheetState: SheetState,
    val priceSheetState: SheetState,
    val scope: CoroutineScope
) {
    /**
     * Starts at 0.0; Compose recomposes any reader of this value when it changes.
     */
    var offset by mutableStateOf(0.0)
}
