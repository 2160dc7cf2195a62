package app.buysell

import app.kyc.KycStatus
import app.user.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kyc.KycApi
import kyc.KycViewModel
import prefs.PreferenceStore
import status.BankStatus

/**
 * The user's KYC status and their bank account's status for the pack buy / sell screen
 * ([BuySellViewModel.notifications]; RefreshDataAction fetches them each time the screen shows).
 */
class UserStatusFetch(private val viewModel: BuySellViewModel) {

    /** Reads the user's status from the exchange into the screen's state; null when it could not be read. */
    suspend fun fetch(): UserInfo? {
        val app = PreferenceStore.currentApplication() ?: return null
        val info = withContext(Dispatchers.IO) {
            runCatching {
                val details = KycApi.get(app, "api/v1/user/details")
                val kyc = details.getAsJsonObject("kycStatus")?.let { with(KycViewModel) { it.toKycData() } }
                val banks = KycApi.get(app, "api/v1/bank/details").getAsJsonArray("banks")
                    ?.mapNotNull { it.asJsonObject.get("status")?.asString?.uppercase() }.orEmpty()
                val bank = when {
                    banks.isEmpty() -> BankStatus.Unlinked
                    banks.any { it == "VERIFIED" || it == "APPROVED" } -> BankStatus.Verified
                    banks.any { it == "LINKED" } -> BankStatus.Linked
                    else -> BankStatus.Pending
                }
                UserInfo(kyc?.status ?: KycStatus.NotStarted, isEnabled = true, bankStatus = bank)
            }.getOrNull()
        }
        if (info != null) viewModel.uiState.update { it.copy(userInfo = info) }
        return info
    }

    /** Drops the status last read (the screen then offers to log in). */
    fun clear() = viewModel.uiState.update { it.copy(userInfo = null) }
}
