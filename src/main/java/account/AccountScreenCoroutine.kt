package account

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that hides the account home's action sheet, waiting for the animation. */
@OptIn(ExperimentalMaterial3Api::class)
class AccountScreenCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.actionSheetState.hide()
    }
}
