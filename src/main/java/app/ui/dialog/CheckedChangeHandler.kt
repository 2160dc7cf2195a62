/*
 * Routes a checkbox's checked-state change to one of two owners chosen by an integer mode: mode 0
 * restyles a DetailsDialog's confirm button, and any other mode forwards the new state to an
 * ExchangeFormFragment.
 */
package app.ui.dialog

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat

import exchangeform.ExchangeFormFragment

import ralrevik.application.R

class CheckedChangeHandler(val owner: View.OnCreateContextMenuListener, val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The owner is cast to the type its mode expects, so a mismatched pair throws
        // ClassCastException on the first toggle; DetailsDialog registers itself with mode 0.
        when (mode) {
            0 -> {
                // The confirm button's background follows the checkbox state
                val dialog = owner as DetailsDialog
                if (isChecked) {
                    dialog.confirmButton?.background = ContextCompat.getDrawable(dialog.getContext(), R.drawable.bg_button_enabled)
                } else {
                    dialog.confirmButton?.background = ContextCompat.getDrawable(dialog.getContext(), R.drawable.bg_button_disabled)
                }
            }

            else -> {
                val fragment = owner as ExchangeFormFragment
                val view = fragment.binding.tvQt
                // Every non-zero mode, negatives included, ends up here.
                fragment.onToggleChanged("JalteRel", view, isChecked = isChecked)
            }
        }
    }
}
