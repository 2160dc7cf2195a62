/*
 * Wraps a coroutine scope and a Material3 SheetState as a no-argument callback that hides the
 * sheet. Every kind value leads to the same call.
 */
package app.packdetail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SheetActionCallback(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val kind: Int,
) : Function0<Unit> {
    /**
     * hide suspends until the animation ends, so it runs in a new coroutine of scope, and invoke
     * returns before the sheet is hidden.
     */
    override fun invoke() {
        when (kind) {
            0 -> scope.launch { sheetState.hide() }
            1 -> scope.launch { sheetState.hide() }
            2 -> scope.launch { sheetState.hide() }
            3 -> scope.launch { sheetState.hide() }
            4 -> scope.launch { sheetState.hide() }
            5 -> scope.launch { sheetState.hide() }
            6 -> scope.launch { sheetState.hide() }
            else -> scope.launch { sheetState.hide() }
        }
    }
}
