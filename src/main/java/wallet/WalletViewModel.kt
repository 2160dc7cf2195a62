package wallet

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.WalletBalanceManager
import services.PortfolioService
import java.math.BigDecimal

/**
 * The send and add-address screens' wallet: [loadWallet] fetches the balances (GET
 * api/v1/wallet/balances) into WalletBalanceManager and reports through [walletResult] the spinner,
 * the selected coin's balance and whether there is any of it to send ([UiState.Content]); a failure
 * ends the spinner and reports its message ([errorHandler]).
 */
class WalletViewModel : ViewModel() {

    sealed class UiState {
        /** Whether the coin's wallet holds anything to send. */
        data class Content(val visible: Boolean) : UiState()
        data class Spinner(val visible: Boolean) : UiState()
        data class Balance(val value: BigDecimal, val isLoading: Boolean) : UiState()
        data class Toast(val message: String) : UiState()
    }

    val walletResult = MutableLiveData<UiState>()

    val errorHandler = CoroutineExceptionHandler { _, error ->
        Handler(Looper.getMainLooper()).post {
            walletResult.value = UiState.Spinner(false)
            walletResult.value = UiState.Toast(error.message ?: error.toString())
        }
    }

    private val service = PortfolioService()

    suspend fun loadWallet() {
        val symbol = CoinManager.getSelectedCoinSymbol()
        emit(UiState.Spinner(true))
        emit(UiState.Balance(WalletBalanceManager.getInstance().getBalance(symbol)?.balance ?: BigDecimal.ZERO, true))
        val balances = withContext(Dispatchers.IO) { service.fetchBalances() }
        WalletBalanceManager.getInstance().updateBalances(balances)
        val balance = WalletBalanceManager.getInstance().getBalance(symbol)?.balance ?: BigDecimal.ZERO
        emit(UiState.Balance(balance, false))
        emit(UiState.Content(balance.signum() > 0))
        emit(UiState.Spinner(false))
    }

    /** Each state is delivered (postValue would keep only the last of several). */
    private suspend fun emit(state: UiState) = withContext(Dispatchers.Main.immediate) { walletResult.value = state }
}
