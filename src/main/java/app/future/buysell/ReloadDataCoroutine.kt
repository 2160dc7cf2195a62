package app.future.buysell

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that reloads [viewModel]'s wallets, orders and positions. */
class ReloadDataCoroutine(
    private val viewModel: FBuySellViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadData()
    }
}
