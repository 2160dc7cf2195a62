package feature.future.transactions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [TransactionRefreshData] in the coroutine-step shape the merged lambdas launch (view model,
 * completion): waits half a second, then reloads the transactions.
 */
class TransactionRefreshCoroutine(
    private val viewModel: TransactionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransactionRefreshData(viewModel)()
    }
}
