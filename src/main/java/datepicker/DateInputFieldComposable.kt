/*
 * Captures the arguments of a DateInputField call, including the optional initial, minimum and
 * maximum dates, as a (Composer, Int) function that reruns DateInputField on the composer it
 * receives.
 */
package datepicker

import Ej.ComposeUtils
import R.Composer
import androidx.compose.ui.Modifier

// Recomposes DateInputField with the captured arguments
class DateInputFieldComposable(val hint: String, val placeHolder:String, val initDate: Long?, val onDateSelect:(Long) ->Unit, val modifier: Modifier, val helperText:String?, val minDate: Long?,val maxDate: Long?, val changed: Int, val defaults: Int):(Composer, Int) -> Unit{
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 of changed is forced on before updateChangedFlags, so 0 becomes 1 and 3 stays 3.
        DateInputField(hint, placeHolder, initDate, onDateSelect, modifier, helperText, minDate, maxDate, p1, ComposeUtils.updateChangedFlags(changed or 1), defaults)
    }
}
