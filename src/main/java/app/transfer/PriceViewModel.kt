package app.transfer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Outcome
import app.dralaro.DralaRoRepositoryImpl
import app.jalterel.QtFeeSummaryData
import app.jalterel.network.QtApi
import app.jalterel.repo.QtRepoImpl
import app.kyc.KycStatus
import app.user.UserInfo
import jalterel.buysell.FeeState
import jalterel.buysell.OrderExecutionUiState
import jalterel.buysell.PriceInfoState
import jalterel.buysell.QtBuySellUiState
import jalterel.buysell.getFavorites
import jalterel.usecase.OrderSide
import jalterel.usecase.OrderType
import jalterel.usecase.QtBuySellState
import jalterel.usecase.QtBuySellUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ralrevik.application.data.remote.apimanager.InstantTradeApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import me.FeeType
import io.reactivex.disposables.CompositeDisposable
import kyc.KycApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import progress.Progress
import ralrevik.application.data.managers.KycStatusUtils
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import ralrevik.application.utils.Utils
import trade.BuySellSide
import trade.BuySellUiStatus
import ui.callbacks.ApiClient
import java.math.BigDecimal

/**
 * The quick-trade screen's view model: the pair selected for trading and the wallet's balances
 * of its two currencies ([loadData] reads them for the pair selected now), and the buy/sell
 * screen of one pair ([start]): its state ([uiState]: side, order type, pair, live prices, the
 * balance of the side, the user's session and KYC), the pair's fees ([feeState]), the order
 * preview with its fee summary ([priceInfoState]) and the placed order ([orderState]).
 */
class PriceViewModel : ViewModel(), KoinComponent {

    data class PairData(
        val pair: InstantTradePair?,
        val tradeBalance: BigDecimal,
        val quoteBalance: BigDecimal,
    )

    private val _data = MutableStateFlow(PairData(null, BigDecimal.ZERO, BigDecimal.ZERO))
    val data: StateFlow<PairData> = _data.asStateFlow()

    fun loadData() {
        val pair = TradeManager.getInstance().selectedCoin
        val wallet = WalletBalanceManager.getInstance()
        _data.value = PairData(
            pair = pair,
            tradeBalance = wallet.getBalance(pair?.tradeCurrency)?.balance ?: BigDecimal.ZERO,
            quoteBalance = wallet.getBalance(pair?.quoteCurrency)?.balance ?: BigDecimal.ZERO,
        )
    }

    private val apiClient: ApiClient by inject()
    private val context: Context by inject()

    private val useCase: QtBuySellUseCaseImpl by lazy {
        QtBuySellUseCaseImpl(
            QtRepoImpl(QtApi(apiClient), apiClient, DralaRoRepositoryImpl.getInstance(context), viewModelScope),
            viewModelScope,
        )
    }

    val uiState = MutableStateFlow(QtBuySellUiState())
    val feeState = MutableStateFlow(FeeState())
    val priceInfoState = MutableStateFlow(PriceInfoState())
    val orderState = MutableStateFlow(OrderExecutionUiState())

    private var started = false

    /**
     * Opens the buy/sell screen of [coinCode]/[quoteCurrency] on [side] and [type] (once; the
     * screen's later compositions keep what the user did). A guest sees the pair without their
     * balance or fees.
     */
    fun start(coinCode: String, quoteCurrency: String, side: BuySellSide, type: BuySellUiStatus, limitEnabled: Boolean?) {
        if (started) return
        started = true
        uiState.update {
            it.copy(
                coinCode = coinCode, quoteCurrency = quoteCurrency, side = side, type = type,
                isLimitEnabled = limitEnabled == true || type == BuySellUiStatus.LimitType,
                progressState = Progress.Loading,
            )
        }
        refreshSession()
        combine(useCase.state, useCase.balances) { state, balances -> state to balances }
            .onEach { (state, balances) ->
                val pairLoaded = uiState.value.pairInfo == null && state.pairInfo != null
                uiState.update {
                    it.copy(
                        progressState = when {
                            state.isLoading -> Progress.Loading
                            state.error != null -> Progress.Error
                            else -> Progress.Success
                        },
                        errorMessage = state.error.orEmpty(),
                        pairInfo = state.pairInfo,
                        priceInfo = state.pairPrices,
                        isBalanceLoading = it.isActiveSession && balances == null,
                        balanceInfo = balanceOf(it.side, state, balances),
                    )
                }
                if (pairLoaded) checkFavorite()
            }
            .launchIn(viewModelScope)
        useCase.init(coinCode, quoteCurrency)
        loadFee()
    }

