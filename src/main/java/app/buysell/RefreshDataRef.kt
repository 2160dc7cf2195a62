/*
 * Reloads the pack list on IO and requests transactions.
 */
package app.buysell

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Reloads the screen's data. */
internal class RefreshDataRef(private val receiver: CampaignRepository) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO) { receiver.fetchPacks() }
        // Runs on the caller's thread, without waiting for fetchPacks.
        receiver.fetchTransactions()
    }
}
