/*
 * Forwards each repository message to a snackbar callback, giving an empty string when the body is
 * missing.
 */
package feature.future.transactions

import model.MessageType
import app.ui.bottomsheet.SnackbarType
import kotlinx.coroutines.flow.collectLatest

class TransactionMessageHandler(
    private val viewModel: TransactionViewModel,
    private val messageHandler: (String, String, SnackbarType) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.repo.messageFlow().collectLatest { it ->
            val title = it.title
            val body = it.body ?: ""
            // Warnings show as Info, and since this when has no else branch, these three cases
            // must cover every MessageType.
            val type = when(it.type) {
                MessageType.SUCCESS -> SnackbarType.Success
                MessageType.ERROR -> SnackbarType.Error
                MessageType.WARNING -> SnackbarType.Info
            }

            messageHandler(title, body, type)
        }
    }
}
