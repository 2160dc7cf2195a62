/*
 * Turns a sheet show or hide request into a no-argument action that launches the animation in a
 * new coroutine on the given scope and returns at once.
 */
package datepicker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import O.SheetState

class SheetAnimateAction(val coroutineScope: CoroutineScope, val sheetState: SheetState, val checkType:Int): () -> Unit {
    override fun invoke() {
        // A checkType of 0 shows the sheet with its header effect, and every other value, such as
        // 1 or -1, hides it.
        when(checkType){
            0->{
                coroutineScope.launch { ShowSheetWithHeaderEffect(sheetState) }
            }
            else->{
                coroutineScope.launch { HideSheetWithAnimation(sheetState) }
            }
        }
    }
}
