package app.feature.copy

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.feature.future.AppStateStore

/**
 * Copies [referenceNo] to the clipboard and posts [copiedMessage] to [store]; posts [failedMessage] when
 * there is nothing to copy or the clipboard refuses it.
 */
fun copyReferenceNo(
    clipboardManager: ClipboardManager,
    referenceNo: String,
    store: AppStateStore,
    failedMessage: String,
    copiedMessage: String,
) {
    if (referenceNo.isBlank()) {
        store.post(failedMessage)
        return
    }
    try {
        clipboardManager.setText(AnnotatedString(referenceNo))
        store.post(copiedMessage)
    } catch (e: RuntimeException) {
        store.post(failedMessage)
    }
}
