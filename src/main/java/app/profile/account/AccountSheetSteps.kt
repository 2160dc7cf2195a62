package app.profile.account

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that opens the account home's appearance (theme) sheet. */
@OptIn(ExperimentalMaterial3Api::class)
class ShowAppearanceSheetCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.appearanceSheetState.show()
    }
}

/** Coroutine step that opens the account home's account-level sheet (tier, eligibility, what it allows). */
@OptIn(ExperimentalMaterial3Api::class)
class ShowSheetCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.detailsSheetState.show()
    }
}

/** Coroutine step that opens the account home's logout confirmation. */
@OptIn(ExperimentalMaterial3Api::class)
class ShowAlertCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.logoutSheetState.show()
    }
}
