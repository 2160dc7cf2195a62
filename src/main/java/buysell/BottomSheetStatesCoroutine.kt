package buysell

import androidx.compose.material3.ExperimentalMaterial3Api
import app.zenrilor.BottomSheetStates
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that hides [states]' market sheet, waiting for the animation. */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetStatesCoroutine(
    private val states: BottomSheetStates,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        states.marketSheetState.hide()
    }
}
