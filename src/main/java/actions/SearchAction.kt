package actions

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The futures listing's search actions (the merged click lambda; [kind] 2 is the empty list's "clear search"):
 * the search text is emptied, the search field loses focus and the keyboard hides.
 */
class SearchAction(
    private val kind: Int,
    private val onSearch: (String) -> Unit,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        if (kind == 2) onSearch("")
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
