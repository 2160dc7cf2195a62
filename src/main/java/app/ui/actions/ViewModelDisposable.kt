package app.ui.actions

import androidx.compose.runtime.DisposableEffectResult

/** Leaving the tax node screen clears its view model's state. */
class ViewModelDisposable(private val viewModel: BeldeNorViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearState()
    }
}
