package app.buysell

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import quote.QuoteResponse

/**
 * The pack order's quote as AmountUpdateAction works on it: [quoteState] holds the limits, the fee
 * rows and the amounts of the amount entered (PackInfoFlow carries it into the screen's state);
 * a buy ([useGst]) prices through [gstHolder], a sell through [tdsHolder].
 */
class PackQuoteCalculator(val selectedPacks: List<Long>, val useGst: Boolean) {

    /** Told when no pack is selected. */
    fun interface Listener {
        fun onEmpty()
    }

    var listener: Listener? = null

    val quoteState = MutableStateFlow(QuoteResponse(isLoading = true))

    var gstHolder: GstFeeHolder? = null

    var tdsHolder: TdsFeeHolder? = null

    /** Marks the quote as current again (not loading, no error) once its amounts are worked out. */
    fun refresh() {
        quoteState.update { it.copy(isLoading = false, errorMessage = null) }
    }
}
