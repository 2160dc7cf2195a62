package app.margin

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Closes the margin sheet: hides it, then empties the margin typed in and forgets the position's
 * symbol, ready to load the next position (loading is set again).
 */
@OptIn(ExperimentalMaterial3Api::class)
class HideSheetCoroutine(
    private val state: MarginModeSheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.sheetState.hide()
        state.marginInput.value = ""
        state.symbol.value = null
        state.loading.value = true
    }
}
