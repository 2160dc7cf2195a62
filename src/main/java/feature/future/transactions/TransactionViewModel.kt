package feature.future.transactions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

/**
 * The futures transactions ViewModel (orders, trades and transfers of the transactions screen).
 * Its lists load through the futures transactions repository, which is not part of the app yet;
 * what it holds now is the screen's running refresh collection ([collectJob]), which a new
 * refresh cancels before it starts its own.
 */
class TransactionViewModel : ViewModel() {
    var collectJob: Job? = null

    override fun onCleared() {
        collectJob?.cancel()
        collectJob = null
    }
}
