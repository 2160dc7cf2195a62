package jalterel.buysell

import app.connectivity.ConnectivityMonitor
import app.core.Outcome
import app.jalterel.FavCoinData
import app.jalterel.QtFeeSummaryData
import app.jalterel.QtTradeError
import app.jalterel.QtTradeResult
import app.jalterel.repo.QtRepository
import app.jalterel.socket.JalteRelSocket
import app.jalterel.socket.SocketRequest
import app.kyc.KycStatus
import app.price.PriceHandler
import app.user.UserInfo
import jalterel.usecase.OrderSide
import jalterel.usecase.OrderType
import jalterel.usecase.QtBuySellState
import jalterel.usecase.QtBuySellUseCaseImpl
import jalterel.usecase.QtConfig
import jalterel.usecase.TradeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import progress.Progress
import ralrevik.application.data.managers.KycStatusUtils
import trade.BuySellSide
import trade.BuySellUiStatus

// QtBuySellViewModel and the files beside it name the quick-trade state, the use case, the
// repository and the socket by other names than the build has; these join them.

/** Whether a user is signed in (the session flag of the state). */
val QtBuySellUiState.isUserLoggedIn: Boolean get() = isActiveSession

/** The side of the order being entered. */
val QtBuySellUiState.orderSide: BuySellSide get() = side

/** The state with the view model's names: the session flag, the load status, the trade status as the error shown, the favourite flag. */
fun QtBuySellUiState.copy(
    isUserLoggedIn: Boolean = isActiveSession,
    status: Progress = progressState,
    pairInfo: QtBuySellState.PairInfo? = this.pairInfo,
    config: QtConfig? = this.config,
    isPaymentUpdated: Boolean = this.isPaymentUpdated,
    isReady: Boolean = this.isReady,
    error: TradeStatus? = TradeStatus(message = errorMessage),
    isFavorite: Boolean? = isCoinFavourite,
    isFavLoading: Boolean = this.isFavLoading,
): QtBuySellUiState = copy(
    isActiveSession = isUserLoggedIn,
    progressState = status,
    pairInfo = pairInfo,
    config = config,
    isPaymentUpdated = isPaymentUpdated,
    isReady = isReady,
    errorMessage = error?.message.orEmpty(),
    isCoinFavourite = isFavorite,
    isFavLoading = isFavLoading,
)

/** The order state with the order observer's names. */
fun OrderExecutionUiState.copy(
    status: Progress = progressState,
    result: QtTradeResult? = tradeResult,
    isRetryable: Boolean = this.isRetryable,
    error: String? = errorMessage,
    side: BuySellSide = this.side,
    unitAmount: Double = amountOrQuantity,
    type: BuySellUiStatus = this.type,
): OrderExecutionUiState = copy(
    progressState = status,
    tradeResult = result,
    isRetryable = isRetryable,
    errorMessage = error,
    side = side,
    amountOrQuantity = unitAmount,
    type = type,
)

/** Whether someone is signed in: the current value, then each change. */
val ConnectivityMonitor.isUserLoggedIn: Flow<Boolean> get() = observeLoginState()

/** The signed-in user with their KYC status as the app stored it; null while nobody is signed in. */
val ConnectivityMonitor.userInfo: Flow<UserInfo?>
    get() = observe().map { session ->
        session?.let {
            UserInfo(
                kycStatus = if (KycStatusUtils.isKycVerified()) KycStatus.Approved else KycStatus.NotStarted,
                name = it.user.profile.name,
                email = it.user.profile.email,
            )
        }
    }

/** The use case's state as the view model follows it. */
val QtBuySellUseCaseImpl.uiState: Flow<QtBuySellState> get() = state

/** Loads the pair the price handler names (the pair selected for trading); nothing while none is. */
fun QtBuySellUseCaseImpl.init(priceHandler: PriceHandler) {
    val base = priceHandler.base ?: return
    val quote = priceHandler.quote ?: return
    init(base, quote)
}

/**
 * The preview of a market order of [amountOrQuantity] (the quote currency on a buy, coins on a
 * sell, worth that many times [price]), worked out again while the live price moves; [minusGst]
 * adds GST to the fees, [useWallet] marks an order of the whole balance. [spread] is already in
 * the live price the summary uses.
 */
@Suppress("UNUSED_PARAMETER")
fun QtBuySellUseCaseImpl.calculateSummary(
    side: OrderSide,
    amountOrQuantity: Double,
    price: Double,
    spread: Double,
    minusGst: Boolean,
    useWallet: Boolean,
): Flow<Outcome<String, QtFeeSummaryData>> {
    val amount = if (side == OrderSide.BUY) amountOrQuantity else amountOrQuantity * price
    return calculateSummary(side, OrderType.Market, price, amount, minusGst, useWallet)
}

/** The user's favourite pairs (Loading, then the list or the failure). */
@Suppress("UNCHECKED_CAST")
fun QtRepository.getFavorites(): Flow<Outcome<String, List<FavCoinData>>> =
    observeFavCoins() as Flow<Outcome<String, List<FavCoinData>>>

/** The error payload of a failure. */
val <E> Outcome.Failure<E>.data: E? get() = errorData

/** A refused order may be sent again unless the balance was short. */
val QtTradeError.isRetryable: Boolean get() = !isBalanceIssue

/** The server's status code of the refusal. */
val QtTradeError.code: Int get() = statusCode

/** The server's status code of the order. */
val QtTradeResult.code: Int get() = statusCode

/** The socket's current subscription, sent again after the connection comes back. */
val JalteRelSocket.lastRequest: SocketRequest? get() = currentRequest

/** The channel path of the request. */
val SocketRequest.request: String get() = path

/** An analytics event with [amount] as its first label. */
fun QtBuySellViewModel.trackEvent(event: String, amount: Double?) = trackEvent(event, firstLabel = amount)
