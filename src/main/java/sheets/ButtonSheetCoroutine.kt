package sheets

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step of a sheet's button: hides [state]'s sheet, then runs [onClick]. */
@OptIn(ExperimentalMaterial3Api::class)
class ButtonSheetCoroutine(
    private val state: ButtonSheetState,
    private val onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.sheetState.hide()
        onClick()
    }
}
