package focusactions

import androidx.compose.ui.focus.FocusRequester

/** A keyboard action that moves focus into the field of [handle] ([kind] names the action's call site). */
class FocusAction(private val handle: FocusRequester, val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        handle.requestFocus()
    }
}
