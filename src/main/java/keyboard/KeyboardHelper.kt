/*
 * Hides an activity's soft keyboard through the input method service.
 */
package keyboard

import android.app.Activity
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of an activity's focused view. */
object KeyboardHelper {
    @JvmStatic
    fun hide(activity: Activity) = closeKeyboard(activity)

    @JvmStatic
    fun closeKeyboard(activity: Activity) {
        // Without a focused view it uses the window's root view; without a window it returns.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        // Flags 0 hides the keyboard however it was shown.
        activity.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
