package app.buysell

import kotlinx.coroutines.flow.update

/** Sets the "show fee tiers table" flag. */
internal class ViewFeeClickRef(private val receiver: CampaignRepository) : () -> Unit {
    override fun invoke() {
        // update retries the copy atomically, so concurrent state changes aren't lost.
        receiver.uiState.update { it.copy(showFeeTiersTable = true) }
    }
}
