package app.profile.account

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The account home's sheet jobs that the account menu's event check (app.dralaro.ActionLambda
 * kind 3) launches, in the shape of suspend lambdas (the state, and the continuation slot the
 * shrinker left in their constructors, unused).
 */

/** A guest asked for an account action: shows the get-started sheet. */
class ShowGetStartedSheetCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.getStartedSheetState.show()
    }
}

/** An enabled account without approved KYC asked for a restricted action: shows the KYC banner sheet. */
class ShowKycBannerSheetCoroutine(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.kycBannerSheetState.show()
    }
}

/**
 * A disabled account asked for a restricted action (the shrinker's name): shows the account
 * status sheet, which says why the account is restricted.
 */
class CancelOrderAction(
    private val state: AccountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.statusSheetState.show()
    }
}
