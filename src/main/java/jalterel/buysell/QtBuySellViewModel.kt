/*
 * Backs the buy/sell screen with four state flows: uiState, feeState, priceInfoState and
 * orderState. Construction subscribes to login status, user info, app config and the use case's
 * state, folding each emission into uiState, then starts the use case and the connection listener.
 * Fees and favorites are fetched on demand, each collected in viewModelScope and folded into its
 * own flow, and analytics events take their context from the latest uiState. When the network
 * comes back, the socket's last request is sent again.
 */
package jalterel.buysell

import androidx.lifecycle.viewModelScope
import app.di4.AnalyticsTracker as AnalyticsPublisher
import app.common.NetworkMonitor
import app.config.ConfigProvider
import app.core.Outcome
import app.kyc.KycStatus
import app.price.PriceHandler
import app.jalterel.repo.QtRepository
import app.jalterel.socket.SocketRequest
import app.socket.SocketStatus
import trade.BuySellSide
import trade.BuySellUiStatus
import progress.Progress
import app.connectivity.ConnectivityMonitor as UserProvider
import com.ralrevik.common.ConnectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import jalterel.mapper.toOrderSide
import jalterel.usecase.OrderType
import jalterel.usecase.QtBuySellUseCaseImpl as QtBuySellUseCase

class QtBuySellViewModel(
    private val userProvider: UserProvider,
    private val configProvider: ConfigProvider,
    val useCase: QtBuySellUseCase,
    private val qtRepo: QtRepository,
    private val socketStatus: SocketStatus,
    priceHandler: PriceHandler,
    networkMonitor: NetworkMonitor,
    private val analyticsPublisher: AnalyticsPublisher
) : ConnectionViewModel(networkMonitor) {

    val uiState = MutableStateFlow(QtBuySellUiState())
    val feeState = MutableStateFlow(FeeState())
    val priceInfoState = MutableStateFlow(PriceInfoState())
    /**
     * It is public and mutable so that order callbacks can write it, and priceInfoState is
     * likewise read there to get event prices.
     */
    val orderState = MutableStateFlow(OrderExecutionUiState())
    private var connectivityJob: Job? = null
    /**
     * Holds the running fee collection so that a new loadFee call can cancel it.
     */
    private var feeJob: Job? = null


    init {

        userProvider.isUserLoggedIn
            .flowOn(Dispatchers.IO)
            .onEach { loggedIn ->
                uiState.update { it.copy(isUserLoggedIn = loggedIn) }
            }
            .launchIn(viewModelScope)

        userProvider.userInfo
            .flowOn(Dispatchers.IO)
            .onEach { info ->
                uiState.update { it.copy(userInfo = info) }
            }
            .launchIn(viewModelScope)

        configProvider.appConfig
            .flowOn(Dispatchers.IO)
            .onEach { config ->
                val configSetting = config?.data?.masterSwitch ?: false
                // A missing config, data block or masterSwitch all count as off.
                uiState.update { it.copy(isMasterSwitchOn = configSetting) }
            }
            .launchIn(viewModelScope)

        useCase.uiState
            .flowOn(Dispatchers.IO)
            .onEach { state ->
                uiState.update {
                    // Loading takes priority over an error, and a null or empty error maps to
                    // Success. The KYC check reads userInfo as it stands at this emission, so a
                    // later userInfo change takes effect only when the use case emits again.
                    it.copy(
                        status = when {
                            state.isLoading -> Progress.Loading
                            state.error?.isNotEmpty() == true -> Progress.Error
                            else -> Progress.Success
                        },
                        pairInfo = state.pairInfo,
                        config = state.config,
                        isPaymentUpdated = state.pairInfo?.isPaymentUpdated ?: false,
                        isReady = state.tradeStatus.isReady ?: false,
                        // exposed only to users with a verified KYC status
                        error = state.tradeStatus.takeIf { uiState.value.userInfo?.kycStatus is KycStatus.Approved },
                    )
                }
            }
            .launchIn(viewModelScope)

        useCase.init(priceHandler)
        initConnectionListener()

    }

    /**
     * All context fields are read from uiState when the builder lambda runs. paymentStatus and
     * liveStatus are inverted flags: 0 when payment is updated or live trading is true, otherwise
     * 1, which includes a null config. A topCoins list of ["A","B"] becomes "A,B".
     */
    fun trackEvent(event: String, userId: Int? = null, firstLabel: Double? = null, secondLabel: Double? = null) {
        analyticsPublisher.track(channel = event) {
            MessageDtoWrapper(
                msg = QtBuyEventDto(
                    userId = userId,
                    firstLabel = firstLabel,
                    pairId = uiState.value.pairInfo?.id?.toString() ?: "",
                    secondLabel = secondLabel,
                    pair = uiState.value.pairInfo?.name ?: "",
                    paymentStatus = if (uiState.value.isPaymentUpdated) 0 else 1,
                    liveStatus = if (uiState.value.config?.isLiveTrading == true) 0 else 1,
                    topCoin = uiState.value.config?.topCoins?.joinToString(",") ?: "",
                ),
                topic = event
            )

        }
    }

    fun checkFavorite() {
        // While a favorites load reports Loading, further calls return without starting another
        // collection.
        if (uiState.value.isFavLoading) return
        qtRepo.getFavorites()
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach { user ->
                when (user) {
                    is Outcome.Failure -> uiState.update { it.copy(isFavLoading = false) }
                    is Outcome.Loading -> uiState.update { it.copy(isFavLoading = true) }
                    is Outcome.Success -> {
                        // Without pair info the id falls back to 0, so the pair counts as a
                        // favorite only if some favorite has pairId 0.
                        val currentId = uiState.value.pairInfo?.id ?: 0L
                        uiState.update { state ->
                            state.copy(
                                isFavorite = user.data.any { it.pairId == currentId },
                                isFavLoading = false
                            )
                        }
                    }
                }

            }
            .launchIn(viewModelScope)


    }


    fun loadFee(side: BuySellSide, type: BuySellUiStatus) {
        // Logged-out users get no fee request, and feeState is left unchanged.
        if (!uiState.value.isUserLoggedIn) return

        val qtSide = side.toOrderSide()
        val requestType = if (type == BuySellUiStatus.LimitType) OrderType.Limit else OrderType.Market

        // Cancelling first stops a slower earlier request from overwriting the fees for the newly
        // chosen side or type.
        feeJob?.cancel()
        feeJob = useCase.getFees(qtSide, requestType)
            .flowOn(Dispatchers.IO)
            .onEach { outcome ->
                when (outcome) {
                    is Outcome.Failure -> feeState.update { it.copy(status = Progress.Error, error = outcome.message) }
                    is Outcome.Loading -> feeState.update { it.copy(status = Progress.Loading) }
                    is Outcome.Success -> feeState.update { it.copy(status = Progress.Success, data = outcome.data) }
                }

            }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // The use case is released before the base class finishes clearing.
        useCase.clear()
        super.onCleared()
    }

    override fun onConnectivityChange(connected: Boolean) {

        // This check reads isOnline before the update at the end of the method, so the resend runs
        // only when the state goes from offline to online.
        if (!uiState.value.isOnline && connected) {
            // Cancelling a pending resend means several reconnects within 500 ms lead to a single
            // resend.
            connectivityJob?.cancel()
            connectivityJob = viewModelScope.launch {
                delay(500)
                val status = socketStatus.client
                // Nothing is sent when the socket has no recorded last request.
                status.lastRequest?.let { connectionPair ->
                    status.send(SocketRequest(connectionPair.request, true))
                }

            }

        }

        uiState.update { it.copy(isOnline = connected) }
    }


}
