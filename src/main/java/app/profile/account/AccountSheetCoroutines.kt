package app.profile.account

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The account home's sheet job that the account menu's event check (app.dralaro.ActionLambda
 * kind 3) launches for a disabled account, in the shape of a suspend lambda (the state, and the
 * continuation slot the shrinker left in its constructor, unused). The get-started and KYC banner
 * jobs stand beside their bodies, in ShowGetStartedSheetCoroutine.kt and ShowKycBannerSheetCoroutine.kt.
 */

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
