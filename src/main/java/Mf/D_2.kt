// Adapter: Mf.D_2, the shrinker's merged lambda class of the TP/SL form's keyboard "done" action.
package Mf

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Kind 2 (the trigger price's "done"): lets go of the focus of both fields ([a] the quantity's and
 * [b] the price's requester) and hides the keyboard ([c], when there is one).
 */
class D_2(private val kind: Int, private val a: Any?, private val b: Any?, private val c: Any?) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (kind) {
            2 -> {
                (a as FocusRequester?)?.freeFocus()
                (b as FocusRequester?)?.freeFocus()
                (c as SoftwareKeyboardController?)?.hide()
            }
            else -> throw IllegalArgumentException("D_2 has no kind $kind")
        }
    }
}
