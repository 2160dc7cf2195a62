/*
 * Reflects the outcome of a pack request in the view model's transaction state and logs matching
 * events. Failure stores the message with an error state. Loading records the pack name and amount
 * and clears trending packs. Success publishes an event and fills trending packs from the returned
 * data.
 */
package app.buysell

import Cj.*
import presentation.PackMapper
import progress.Progress
import app.animation.EventFlows
import app.animation.SingletonHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.core.Outcome
import model.PackDto
import kotlinx.coroutines.Dispatchers

class ProcessPackAction(
    private val viewModel: BuySellViewModel,
    private val amount: Double
) {

    suspend operator fun invoke(packs: Outcome<String, List<PackDto>>) {
        val vm = viewModel
        when (packs) {
            is Outcome.Failure -> {
                vm.logEvent("cyravio_orderfailed")
                vm.logEvent("buy_sell_orders", 404)
                vm.transactionState.update { it.copy(errorMessage = packs.message, progressState = Progress.Error) }
            }

            Outcome.Loading -> {
                vm.transactionState.update {
                    // The pack name comes from the quote currently in uiState, empty if there is
                    // none.
                    it.copy(packName = vm.uiState.value.quote?.packName.orEmpty(), trendingPacks = emptyList(), amount = amount, progressState = Progress.Loading)
                }
            }

            is Outcome.Success -> {
                vm.logEvent("cyravio_success")
                vm.logEvent("buy_sell_orders", 200)

                // publish the purchase event
                vm.viewModelScope.launch(Dispatchers.c) {
                    EventFlows.events.emit(SingletonHolder.Default)
                }

                //updates the transaction state
                vm.transactionState.update {
                    it.copy(
                        trendingPacks = packs.data.map(PackMapper::toPackItem), progressState = Progress.Success)
                }
            }
        }
    }
}
