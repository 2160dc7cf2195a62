package verification

import android.view.View
import android.widget.EditText
import android.app.Activity

/** Clears the number field's error once the user focuses it again to correct the number. */
class MobileFocusListener(private val activity: Activity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && !activity.isFinishing) (view as? EditText)?.error = null
    }
}
