package amount

import app.future.buysell.AmountScreenState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step of the futures amount form (UiAction kind 4): loads the pair's leverage into [state] again. */
class CampaignRepository(
    private val state: AmountScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.loadLeverage()
    }
}
