/*
 * Captures the arguments of a DateField call as a (Composer, Int) function that reruns DateField
 * with them on whatever composer it is given.
 */
package datepicker

import Ej.ComposeUtils
import R.Composer
import androidx.compose.ui.Modifier

// Recomposes DateField with the captured arguments
class DateFieldComposable(val hint: String,val placeHolder: String,val label: String?,val onClick: () -> Unit,val modifier: Modifier,val enabled: Boolean,val changed: Int,val defaults: Int):(Composer, Int) -> Unit{
    override fun invoke(p1: Composer, p2: Int) {
        // The changed mask goes in with bit 0 set, so 4 becomes 5, while defaults passes through
        // unchanged.
        DateField(hint, placeHolder,label,onClick, modifier,enabled,p1, ComposeUtils.updateChangedFlags(changed or 1), defaults)
    }
}
