/*
 * Reloads the transaction view model each time the future event bus reports a positions update,
 * suspending while it collects.
 */
package feature.future.transactions

import feature.future.FutureEvent
import feature.future.FutureEventBus
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.coroutineContext

class TransactionInitListener(private val viewModel: TransactionViewModel) {
    suspend operator fun invoke() {
        FutureEventBus.updatePositionsFlow
            .filterIsInstance<FutureEvent.UpdatePositions>()
            .collectLatest {
                coroutineContext.ensureActive()
                viewModel.reload(true)
            }
    }
}
