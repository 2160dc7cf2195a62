/*
 * Forces the loading indicator hidden through the view model, then atomically resets connect and
 * disconnect progress to Idle, leaving statusState and status untouched.
 */
package app.ui.actions

import kotlinx.coroutines.flow.update
import progress.Progress

class ClearStateCoroutine(
    val viewModel: BeldeNorViewModel
) {

    suspend operator fun invoke() {
        viewModel.setLoading(show = false, forceHide = true)

        viewModel.uiState.update {
            it.copy(
                connectState = Progress.Idle,
                disconnectState = Progress.Idle
            )
        }
    }
}