    /** The user-details request (their KYC status); dropped when the screen goes. */
    private val requests = CompositeDisposable()

    /**
     * Reads again whether the user is signed in and whether their KYC is approved: the stored
     * status at once, then the server's (GET api/v1/user/details).
     */
    fun refreshSession() {
        val signedIn = Utils.isLoggedIn()
        applySession(signedIn)
        if (signedIn) KycApi.loadUserDetails(context, requests) { applySession(Utils.isLoggedIn()) }
    }

    private fun applySession(signedIn: Boolean) {
        uiState.update {
            it.copy(
                isActiveSession = signedIn,
                userInfo = if (signedIn) UserInfo(if (KycStatusUtils.isKycVerified()) KycStatus.Approved else KycStatus.NotStarted) else null,
            )
        }
    }

    fun onSideChange(side: BuySellSide) {
        uiState.update { it.copy(side = side, balanceInfo = balanceOf(side, useCase.state.value, useCase.balances.value)) }
        clearSummary()
        loadFee()
    }

    fun onTypeChange(type: BuySellUiStatus) {
        uiState.update { it.copy(type = type) }
        clearSummary()
        loadFee()
    }

    /** The fee request for the side and order type shown now. */
    private var feeJob: Job? = null

    /** Loads the pair's fees for the side and order type shown (signed-in users only). */
    fun loadFee() {
        val state = uiState.value
        if (!state.isActiveSession) return
        feeJob?.cancel()
        feeJob = useCase.getFees(state.side.toOrderSide(), state.type.toOrderType())
            .onEach { outcome ->
                when (outcome) {
                    is Outcome.Failure -> feeState.update { it.copy(status = Progress.Error, error = outcome.message) }
                    Outcome.Loading -> feeState.update { it.copy(status = Progress.Loading) }
                    is Outcome.Success -> {
                        feeState.update { it.copy(status = Progress.Success, data = outcome.data, error = null) }
                        uiState.update { s -> s.copy(isGstEnabled = outcome.data.any { fee -> fee.type == FeeType.Gst }) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The preview of a market order of [amount] (the quote currency on a buy, the coin on a sell)
     * at the live [price].
     */
    fun marketSummary(amount: Double, price: Double) {
        val side = uiState.value.side.toOrderSide()
        val quoteAmount = if (side == OrderSide.BUY) amount else amount * price
        summarize(side, OrderType.Market, price, quoteAmount, false)
    }

    /** The preview of a limit order of [quantity] coins (worth [amount]) at [price]. */
    fun limitSummary(price: Double, amount: Double, quantity: Double, isCompleteBalance: Boolean) {
        val quoteAmount = if (amount > 0.0) amount else quantity * price
        summarize(uiState.value.side.toOrderSide(), OrderType.Limit, price, quoteAmount, isCompleteBalance)
    }

    /** The preview being worked out (a market one follows the price until it is dropped). */
    private var summaryJob: Job? = null

    private fun summarize(side: OrderSide, type: OrderType, price: Double, amount: Double, isCompleteBalance: Boolean) {
        summaryJob?.cancel()
        summaryJob = useCase.calculateSummary(side, type, price, amount, uiState.value.isGstEnabled, isCompleteBalance)
            .onEach { outcome ->
                when (outcome) {
                    Outcome.Loading -> priceInfoState.update { it.copy(progress = Progress.Loading, errorMessage = null) }
                    is Outcome.Failure -> priceInfoState.update { it.copy(progress = Progress.Error, errorMessage = outcome.message) }
                    is Outcome.Success -> priceInfoState.update {
                        it.copy(progress = Progress.Success, feeSummary = outcome.data, errorMessage = null, price = useCase.state.value.pairPrices)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun clearSummary() {
        summaryJob?.cancel()
        useCase.dispose()
        priceInfoState.value = PriceInfoState()
    }

    /** Places the previewed order; [type] is the order type's code (BuySellUiStatus.type). */
    fun executeOrder(type: Int) {
        val summary: QtFeeSummaryData = priceInfoState.value.feeSummary ?: return
        val uiType = BuySellUiStatus.fromType(type)
        val side = if (summary.side == OrderSide.BUY) BuySellSide.Buy else BuySellSide.Sell
        useCase.executeOrder(summary)
            .onEach { outcome ->
                when (outcome) {
                    Outcome.Loading -> orderState.value = OrderExecutionUiState(
                        progressState = Progress.Loading, side = side, amountOrQuantity = summary.inputQuantity, type = uiType,
                    )
                    is Outcome.Success -> orderState.update { it.copy(progressState = Progress.Success, tradeResult = outcome.data) }
                    is Outcome.Failure -> orderState.update { it.copy(progressState = Progress.Error, errorMessage = outcome.message) }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Back to the form after an order (or a failed load): the preview and the order are dropped
     * and the wallet is read again.
     */
    fun reload() {
        orderState.value = OrderExecutionUiState()
        clearSummary()
        refreshSession()
        val state = uiState.value
        if (state.pairInfo == null) useCase.init(state.coinCode, state.quoteCurrency)
        else viewModelScope.launch { useCase.loadBalances() }
    }

    /**
     * Reads whether the pair shown is one of the user's favourites (QtApi.getFavCoins, as the first
     * commit's QtBuySellViewModel.checkFavorite reads them; signed-in users only).
     */
    private fun checkFavorite() {
        if (!uiState.value.isActiveSession) return
        useCase.repository.getFavorites()
            .flowOn(Dispatchers.IO)
            .onEach { outcome ->
                when (outcome) {
                    Outcome.Loading -> uiState.update { it.copy(isFavLoading = true) }
                    is Outcome.Failure -> uiState.update { it.copy(isFavLoading = false) }
                    is Outcome.Success -> uiState.update { s ->
                        s.copy(isFavLoading = false, isCoinFavourite = outcome.data.any { it.pairId == s.pairInfo?.id })
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /** Marks the pair as a favourite, or unmarks it (the instant list's favourites). */
    fun toggleFavourite() {
        val id = uiState.value.pairInfo?.id?.toInt() ?: return
        uiState.update { it.copy(isFavLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val reply = InstantTradeApi.toggleFavourite(id)
            uiState.update {
                it.copy(isFavLoading = false, isCoinFavourite = reply?.data?.any { fav -> fav.tradePairId == id } ?: it.isCoinFavourite)
            }
        }
    }

    fun reloadFee() {
        useCase.clear()
        loadFee()
    }

    override fun onCleared() {
        requests.clear()
        useCase.dispose()
        super.onCleared()
    }

    /**
     * What the side may spend: on a buy the quote currency ([QtBuySellState.BalanceInfo.available];
     * at most that much, or that much over the price in coins), on a sell the coin (worth that
     * many coins times the price).
     */
    private fun balanceOf(side: BuySellSide, state: QtBuySellState, balances: Map<String, Double>?): QtBuySellState.BalanceInfo? {
        val pair = state.pairInfo ?: return null
        balances ?: return null
        val price = state.pairPrices?.lastPrice ?: 0.0
        return if (side == BuySellSide.Buy) {
            val available = balances[pair.quoteCurrency] ?: 0.0
            QtBuySellState.BalanceInfo(available, available, if (price > 0.0) available / price else 0.0)
        } else {
            val available = balances[pair.coinCode] ?: 0.0
            QtBuySellState.BalanceInfo(available, available * price, available)
        }
    }

    private fun BuySellSide.toOrderSide() = if (this == BuySellSide.Buy) OrderSide.BUY else OrderSide.SELL

    private fun BuySellUiStatus.toOrderType() = if (this == BuySellUiStatus.LimitType) OrderType.Limit else OrderType.Market
}
