package searchaction

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The search field's IME Search action ([kind] 3): hides the keyboard, releases the field's focus, then runs
 * [onSearch]. The argument (the KeyboardActionScope) is not read.
 */
class SearchImeAction(
    val kind: Int,
    val keyboardController: SoftwareKeyboardController?,
    val focusRequester: FocusRequester?,
    val onSearch: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (kind) {
            3 -> {
                keyboardController?.hide()
                focusRequester?.freeFocus()
                onSearch()
            }
            else -> throw IllegalArgumentException("SearchImeAction has no kind $kind")
        }
    }
}
