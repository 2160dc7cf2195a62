/*
 * Turns each quote response from the source into a uiState update and emits Unit once that update
 * is applied, so a collector can react to every response. Nothing runs until collect is called.
 */
package app.buysell

import app.core.NumberUtils
import progress.Progress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import me.FeeType
import quote.QuoteResponse

class PackInfoFlow(
    private val source: Flow<QuoteResponse>,
    private val viewModel: BuySellViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect { packInfo ->
            val isLoading = packInfo.isLoading
            val errorMessage = packInfo.errorMessage
            // Loading takes priority over an error; a null or empty message counts as success.
            val progressState = when {
                isLoading -> Progress.Loading
                !errorMessage.isNullOrEmpty() -> Progress.Error
                else -> Progress.Success
            }
            viewModel.uiState.update { state ->
                val fees = packInfo.fees
                // GST fees are kept only when the list is at the top and GST is positive;
                // otherwise they are removed and the rest are passed to gj.F_2.b0.
                val filteredFees = if (state.listAtTop && hasGstAmount(fees)) {
                    fees
                } else {
                    gj.F_2.b0(fees.filterNot { it.type == FeeType.Gst })
                }
                // In that same case hasTds is forced true whatever the TDS amount.
                val hasTds = if (state.listAtTop && hasGstAmount(fees)) {
                    true
                } else {
                    NumberUtils.orZero(fees.find { it.type == FeeType.Tds }?.amount) > 0.0
                }
                state.copy(
                    quote = packInfo.quote,
                    fees = filteredFees,
                    hasTds = hasTds,
                    breakdown = packInfo.breakdown,
                    amounts = packInfo.amounts,
                    errorMessage = errorMessage.orEmpty(),
                    progressState = progressState
                )
            }
            collector.emit(Unit)
        }
    }
}
