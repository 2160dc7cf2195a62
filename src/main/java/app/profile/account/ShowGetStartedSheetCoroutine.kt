package app.profile.account

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend function, so it must run inside a coroutine, not directly from composition.
 */
private suspend fun showGetStartedSheet(state: AccountScreenState) {
    state.getStartedSheetState.show()
}

/** A guest asked for an account action: shows the get-started sheet. */
class ShowGetStartedSheetCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showGetStartedSheet(state)
    }
}
