package keyboardactions

import androidx.compose.ui.platform.SoftwareKeyboardController

/** A keyboard action that hides the soft keyboard ([kind] names the action's call site). */
class KeyboardAction(private val controller: SoftwareKeyboardController?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        controller?.hide()
    }
}
