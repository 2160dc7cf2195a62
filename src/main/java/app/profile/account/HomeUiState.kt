package app.profile.account

import app.config.AppConfig
import app.extra.model.FeeData
import app.kyc.KycInfo
import progress.Progress
import theme.UiTheme
import app.user.BankInfo
import app.user.UserAccount
import app.user.UserInfo

/**
 * fiatBalance defaults to -1, not 0, so the default stays distinct from a real zero balance;
 * isBraveConnected is nullable and starts as neither.
 */
data class HomeUiState(
    val isActiveSession: Boolean = true,
    val errorMessage: String? = "",
    val fiatBalance: Double = -1.toDouble(),
    val config: AppConfig? = null,
    val isLoggingOut: Boolean = false,
    val currentUiTheme: UiTheme = UiTheme.DefaultUiTheme,
    val isLogoutSuccess: Boolean = false,
    val feeData: FeeData? = null,
    val dataProgress: Progress = Progress.Idle,
    val userInfo: UserInfo? = null,
    val kycInfo: KycInfo? = null,
    val isBraveConnected: Boolean? = null,
    val isGlobalUser: Boolean = false,
    val braveProgress: Progress = Progress.Idle,
    val tradeDataProgress: Progress = Progress.Idle,
    val userAccount: UserAccount? = null,
    val bankInfo: BankInfo? = null,
    /** The user hid the tax report banner. */
    val isTaxReportHidden: Boolean = false,
    /** The progress of the tax opt-in's change. */
    val taxState: Progress = Progress.Idle,
    /** The user opted in to tax reporting. */
    val taxOptIn: Boolean = false,
) {
    /** The appearance option, as the account host reads it. */
    val theme: UiTheme get() = currentUiTheme

    /** The signed-in user's standing ([userInfo]), as the account host reads it. */
    val user: UserInfo? get() = userInfo
}
