package jalterel.buysell

import trade.BuySellSide
import trade.BuySellUiStatus
import progress.Progress
import app.kyc.KycInfo
import app.user.UserInfo
import jalterel.usecase.QtBuySellState
import jalterel.usecase.QtConfig

/**
 * Defaults describe a market buy with nothing loaded. The amount starts as the text "100", and
 * nullable fields stay null until their data arrives, so readers must handle null.
 */
data class QtBuySellUiState(
    val type: BuySellUiStatus = BuySellUiStatus.Market,
    val side: BuySellSide = BuySellSide.Buy,
    val coinCode: String = "",
    val quoteCurrency: String = "",
    val isOnline: Boolean = true,
    val userInfo: UserInfo? = null,
    val kycInfo: KycInfo? = null,
    val progressState: Progress = Progress.Idle,
    val isActiveSession: Boolean = false,
    val errorMessage: String = "",
    val amount: String = "100",
    val pairInfo: QtBuySellState.PairInfo? = null,
    val priceInfo: QtBuySellState.PairPrices? = null,
    val isGstEnabled: Boolean = false,
    val isLimitEnabled: Boolean = false,
    val isBalanceLoading: Boolean = false,
    val isCoinFavourite: Boolean? = null,
    val balanceInfo: QtBuySellState.BalanceInfo? = null,
    val isFavLoading: Boolean = false,
    val isViewFeeClicked: Boolean = false,
    // What QtBuySellViewModel keeps besides: the app's quick-trade switch, the pair's trade
    // settings, the user's payment details and whether the pair can be traded now.
    val isMasterSwitchOn: Boolean = false,
    val config: QtConfig? = null,
    val isPaymentUpdated: Boolean = false,
    val isReady: Boolean = false,
    // The KYC the user goes through from the screen: its mode, and what the vendor's SDK needs.
    val kycMode: KycMode = KycMode.Auto,
    val kycData: QtKycData? = null,
)
