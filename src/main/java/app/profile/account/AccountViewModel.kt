package app.profile.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.config.AppFeatures
import app.core.Outcome
import app.extra.repository.ExtraRepository
import app.kyc.KycInfo
import app.kyc.KycStatus
import app.user.BankInfo
import app.user.UserAccount
import app.user.UserInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import datastore.PreferenceKeys
import datastore.ZSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kyc.KycApi
import kyc.KycViewModel
import progress.Progress
import common.StringUtils
import network.AuthTokenStore
import prefs.PreferenceStore
import ralrevik.application.data.managers.CurrencyManager
import ralrevik.application.data.models.User
import ralrevik.application.utils.Utils
import theme.UiTheme
import wallet.WalletRepo
import wallet.WalletResult

/**
 * The account home's view model: its [HomeUiState] (the session, the chosen theme as stored in
 * [settingsStore], logging out and its outcome, an error to show once); [updateUiTheme] stores the
 * theme the appearance sheet picked, [performLogout] ends the session on this device; [user] is the
 * signed-in user's profile. For a signed-in user it loads at start the header and banner's data
 * ([loadAccount]): the saved user, their KYC status and account features (GET api/v1/user/details),
 * their bank status (api/v1/bank/details), the trade fee and the Brave connection ([extraRepository]) and the fiat
 * balance ([walletRepo]).
 */
