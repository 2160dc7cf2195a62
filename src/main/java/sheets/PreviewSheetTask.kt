package sheets

import androidx.compose.runtime.snapshotFlow
import app.zenrilor.BottomSheetStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Opens the order summary (preview) sheet of the pack buy / sell screen to its full height: the
 * screen puts the sheet up for the amount ClickAction stored; once it is up, it is expanded.
 * Gives up when the sheet does not come up within [WAIT_MS].
 */
class PreviewSheetTask(private val state: BottomSheetStates) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withTimeoutOrNull(WAIT_MS) { snapshotFlow { state.marketSheetState.isVisible }.first { it } } ?: return
        state.marketSheetState.expand()
    }

    private companion object {
        const val WAIT_MS = 5_000L
    }
}
