package inputicons

import android.view.View
import android.widget.EditText

/**
 * A text field's clear icon: shown while [editText] holds text ([refreshIconState]); a tap on it
 * (FragmentActionClickListener 7) empties the field.
 */
class ClearTextIconHandler(@JvmField val editText: EditText?, private val icon: View) {
    fun refreshIconState() {
        icon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
