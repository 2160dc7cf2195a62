package app.profile.account

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that closes the account's status sheet (the pending e-mail verification notice). */
@OptIn(ExperimentalMaterial3Api::class)
class HidePendingEmailSheetCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.statusSheetState.hide()
    }
}

/** Coroutine step that reloads the account's data ([AccountScreenState.loadAccountData]). */
class AccountCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.loadAccountData()
    }
}
