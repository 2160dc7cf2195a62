package app.profile.account

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine step the account home runs when a disabled account asks for a restricted action
 * (logout, edit profile, delete, help, a navigation): it opens the account status sheet, which
 * says why the account is restricted.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CancelOrderAction(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.statusSheetState.show()
    }
}