class AccountViewModel(
    val settingsStore: ZSettings,
    private val extraRepository: ExtraRepository,
    private val walletRepo: WalletRepo,
    private val userRepo: app.user.update.FormScreen,
) : ViewModel() {

    private val state = MutableStateFlow(HomeUiState(isActiveSession = Utils.isLoggedIn()))
    val uiState: StateFlow<HomeUiState> = state.asStateFlow()

    private val profile = MutableStateFlow(Utils.getUser())

    /** The signed-in user's profile (name, e-mail, number, country) as the app keeps it. */
    val user: StateFlow<User> = profile.asStateFlow()

    init {
        settingsStore.observeData(PreferenceKeys.THEME)
            .onEach { value -> state.update { it.copy(currentUiTheme = UiTheme.fromValue(value)) } }
            .launchIn(viewModelScope)
        if (state.value.isActiveSession) loadAccount()
    }

    /** The home currency's fee (on its BTC pair), the Brave connection, the fiat balance, the user's KYC, features and bank. */
    private fun loadAccount() {
        val currency = CurrencyManager.getInstance().defaultCurrency.code
        state.update { it.copy(config = AppConfig(currency)) }
        extraRepository.getTradeFee("BTC$currency").onEach { outcome ->
            state.update {
                when (outcome) {
                    is Outcome.Success -> it.copy(feeData = outcome.data.copy(fiat = currency), tradeDataProgress = Progress.Success)
                    is Outcome.Failure -> it.copy(tradeDataProgress = Progress.Error)
                    else -> it.copy(tradeDataProgress = Progress.Loading)
                }
            }
        }.launchIn(viewModelScope)
        extraRepository.isBraveWalletConnected().onEach { outcome ->
            state.update {
                when (outcome) {
                    is Outcome.Success -> it.copy(isBraveConnected = outcome.data, braveProgress = Progress.Success)
                    is Outcome.Failure -> it.copy(braveProgress = Progress.Error)
                    else -> it.copy(braveProgress = Progress.Loading)
                }
            }
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            val balance = walletRepo.getBalanceByCoins(listOf(currency))
            if (balance is WalletResult.Success) balance.value.firstOrNull()?.let { fiat -> state.update { it.copy(fiatBalance = fiat.colorCornerRadius) } }
        }
        viewModelScope.launch {
            state.update { it.copy(dataProgress = Progress.Loading) }
            val app = PreferenceStore.currentApplication()
            val loaded = withContext(Dispatchers.IO) {
                runCatching {
                    val details = KycApi.get(app!!, "api/v1/user/details")
                    details.getAsJsonObject("kycStatus")?.let { KycApi.saveKycStatus(it) }
                    details to KycApi.get(app, "api/v1/bank/details")
                }
            }
            val details = loaded.getOrNull()?.first
            // Without a reply, the KYC status the server last returned (KycStatusUtils' cache).
            val kycJson = details?.getAsJsonObject("kycStatus")
                ?: PreferenceStore.getJson(KycApi.KYC_STATUS_KEY)?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
            val kyc = kycJson?.let { with(KycViewModel) { it.toKycData() } }
            val saved = Utils.getUser()
            val status = kyc?.status ?: KycStatus.NotStarted
            state.update {
                it.copy(
                    userInfo = UserInfo(
                        kycStatus = status, isEnabled = details?.get("enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true, name = saved.name,
                        email = saved.email, phone = details?.get("phone")?.takeIf { it.isJsonPrimitive }?.asString ?: saved.e164Format,
                        verified = status == KycStatus.Approved,
                        level = details?.get("level")?.takeIf { it.isJsonPrimitive }?.asInt,
                    ),
                    kycInfo = KycInfo(status, started = kyc?.initiated ?: false),
                    userAccount = UserAccount(status, details = UserAccount.AccountDetails(listOfNotNull(kyc?.rejectReason))),
                    bankInfo = loaded.getOrNull()?.second?.let(::bankInfoOf) ?: it.bankInfo,
                    config = details?.getAsJsonObject("features")
                        ?.let { features -> it.config?.copy(features = Gson().fromJson(features, AppFeatures::class.java)) } ?: it.config,
                    dataProgress = if (loaded.isSuccess) Progress.Success else Progress.Error,
                )
            }
        }
    }

    /** The bank's status: not started without an account, approved once one is verified, else the first one's. */
    private fun bankInfoOf(reply: JsonObject): BankInfo {
        val statuses = reply.getAsJsonArray("banks")?.mapNotNull { it.asJsonObject.get("status")?.asString?.uppercase() }.orEmpty()
        return BankInfo(
            when {
                statuses.isEmpty() -> KycStatus.NotStarted
                statuses.any { it == "VERIFIED" || it == "APPROVED" } -> KycStatus.Approved
                statuses.first() == "REJECTED" -> KycStatus.Rejected
                else -> KycStatus.Pending
            }
        )
    }

    fun updateUiTheme(theme: UiTheme) {
        viewModelScope.launch { UpdateUiThemeSuspendLambda(this@AccountViewModel, theme)() }
    }

    fun clearError() {
        state.update { it.copy(errorMessage = null) }
    }

    /**
     * Ends the session through the user repository: the server's logout, then the tokens, the
     * session and the user's profile go; the screen then leaves. Without a reply the session stays
     * and the error shows.
     */
    fun performLogout() {
        userRepo.logout().onEach { outcome ->
            when (outcome) {
                is Outcome.Success<*> -> state.update { it.copy(isLoggingOut = false, isLogoutSuccess = true, isActiveSession = false) }
                is Outcome.Failure<*> -> state.update { it.copy(isLoggingOut = false, errorMessage = outcome.message) }
                else -> state.update { it.copy(isLoggingOut = true) }
            }
        }.launchIn(viewModelScope)
    }

    /** Saves the user's [name] and [email] (an e-mail stays pending until verified); the profile's name follows. */
    fun updateUserDetails(name: String, email: String) {
        userRepo.updateUserDetails(email, name).onEach { outcome ->
            when (outcome) {
                is Outcome.Success<*> -> {
                    val result = outcome.data as app.user.update.UpdateUserDetails
                    if (result.isSuccess) {
                        PreferenceStore.putString("prefUserName", name)
                        profile.value = Utils.getUser()
                        refreshStatus()
                    } else state.update { it.copy(errorMessage = result.description) }
                }
                is Outcome.Failure<*> -> state.update { it.copy(errorMessage = outcome.message) }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /** Reads the user's status again (name, e-mail, KYC, whether the account is enabled) into the header. */
    fun refreshStatus() {
        viewModelScope.launch {
            when (val status = userRepo.getUserStatus()) {
                is app.core.ApiResult.Success -> state.update { it.copy(userInfo = status.data) }
                is app.core.ApiResult.Failure -> state.update { it.copy(errorMessage = status.message) }
                is app.core.ApiResult.Error -> state.update { it.copy(errorMessage = status.message) }
            }
        }
    }
}
