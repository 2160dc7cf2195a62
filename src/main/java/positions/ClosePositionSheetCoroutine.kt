/*
 * Lets the sheet's hide be passed as a plain suspend function of a scope; the completion argument
 * is accepted but not kept.
 */
package positions

import androidx.compose.material3.ExperimentalMaterial3Api
import app.futures.closeposition.ClosePositionSheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that hides the close-position sheet, waiting for the animation. */
@OptIn(ExperimentalMaterial3Api::class)
class ClosePositionSheetCoroutine(
    private val state: ClosePositionSheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only once hide completes; if the calling coroutine is cancelled, hide throws
        // instead.
        state.sheetState.hide()
    }
}
