/*
 * Packs a numeric selector and two untyped captured values into one zero-argument function, so a
 * single class can serve as many different UI callbacks. When invoked, the selector picks a branch
 * that casts both values to the types that branch expects, then updates Compose state, launches
 * coroutines or calls the captured lambda. Each id must be paired with matching receiver and
 * argument types, since a mismatch fails with a ClassCastException only when invoked. Branch 0
 * returns what CloseCallback.create builds, branch 9 returns a message or null, and the rest
 * return Unit.
 */
package socket.repository

import Cj.*
import actions.RepositoryAction
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.buysell.BuySellScreenState
import app.ui.amountentry.ClickRunner
import callback.CloseCallback
import clicks.ClickHandler
import clicks.ClickJob
import feature.future.ContainerLoadTask
import feature.future.FutureMainContainerState
import feature.future.FutureMasterViewModel
import feature.future.MasterLoadTask
import filter.FilterSelection
import filter.FilterSelectionStore
import filtersheet.FilterSheetState
import history.HistoryItem
import kotlinx.coroutines.launch
import kyc.KycData
import kyc.KycStepType
import kycsteps.KycStepKey
import logging.Logger
import search.SearchBarState
import me.SortingOptions
import app.brivavio.PairState
import app.core.NumberUtils
import kotlinx.coroutines.Dispatchers

/**
 * Runs one of several UI callbacks, chosen by [id], on its two captured values.
 */
class ActionHandler(
    val id: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Any id outside 0 through 10 falls to the else branch, which treats the values as a search
     * bar state and a reset callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (id) {
            0 -> {
                val repository = receiver as SocketRepository
                val log = argument as Logger
                // Wraps a RepositoryAction with selector 1 bound to the same repository and
                // logger, and the created close callback becomes the return value.
                CloseCallback.create(RepositoryAction(1, repository, log))
            }
            1 -> {
                val onBuySellPack = receiver as (Any?, Boolean) -> Unit
                val screenState = argument as BuySellScreenState
                // The amount and buy flag are read at invoke time, so the callback gets the
                // screen's current values rather than ones from when the handler was built.
                onBuySellPack(NumberUtils.parse(screenState.amount()), screenState.isBuy.value)
                Unit
            }
            2 -> {
                val option = receiver as SortingOptions.Option
                val selected = argument as MutableState<SortingOptions.Option>
                // Writing the MutableState value makes Compose recompose everything that reads the
                // selected option.
                selected.value = option
                Unit
            }
            3 -> {
                val item = receiver as HistoryItem
                val selectedHistoryItem = argument as MutableState<HistoryItem>
                selectedHistoryItem.value = item
                Unit
            }
            4 -> {
                val containerState = receiver as FutureMainContainerState
                val navigateToFutures = argument as () -> Unit
                // The pending flag and dialog are cleared first, so the container state is already
                // reset when the navigation callback runs.
                containerState.pendingNavigation = false
                containerState.showDialog.value = false
                navigateToFutures()
                Unit
            }
            5 -> {
                val viewModel = receiver as FutureMasterViewModel
                val containerState = argument as FutureMainContainerState
                // Starts two independent loads, one in the view model scope on Dispatchers.c and
                // one in the container's own scope, and neither waits for the other.
                viewModel.viewModelScope.launch(Dispatchers.c, block = MasterLoadTask(viewModel, null))
                containerState.scope.launch(block = ContainerLoadTask(containerState, null))
                Unit
            }
            6 -> {
                val pairState = receiver as PairState
                val onBuyLong = argument as (String) -> Unit
                // Nothing is called when pairInfo is null or has no pairId.
                val pairId = pairState.pairInfo()?.pairId
                if (pairId != null) {
                    onBuyLong(pairId)
                }
                Unit
            }
            7 -> {
                val clickHandler = receiver as ClickHandler
                val onButtonClick = argument as () -> Unit
                // The click is wrapped in a ClickRunner with selector 3 and handed to a ClickJob
                // launched in the handler's scope, so invoke returns without waiting for it.
                val onClick = ClickRunner(3, onButtonClick)
                clickHandler.scope.launch(block = ClickJob(clickHandler, onClick, null))
                Unit
            }
            8 -> {
                val kycData = receiver as KycData
                val onProceed = argument as (Boolean, Boolean) -> Unit
                // Only the first step keyed Declaration is checked; if there is none, the second
                // flag is false, and the first flag is always false here.
                val step = kycData.steps.firstOrNull { it.key == KycStepKey.Declaration }
                onProceed(false, step?.type == KycStepType.Declaration)
                Unit
            }
            9 -> {
                val context = receiver as Context
                val emailId = argument as MutableState<String>
                // Error text when the entered e-mail is not of the form name@host.tld, else null
                if (!Regex("^\\S+@\\S+\\.\\S+$").matches(emailId.value)) {
                    context.getString(2131952718)
                } else {
                    null
                }
            }
            10 -> {
                val onApply = receiver as (FilterSelectionStore) -> Unit
                val filterSheetState = argument as FilterSheetState
                // A fresh store receives every entry of the sheet's selections, Empty ones
                // included, and is then handed to onApply.
                val store = FilterSelectionStore()
                val selectedFilters = filterSheetState.selections
                for (entry in selectedFilters.entries) {
                    when (val value = entry.value) {
                        is FilterSelection.Empty -> Unit
                        is FilterSelection.Single -> value.option.isSelected
                        is FilterSelection.Multiple -> value.options.size
                    }
                }
                store.selections.putAll(selectedFilters)
                onApply(store)
                Unit
            }
            else -> {
                val searchBarState = receiver as SearchBarState
                val onReset = argument as () -> Unit
                // The query is set to null before onReset runs, so the reset callback already sees
                // a cleared search bar.
                searchBarState.query.value = null
                onReset()
                Unit
            }
        }
}
