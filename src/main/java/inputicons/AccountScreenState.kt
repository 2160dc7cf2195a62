package inputicons

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * A secret field's show/hide icon: a tap (FragmentActionClickListener 8) switches [textField]
 * between masked and plain text; the icon is activated while the text shows ([refreshIconState]).
 */
class AccountScreenState(@JvmField val textField: EditText?, private val icon: View) {
    fun refreshIconState() {
        icon.isActivated = textField != null && textField.transformationMethod !is PasswordTransformationMethod
    }
}
