/*
 * A no-argument callback built once with its clipboard, text and message strings, so each invoke
 * repeats the same copy and message.
 */
package app.taldera.navigation

import androidx.compose.ui.platform.ClipboardManager
import feature.future.FutureState
import app.ui.bottomsheet.SnackbarType
import androidx.compose.ui.text.AnnotatedString

// Copies the reference number to the clipboard and shows a success toast
class CopyReferenceAction(
    private val clipManager: ClipboardManager,
    private val referenceNo: String,
    private val appState: FutureState,
    private val toastTitle: String,
    private val toastDescription: String,
) : Function0<Unit> {

    override fun invoke() {
        clipManager.setText(AnnotatedString(referenceNo))
        // This runs after setText, so the message shows only once the copy call has returned.
        appState.snackbarHost.show(toastTitle, toastDescription, SnackbarType.Success, true)
    }
}
