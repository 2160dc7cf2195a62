package app.ui.screen

import androidx.lifecycle.viewModelScope
import app.common.NetworkMonitor
import app.core.ApiResult
import app.ui.bottomsheet.SnackbarType
import com.ralrevik.common.ConnectionViewModel
import com.ralrevik.core.feature.future.enums.FEWalletTransactionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import progress.Progress
import repository.WalletRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The futures wallet's ViewModel (wallet screen, pair detail, transactions): loads the wallet and
 * its latest history page through [repo] into [uiState], hides or shows the amounts, moves funds
 * between the spot and futures wallets within the limits the wallet gives, and asks for a statement
 * by e-mail. Each outcome is a message in [FWalletUiState.snackbar].
 */
class WalletViewModel(
    private val repo: WalletRepository,
    networkMonitor: NetworkMonitor,
) : ConnectionViewModel(networkMonitor) {

    val uiState = MutableStateFlow(FWalletUiState())

    /** The wallet history's page fetch (page from 1, page size), paged by [WalletHistoryPager]. */
    val historySource: suspend (Int, Int) -> ApiResult<String, List<FPair>> = { page, size -> repo.fetchPage(page, size) }

    init {
        initConnectionListener()
        refreshData()
    }

    /** Loads the wallet and the first history page, showing the load's progress. */
    fun refreshData() {
        uiState.update { it.copy(progress = Progress.Loading) }
        viewModelScope.launch { load(showProgress = true) }
    }

    /** Loads the wallet again quietly (after a trade or a socket balance update). */
    fun syncWallet() {
        viewModelScope.launch { load(showProgress = false) }
    }

    fun toggleAmountVisibility() {
        uiState.update { it.copy(hideAmounts = !it.hideAmounts) }
    }

    /** Moves [amount] in the direction [type], when it is above zero and within the source wallet's limit. */
    fun transferFund(type: FEWalletTransactionType, amount: Double) {
        val wallet = uiState.value.wallet
        val limit = wallet?.transferLimit(type) ?: 0.0
        val problem = when {
            amount <= 0.0 -> "Enter an amount above zero"
            wallet != null && amount > limit -> "You can transfer at most ${format(limit)} ${wallet.coin}"
            else -> null
        }
        if (problem != null) {
            message(SnackbarType.Error, "Transfer failed", problem)
            return
        }
        uiState.update { it.copy(isTransferring = true) }
        viewModelScope.launch {
            when (val result = repo.transfer(type, amount)) {
                is ApiResult.Success -> {
                    uiState.update { it.copy(wallet = result.data, isTransferring = false) }
                    val where = if (type == FEWalletTransactionType.SpotToFutures) "to your futures wallet" else "to your spot wallet"
                    message(SnackbarType.Success, "Transfer successful", "${format(amount)} ${result.data.coin} moved $where")
                    loadHistory()
                }
                else -> {
                    uiState.update { it.copy(isTransferring = false) }
                    message(SnackbarType.Error, "Transfer failed", failureText(result))
                }
            }
        }
    }

    /** Asks for the statement of [startDate]..[endDate] (epoch ms) to be e-mailed. */
    fun sendStatement(startDate: Long, endDate: Long) {
        if (endDate < startDate) {
            message(SnackbarType.Error, "Statement not sent", "Choose a start date before the end date")
            return
        }
        viewModelScope.launch {
            when (val result = repo.requestStatement(startDate, endDate)) {
                is ApiResult.Success -> message(
                    SnackbarType.Success,
                    "Statement requested (${day(startDate)} - ${day(endDate)})",
                    result.data,
                )
                else -> message(SnackbarType.Error, "Statement not sent", failureText(result))
            }
        }
    }

    override fun onConnectivityChange(isConnected: Boolean) {
        if (isConnected && uiState.value.progress == Progress.Error) refreshData()
    }

    private suspend fun load(showProgress: Boolean) {
        when (val result = repo.getWallet()) {
            is ApiResult.Success -> uiState.update { it.copy(wallet = result.data, progress = Progress.Success) }
            else -> {
                if (showProgress) uiState.update { it.copy(progress = Progress.Error) }
                message(SnackbarType.Error, "Couldn't load the wallet", failureText(result))
                return
            }
        }
        loadHistory()
    }

    private suspend fun loadHistory() {
        val page = repo.fetchPage(1, HISTORY_PAGE_SIZE)
        if (page is ApiResult.Success) uiState.update { it.copy(history = page.data) }
    }

    private fun message(type: SnackbarType, title: String, text: String) {
        uiState.update { it.copy(snackbar = Triple(type, title, text)) }
    }

    private fun failureText(result: ApiResult<String, *>): String = when (result) {
        is ApiResult.Failure -> result.message ?: result.error ?: GENERIC_ERROR
        is ApiResult.Error -> result.message ?: GENERIC_ERROR
        is ApiResult.Success -> ""
    }

    private fun format(value: Double) = String.format(Locale.US, "%.2f", value)

    private fun day(time: Long) = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(time))

    private companion object {
        const val HISTORY_PAGE_SIZE = 20
        const val GENERIC_ERROR = "Something went wrong, try again later."
    }
}
