package co.belrabex.hyperkyc.ui

import android.view.View
import adapters.ClickListener

/**
 * Row click listeners, by kind: 4 (the pair list) and 5 (the currency list) hand the selection
 * list's item ([second]) to its [ClickListener] ([first]; nothing happens without one).
 */
class n_2(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            4, 5 -> (first as ClickListener<String>?)?.invoke(view, second as String)
        }
    }
}
