package app.buysell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Outcome
import app.di4.AnalyticsTracker
import app.taldera.data.PackTradeResult
import app.taldera.data.PackTransaction
import app.taldera.data.PacksRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.FeeItem
import me.FeeType
import presentation.PackMapper
import progress.Progress

/** The pack being traded, as the order screen shows it. */
data class PackQuote(val packName: String, val nav: Double, val minAmount: Double)

/** Where the buy / sell screen stands: entering the amount, the summary sheet, then processing and the result sheets. */
enum class TradeStage { Input, Summary, Processing, Success, Failed }

/**
 * The pack buy / sell screen's state: [available] is the INR balance for a buy and the holding's
 * value for a sell; [fees] the fee table (fee, GST on it, TDS on a sell) of the amount entered and
 * [total] what is paid (buy) or received (sell).
 */
data class BuySellUiState(
    val packId: Long = 0,
    val isBuy: Boolean = true,
    val quote: PackQuote? = null,
    val available: Double = 0.0,
    val amountText: String = "",
    val amountError: String? = null,
    val fees: List<FeeItem> = emptyList(),
    val total: Double = 0.0,
    val showFeeTiersTable: Boolean = false,
    val stage: TradeStage = TradeStage.Input,
    val lastTransaction: PackTransaction? = null,
    val loadState: Progress = Progress.Idle,
) {
    val amount: Double get() = amountText.toDoubleOrNull() ?: 0.0
    val canContinue: Boolean get() = amountError == null && amount > 0 && quote != null

    /** Whether the user opened the fee tiers before trading (the trade event's "view_fees"). */
    val viewFees: Boolean get() = showFeeTiersTable
}

/**
 * Buys or sells one pack: loads the pack (loadPack) and what is available (loadHoldings; both again
 * on BuyAgainAction), validates the amount (the pack's
 * minimum, the balance for a buy, the holding for a sell), works out the fee table, and submits
 * through [repository] (BuySellSubmitAction), following the result in [transactionState].
 */
class BuySellViewModel(
    val repository: PacksRepository,
    packId: Long,
    isBuy: Boolean,
    private val analytics: AnalyticsTracker = AnalyticsTracker(),
) : ViewModel() {

    val uiState = MutableStateFlow(BuySellUiState(packId = packId, isBuy = isBuy))

    val transactionState = MutableStateFlow(TransactionState())

    init {
        refresh()
    }

    /** Loads the pack and the balance or holding the amount is checked against. */
    fun refresh() {
        uiState.update { it.copy(loadState = Progress.Loading) }
        viewModelScope.launch { loadPack(uiState.value.packId, true) }
        viewModelScope.launch { loadHoldings() }
    }

    /** Loads the pack's order terms (name, unit value, minimum); with [force] also when they are loaded. */
    suspend fun loadPack(packId: Long, force: Boolean) {
        if (!force && uiState.value.quote != null) return
        when (val r = repository.pack(packId)) {
            is Outcome.Success -> uiState.update {
                it.copy(quote = PackQuote(r.data.name, r.data.nav, r.data.minAmount), loadState = Progress.Success).validated()
            }
            is Outcome.Failure -> uiState.update { it.copy(loadState = Progress.Error, amountError = r.message) }
            Outcome.Loading -> Unit
        }
    }

    /** Loads what the amount is checked against: the INR balance for a buy, the holding's value for a sell. */
    suspend fun loadHoldings() {
        val r = repository.overview(uiState.value.packId)
        if (r is Outcome.Success) uiState.update { it.copy(available = if (it.isBuy) r.data.balance else r.data.holding.currentValue).validated() }
    }

    fun onAmountChange(text: String) {
        val clean = text.filter { it.isDigit() || it == '.' }
        uiState.update { it.copy(amountText = clean).validated() }
    }

    fun showSummary() {
        if (uiState.value.canContinue) uiState.update { it.copy(stage = TradeStage.Summary) }
    }

    fun dismissSheet() = uiState.update { it.copy(stage = TradeStage.Input) }

    /** Confirms the summary: submits the order. */
    fun confirm(isIns: Boolean = false) {
        val s = uiState.value
        if (!s.canContinue) return
        BuySellSubmitAction(this, s.isBuy).invoke(s.amount, isIns)
    }

    /** Follows one stage of a submitted order (Loading, then the result). */
    fun handleBuySellResult(result: Outcome<String, PackTradeResult>, amount: Double) {
        when (result) {
            Outcome.Loading -> {
                uiState.update { it.copy(stage = TradeStage.Processing) }
                transactionState.update {
                    it.copy(packName = uiState.value.quote?.packName.orEmpty(), trendingPacks = emptyList(), amount = amount, progressState = Progress.Loading)
                }
            }
            is Outcome.Success -> {
                logEvent("cyravio_success")
                logEvent("buy_sell_orders", 200)
                uiState.update { it.copy(stage = TradeStage.Success, lastTransaction = result.data.transaction) }
                transactionState.update {
                    it.copy(trendingPacks = result.data.trending.map(PackMapper::toPackItem), progressState = Progress.Success)
                }
            }
            is Outcome.Failure -> {
                logEvent("cyravio_orderfailed")
                logEvent("buy_sell_orders", 404)
                uiState.update { it.copy(stage = TradeStage.Failed) }
                transactionState.update { it.copy(errorMessage = result.message, progressState = Progress.Error) }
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
        if (amountText.isEmpty()) return copy(amountError = null, fees = emptyList(), total = 0.0)
        val value = amountText.toDoubleOrNull()
        val error = when {
            value == null || value <= 0 -> "Enter a valid amount"
            value < q.minAmount -> "Minimum amount is ₹${format(q.minAmount)}"
            isBuy && value > available -> "Insufficient balance, available ₹${format(available)}"
            !isBuy && value > available + 1e-6 -> "You can sell up to ₹${format(available)}"
            else -> null
        }
        val amount = value ?: 0.0
        val fees = feeTable(amount, isBuy)
        val charges = fees.sumOf { it.amount }
        return copy(amountError = error, fees = fees, total = if (isBuy) amount else amount - charges)
    }

    companion object {
        const val FEE_RATE = 0.015
        const val GST_RATE = 0.18
        const val TDS_RATE = 0.01

        /** The charges of an order of [amount]: the fee, the GST on the fee and, on a sell, the TDS. */
        fun feeTable(amount: Double, isBuy: Boolean): List<FeeItem> {
            val fee = round2(amount * FEE_RATE)
            val gst = round2(fee * GST_RATE)
            val items = mutableListOf(
                FeeItem(1, "Platform fee", "1.5% of the amount", fee, fee, FeeType.Fee),
                FeeItem(2, "GST", "18% of the fee", gst, gst, FeeType.Gst),
            )
            if (!isBuy) {
                val tds = round2(amount * TDS_RATE)
                items += FeeItem(3, "TDS", "1% of the amount", tds, tds, FeeType.Tds)
            }
            return items
        }

        fun round2(v: Double) = Math.round(v * 100.0) / 100.0

        fun format(v: Double): String = String.format(java.util.Locale.US, "%,.2f", v)
    }
}

/** The pack order view model under the name the submit action knows it by. */
typealias CampaignRepository = BuySellViewModel
