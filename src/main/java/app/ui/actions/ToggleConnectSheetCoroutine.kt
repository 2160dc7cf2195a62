package app.ui.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows ([show] true) or hides the Tax Node screen's connect sheet, waiting for the animation. */
@OptIn(ExperimentalMaterial3Api::class)
class ToggleConnectSheetCoroutine(
    private val show: Boolean,
    private val state: BeldeNorScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (show) state.connectSheet.show() else state.connectSheet.hide()
    }
}
