// Adapter: Md.f_2, the shrinker's merged lambda class of the TP/SL form's keyboard "next" action.
package Md

import androidx.compose.ui.focus.FocusRequester

/** Kind 5 (the quantity's "next"): moves the focus from the quantity field ([a]) to the price field ([b]). */
class f_2(private val kind: Int, private val a: Any?, private val b: Any?) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (kind) {
            5 -> (b as FocusRequester?)?.requestFocus()
            else -> throw IllegalArgumentException("f_2 has no kind $kind")
        }
    }
}
