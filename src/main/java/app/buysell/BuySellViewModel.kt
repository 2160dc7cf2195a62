package app.buysell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Outcome
import app.di4.AnalyticsTracker
import app.taldera.data.PackTradeResult
import app.taldera.data.PackTransaction
import app.taldera.data.PacksRepository
import app.user.UserInfo
import packs.PackCoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.FeeBreakdown
import me.FeeItem
import me.FeeType
import progress.Progress
import quote.Quote
import quote.QuoteResponse

/** Where the buy / sell screen stands: entering the amount, the summary sheet, then processing and the result sheets. */
enum class TradeStage { Input, Summary, Processing, Success, Failed }

/**
 * The pack buy / sell screen's state: [quote] the order's limits (minimum, what is available: the
 * INR balance for a buy, the holding's value for a sell) as PackInfoFlow brings them from the
 * calculator, with the fee table of the amount entered ([fees]: fee, GST on it, TDS on a sell;
 * [listAtTop]: whether the GST rows are kept) and its [amounts]; [total] is what is paid (buy) or
 * received (sell).
 */
data class BuySellUiState(
    val packId: Long = 0,
    val isBuy: Boolean = true,
    val quote: Quote.Limits? = null,
    val amountText: String = "",
    val amountError: String? = null,
    val fees: List<FeeItem> = emptyList(),
    val hasTds: Boolean = false,
    val breakdown: List<FeeBreakdown> = emptyList(),
    val amounts: QuoteResponse.Amounts = QuoteResponse.Amounts(),
    val errorMessage: String = "",
    val progressState: Progress = Progress.Loading,
    val listAtTop: Boolean = true,
    val updatedAt: Long = 0L,
    val isLoading: Boolean = true,
    val showFeeTiersTable: Boolean = false,
    val stage: TradeStage = TradeStage.Input,
    val lastTransaction: PackTransaction? = null,
    val userInfo: UserInfo? = null,
    val coins: List<PackCoin> = emptyList(),
) {
    val amount: Double get() = amountText.toDoubleOrNull() ?: 0.0
    val available: Double get() = quote?.availableAmount ?: 0.0
    val total: Double get() = amounts.totalAmount
    val canContinue: Boolean get() = amountError == null && amount > 0 && quote != null && progressState == Progress.Success

    /** Whether the user opened the fee tiers before trading (the trade event's "view_fees"). */
    val viewFees: Boolean get() = showFeeTiersTable
}

/**
 * Buys or sells one pack: loads the pack (fetchPacks) and what is available (fetchTransactions;
 * both again on RefreshDataRef and BuyAgainAction) into the [calculator]'s quote, which
 * PackInfoFlow carries into [uiState]; each amount entered is priced by AmountUpdateAction (fee,
 * GST on it, TDS on a sell) and checked (the pack's minimum, the balance for a buy, the holding
 * for a sell); the order goes through [repository] (BuySellSubmitAction), its result through
 * ProcessPackAction into [transactionState].
 */
