/*
 * Invoking this callable launches a coroutine in the held scope, which runs one of two sheet-state
 * actions chosen by mode.
 */
package app.sheet

import feature.profile.sheet.ShowSheetAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState

class SheetActionLauncher(
  val scope: CoroutineScope,
  val sheetState: SheetState,
  val mode: Int,
) : () -> Unit {
  override fun invoke() {
    when (mode) {
      // Only mode 0 picks HideSheetAction; any other value, such as 1 or -1, falls to
      // ShowSheetAction.
      0 -> scope.launch(block = HideSheetAction(sheetState = sheetState))
      else -> scope.launch(block = ShowSheetAction(sheetState = sheetState))
    }
  }
}
