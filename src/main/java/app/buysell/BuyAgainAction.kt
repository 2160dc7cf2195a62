package app.buysell

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** "Buy again" CTA: reloads the pack and holdings in the background, then calls [onBuyAgain]. */
internal class BuyAgainAction(
    private val viewModel: CampaignRepository,
    private val onBuyAgain: () -> Unit,
    private val packId: Long,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPack(packId, true) }
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadHoldings() }
        // Called at once, before either reload finishes. The two loads run concurrently in no set
        // order.
        onBuyAgain()
    }
}