class BuySellViewModel(
    val repository: PacksRepository,
    packId: Long,
    isBuy: Boolean,
    val analytics: AnalyticsTracker = AnalyticsTracker(),
) : ViewModel() {

    val uiState = MutableStateFlow(BuySellUiState(packId = packId, isBuy = isBuy))

    val transactionState = MutableStateFlow(TransactionState())

    val calculator = PackQuoteCalculator(listOf(packId), useGst = isBuy).apply {
        listener = PackQuoteCalculator.Listener { logEvent("cyravio_no_pack") }
        val rates = feeRates(isBuy)
        if (isBuy) gstHolder = GstFeeHolder(rates, GST_RATE * 100) else tdsHolder = TdsFeeHolder(rates)
        quoteState.update { it.copy(fees = rates) }
    }

    /** The balance or holding value last loaded, kept for a quote loaded after it. */
    private var availableAmount = 0.0

    /** The user's KYC and bank status (RefreshDataAction reads them each time the screen shows). */
    val notifications = UserStatusFetch(this)

    /** Loads the balance or holding (fetchTransactions; RefreshDataAction unless a load is under way). */
    val walletJob = RestartableJob(viewModelScope) { loadHoldings() }

    init {
        PackInfoFlow(calculator.quoteState, this).launchIn(viewModelScope)
        refresh()
    }

    /** Loads the pack and the balance or holding the amount is checked against. */
    fun refresh() = RefreshDataRef(this).invoke()

    /** Loads the pack's order terms into the quote (RefreshDataRef). */
    suspend fun fetchPacks() = loadPack(uiState.value.packId, true)

    /** Loads the balance or holding into the quote (RefreshDataRef). */
    fun fetchTransactions() {
        walletJob.start()
    }

    /** Loads the pack's order terms (name, minimum); with [force] also when they are loaded. */
    suspend fun loadPack(packId: Long, force: Boolean) {
        if (!force && uiState.value.quote != null) return
        calculator.quoteState.update { it.copy(isLoading = true, errorMessage = null) }
        when (val r = repository.pack(packId)) {
            is Outcome.Success -> {
                uiState.update { it.copy(coins = r.data.coins) }
                calculator.quoteState.update {
                    it.copy(isLoading = false, quote = Quote.Limits(r.data.minAmount, maxAmount(), availableAmount, r.data.name))
                }
            }
            is Outcome.Failure -> calculator.quoteState.update { it.copy(isLoading = false, errorMessage = r.message) }
            Outcome.Loading -> Unit
        }
        SetInfoAction(this, System.currentTimeMillis(), false).invoke()
    }

    /** Loads what the amount is checked against: the INR balance for a buy, the holding's value for a sell. */
    suspend fun loadHoldings() {
        val r = repository.overview(uiState.value.packId)
        if (r is Outcome.Success) {
            availableAmount = if (uiState.value.isBuy) r.data.balance else r.data.holding.currentValue
            calculator.quoteState.update { q -> q.copy(quote = q.quote?.copy(maxAmount = maxAmount(), availableAmount = availableAmount)) }
            SetInfoAction(this, System.currentTimeMillis(), false).invoke()
        }
    }

    /** The most an order may be: a sell, the holding's value; a buy has no cap beyond the balance. */
    private fun maxAmount(): Double? = if (uiState.value.isBuy) null else availableAmount

    /**
     * Checks the amount again against the limits just loaded (SetInfoAction), and prices it again:
     * an amount entered before the pack had loaded had no quote to price.
     */
    fun publishUpdate() = onAmountChange(uiState.value.amountText)

    fun onAmountChange(text: String) {
        val clean = text.filter { it.isDigit() || it == '.' }
        uiState.update { it.copy(amountText = clean).validated() }
        onAmountUpdate(clean.toDoubleOrNull() ?: 0.0)
    }

    /** Prices [amount]: the fee table (fee, GST, TDS) and the amounts (AmountUpdateAction). */
    fun onAmountUpdate(amount: Double) {
        viewModelScope.launch { AmountUpdateAction(this@BuySellViewModel, amount).invoke() }
    }

    /** Confirms the summary: submits the order. */
    fun confirm(isIns: Boolean = false) {
        val s = uiState.value
        if (!s.canContinue) return
        BuySellSubmitAction(this, s.isBuy).invoke(s.amount, isIns)
    }

    /** Follows one stage of a submitted order (Loading, then the result): the screen's stage, and the transaction sheet through ProcessPackAction. */
    suspend fun handleBuySellResult(result: Outcome<String, PackTradeResult>, amount: Double) {
        val process = ProcessPackAction(this, amount)
        when (result) {
            Outcome.Loading -> {
                uiState.update { it.copy(stage = TradeStage.Processing) }
                process(Outcome.Loading)
            }
            is Outcome.Success -> {
                uiState.update { it.copy(stage = TradeStage.Success, lastTransaction = result.data.transaction) }
                process(Outcome.Success(result.data.trending))
            }
            is Outcome.Failure -> {
                uiState.update { it.copy(stage = TradeStage.Failed) }
                process(Outcome.Failure<String>(result.message))
            }
        }
    }

    fun logEvent(name: String, code: Int? = null, amount: Double? = null) {
        val s = uiState.value
        analytics.trackEvent(name) {
            put(s.packId, "pack_id")
            put(s.quote?.packName, "pack_name")
            put(if (s.isBuy) "buy" else "sell", "side")
            if (code != null) put(code, "code")
            if (amount != null) put(amount, "amount")
        }
    }

    private fun BuySellUiState.validated(): BuySellUiState {
        val q = quote ?: return this
        if (amountText.isEmpty()) return copy(amountError = null)
        val value = amountText.toDoubleOrNull()
        val error = when {
            value == null || value <= 0 -> "Enter a valid amount"
            value < q.minAmount -> "Minimum amount is ₹${format(q.minAmount)}"
            isBuy && value > available -> "Insufficient balance, available ₹${format(available)}"
            !isBuy && value > available + 1e-6 -> "You can sell up to ₹${format(available)}"
            else -> null
        }
        return copy(amountError = error)
    }

    companion object {
        const val FEE_RATE = 0.015
        const val GST_RATE = 0.18
        const val TDS_RATE = 0.01

        /** The charges' rates of a buy or sell, in percent (the GST row: of the amount, through the fee). */
        fun feeRates(isBuy: Boolean): List<FeeItem> {
            val items = mutableListOf(
                FeeItem(1, "Platform fee", "1.5% of the amount", FEE_RATE * 100, FEE_RATE * 100, FeeType.Fee),
                FeeItem(2, "GST", "18% of the fee", FEE_RATE * 100, GST_RATE * 100, FeeType.Gst),
            )
            if (!isBuy) items += FeeItem(3, "TDS", "1% of the amount", TDS_RATE * 100, TDS_RATE * 100, FeeType.Tds)
            return items
        }

        fun round2(v: Double) = Math.round(v * 100.0) / 100.0

        fun format(v: Double): String = String.format(java.util.Locale.US, "%,.2f", v)
    }
}

/** The pack order view model under the name the submit action knows it by. */
typealias CampaignRepository = BuySellViewModel
