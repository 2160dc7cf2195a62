package app.ui.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import status.TaxNodeStatus

/** Watches the Tax Node's status in the screen's [state]. */
class BeldeNorManager(private val state: StateFlow<BeldeNorUiState>) {

    /** Emits the state once the node's status has become [status], then ends. */
    fun onNodeEventChanged(status: TaxNodeStatus): Flow<BeldeNorUiState> =
        state.filter { it.status == status }.take(1)
}
