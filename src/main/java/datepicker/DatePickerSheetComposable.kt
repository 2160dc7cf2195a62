/*
 * Captures the arguments of a DatePickerSheet call, such as the sheet state, date bounds, enabled
 * flag and optional dialog title and subtitle, as a (Composer, Int) function that reruns
 * DatePickerSheet with them on the given composer.
 */
package datepicker

import Ej.ComposeUtils
import O.SheetState
import R.Composer
import androidx.compose.ui.Modifier

// Recomposes DatePickerSheet with the captured arguments
class DatePickerSheetComposable(val sheetState: SheetState, val initialDate: Long?,
                                val onDismissRequest: () -> Unit, val onDateSelect: (Long) -> Unit, val modifier: Modifier, val minDate: Long?,val maxDate: Long?, val enabled: Boolean,val dialogTitle: String?, val dialogSubtitle: String?, val changed: Int, val defaults: Int):(Composer, Int) -> Unit{
    override fun invoke(p1: Composer, p2: Int) {
        // The arguments keep their order; changed has bit 0 set, so 6 becomes 7, and defaults is
        // passed as is.
        DatePickerSheet(sheetState, initialDate, onDismissRequest, onDateSelect, modifier, minDate, maxDate, enabled, dialogTitle, dialogSubtitle, p1, ComposeUtils.updateChangedFlags(changed or 1), defaults)
    }
}
