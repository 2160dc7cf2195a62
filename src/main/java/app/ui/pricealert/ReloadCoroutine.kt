package app.ui.pricealert

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine step that reloads the take-profit / stop-loss sheet: closes it and opens it again, so
 * it shows the position's current values.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ReloadCoroutine(
    private val state: AddTpslSheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.sheetState.hide()
        state.show()
    }
}
