/*
 * Waits half a second, then calls reload(true) on the transaction view model.
 */
package feature.future.transactions

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class TransactionRefreshData(private val viewModel: TransactionViewModel) {
    suspend operator fun invoke() {
        delay(0.5.seconds)
        viewModel.reload(true)
    }
}
