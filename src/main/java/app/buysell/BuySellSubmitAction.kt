/*
 * Sends a buy or sell order for the current pack, routes each result to the view model and logs
 * two analytics events.
 */
package app.buysell

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Submits a buy / sell order and logs the analytics events. */
internal class BuySellSubmitAction(
    private val viewModel: CampaignRepository,
    private val isBuy: Boolean,
) : (Double, Boolean) -> Unit {
    override fun invoke(amount: Double, isIns: Boolean) {
        val flow = viewModel.repository.buySellPack(
            viewModel.uiState.value.packId,
            isBuy,
            amount,
            isIns,
        )
        // flowOn moves the order call and the result handling onto IO, and launchIn returns at
        // once, so the two events below are logged before any result arrives.
        flow
            .onEach { viewModel.handleBuySellResult(it, amount) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModel.viewModelScope)
        viewModel.logEvent("taldera_final_buy_sell")
        viewModel.logEvent("CyraVio Buy Sell Summary", amount = amount)
    }
}
