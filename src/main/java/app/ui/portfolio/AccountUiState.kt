package app.ui.portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.ui.main.ui.portfolio.models.OverviewInfo
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import ralrevik.application.utils.Utils
import services.PortfolioService

/**
 * The portfolio tab's state, shared by its pages (activity-scoped): the overview figures
 * ([overviewInfo], also delivered once each on [statusEvents]), the coins held ([portfolioCoins]),
 * the wallet balances (into WalletBalanceManager) and the account's status ([securityState], a
 * UserScreenType value). [refresh] loads them again through [repository]; each load's end, failed
 * or not, is one [logEvents] event. A true [shouldRefreshPortfolio] or [shouldRefreshWallet] asks
 * for a reload. Nothing loads for a guest.
 */
class AccountUiState : ViewModel() {

    val repository: PortfolioService = KoinJavaComponent.get(PortfolioService::class.java)

    private val _overviewInfo = MutableLiveData<OverviewInfo>()
    val overviewInfo: LiveData<OverviewInfo> = _overviewInfo

    /** The overview, each load's result once. */
    val statusEvents = MutableLiveData<OverviewInfo>()

    /** A load ended (its message, empty on success). */
    val logEvents = MutableLiveData<String>()

    private val _portfolioCoins = MutableLiveData<List<PortfolioCoinItem>>(emptyList())
    val portfolioCoins: LiveData<List<PortfolioCoinItem>> = _portfolioCoins

    val securityState = MutableLiveData<Int?>()

    val shouldRefreshPortfolio = MutableLiveData(false)
    val shouldRefreshWallet = MutableLiveData(false)

    /** The page of the tab on show (0 overview, 1 assets). */
    var selectedPage: Int = 0
        private set

    /** Whether a load has finished at least once. */
    var isLoaded: Boolean = false
        private set

    /** Whether a load runs now; it ends when the load ends or the portfolio's state arrives. */
    var isRefreshing: Boolean = false

    val exceptionHandler = CoroutineExceptionHandler { _, error ->
        logEvents.postValue(error.message ?: "The portfolio could not be loaded")
    }

    private val refreshAsked = Observer<Boolean> { asked -> if (asked == true) refresh() }

    init {
        shouldRefreshPortfolio.observeForever(refreshAsked)
        shouldRefreshWallet.observeForever(refreshAsked)
        refresh()
    }

    /** Shows [position]'s page; the assets page reloads the balances it lists. */
    suspend fun selectPage(position: Int) {
        selectedPage = position
        if (position == 1 && Utils.isLoggedIn()) {
            val balances = withContext(Dispatchers.IO) { repository.fetchBalances() }
            WalletBalanceManager.updateBalances(balances)
        }
    }

    /** Loads the portfolio, the balances and (while unknown) the status again. */
    fun refresh() {
        shouldRefreshPortfolio.value = false
        shouldRefreshWallet.value = false
        if (!Utils.isLoggedIn()) return
        isRefreshing = true
        viewModelScope.launch(exceptionHandler) {
            try {
                val portfolio = withContext(Dispatchers.IO) { repository.fetchPortfolio() }
                val balances = withContext(Dispatchers.IO) { repository.fetchBalances() }
                if (securityState.value == null) {
                    securityState.value = withContext(Dispatchers.IO) { repository.fetchStatus() }
                }
                WalletBalanceManager.updateBalances(balances)
                _portfolioCoins.value = portfolio.coins
                _overviewInfo.value = portfolio.overview
                statusEvents.value = portfolio.overview
                logEvents.value = ""
            } finally {
                isLoaded = true
                isRefreshing = false
            }
        }
    }

    override fun onCleared() {
        shouldRefreshPortfolio.removeObserver(refreshAsked)
        shouldRefreshWallet.removeObserver(refreshAsked)
    }
}
