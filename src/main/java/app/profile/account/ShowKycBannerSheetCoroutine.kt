package app.profile.account

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend function, so it must run inside a coroutine, not directly from composition.
 */
private suspend fun showKycBannerSheet(state: AccountScreenState) {
    state.kycBannerSheetState.show()
}

/** An enabled account without approved KYC asked for a restricted action: shows the KYC banner sheet. */
class ShowKycBannerSheetCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showKycBannerSheet(state)
    }
}
