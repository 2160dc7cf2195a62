/*
 * Runs one of six captured actions when invoked with no arguments, chosen by kind: coach-mark
 * dismissal, a futures buy with analytics, search reset, order pair-detail loading, KYC back
 * handling, and opening a fee summary sheet. The untyped slots first, second and third are cast
 * back to the types each branch expects, so a caller must store them in that branch's order or the
 * cast throws ClassCastException. Every branch returns Unit, and any kind other than 0 to 4 falls
 * into the summary branch.
 */
package app.cyravio.listing

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.future.buysell.FBuySellStateHolder
import app.trading.enums.Side
import app.callbacks.ActionDispatcher
import progress.Progress
import app.di4.AnalyticsTracker
import app.kyc.screen.KycScreenState
import app.kyc.screen.KycUiState
import jalterel.usecase.OrderSide
import orderdetail.OrderDetailViewModel
import app.pairs.PairDetailsFlow
import jalterel.buysell.QtBuySellScreenState
import app.jalterel.QtFeeSummaryData
import com.ralrevik.cyravio.listing.state.AllPackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class ActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val state = first as TaldeRaScreenState
                val allPackUiState = second as AllPackUiState
                val onCoachMarkDone = third as () -> Unit

                // hideCoachMarks runs in a launched coroutine, so onCoachMarkDone below may run
                // before the hiding finishes.
                state.scope.launch {
                    state.hideCoachMarks()
                }

                if (allPackUiState.autoCoachMark) {
                    onCoachMarkDone()
                }
            }

            1 -> {
                val publisher = first as AnalyticsTracker
                val screenState = second as FBuySellStateHolder
                val onBuySell = third as (Side) -> Unit

                // The event is published before onBuySell runs, so it is recorded even if the buy
                // callback throws.
                publisher.publish("Futures Long Order Placed", ActionDispatcher(screenState, 5))
                onBuySell(Side.BUY)
            }

            2 -> {
                val onSearch = first as (String) -> Unit
                val focusManager = second as FocusManager
                val keyboardController = third as SoftwareKeyboardController?

                onSearch("")
                focusManager.clearFocus()
                keyboardController?.hide()
            }

            3 -> {
                val viewModel = first as OrderDetailViewModel
                val id = second as String
                val code = third as String

                // Loads the pair details on the IO dispatcher and collects them in the view model's scope.
                val pairFlow = viewModel.repository.getPairDetails(id).flowOn(Dispatchers.IO)
                PairDetailsFlow(pairFlow, viewModel, code, id).launchIn(viewModel.viewModelScope)
            }

            4 -> {
                val uiState = first as KycUiState
                val screenState = second as KycScreenState
                val navigateUp = third as () -> Unit

                // Only a successful data load on an unrestricted account opens the exit sheet; a
                // restricted account or any other progress leaves at once through navigateUp.
                if (uiState.resolveDataProgress() is Progress.Success && !uiState.isRestrictedAccount) {
                    screenState.toggleExitSheet(true)
                } else {
                    navigateUp()
                }
            }

            else -> {
                val onMarketSummary = first as (Any?, Boolean) -> Unit
                val summaryData = second as QtFeeSummaryData
                val screenState = third as QtBuySellScreenState

                // Any side but BUY takes inputQuantity, so a buy is summarised by amount and every
                // other side by quantity.
                val entryValue =
                    if (summaryData.side == OrderSide.BUY) summaryData.inputAmount else summaryData.inputQuantity
                onMarketSummary(entryValue, true)
                screenState.toggleSummarySheet(true)
            }
        }
        return Unit
    }
}
