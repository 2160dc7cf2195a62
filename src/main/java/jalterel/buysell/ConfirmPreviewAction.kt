/*
 * Builds an order summary when a preview is confirmed, as a function object taking amount or
 * quantity, price, spread and a flag passed on as useWallet. It reads the order side and GST
 * setting from the current UI state, pairs the summary flow with SummaryResultAction through Q_2,
 * launches the pair in viewModelScope, then logs two analytics events.
 */
package jalterel.buysell

import Cj.*
import Fj.Q_2
import androidx.lifecycle.viewModelScope
import app.mapper.toTradeSide
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.Dispatchers

class ConfirmPreviewAction(
    private val viewModel: QtBuySellViewModel
) : (Double, Double, Double, Boolean) -> Unit {

    override operator fun invoke(
        amountOrQuantity: Double,
        price: Double,
        spread: Double,
        isForm: Boolean
    ) {
        // The use case is disposed before the new summary is requested, so each confirm starts
        // from a fresh request.
        viewModel.useCase.dispose()
        val summary = viewModel.useCase.calculateSummary(
            side = viewModel.uiState.value.orderSide.toTradeSide(),
            amountOrQuantity = amountOrQuantity,
            price = price,
            spread = spread,
            minusGst = viewModel.uiState.value.isGstEnabled,
            useWallet = isForm
        ).flowOn(Dispatchers.c)

        // The summary is computed on Dispatchers.c and collected in viewModelScope, so collection ends
        // when the view model is cleared.
        Q_2(SummaryResultAction(viewModel), summary).launchIn(viewModel.viewModelScope)
        // Both events carry the same amount and are sent right after launch, without waiting for
        // the summary to arrive.
        viewModel.trackEvent(
            "buy_sell_order_confirm",
            amount = amountOrQuantity
        )
        viewModel.trackEvent(
            "JalteRel Preview Summary",
            amount = amountOrQuantity
        )
    }
}
