package app.orders

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Before a sheet opens over a page: [apply] takes the focus off the page's fields and hides the keyboard. */
object ColorHelper {

    fun apply(view: View) {
        view.findFocus()?.clearFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
