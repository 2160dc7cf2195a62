package app.transfer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.PreferenceStore
import ralrevik.application.data.models.User
import ralrevik.application.data.remote.apimanager.FingerprintStatus
import ralrevik.application.utils.Utils

/**
 * The account screen's view model: the signed-in user and whether fingerprint unlock is on
 * (the "fingerprintpref" setting holds a FingerprintStatus value). [loadAccount] re-reads them,
 * for instance after the fingerprint set-up screen returns; [cancelFingerprint] shows it off.
 */
class WithdrawViewModel : ViewModel() {

    data class AccountState(val user: User, val fingerprintEnabled: Boolean)

    private val _account = MutableStateFlow(read())
    val account: StateFlow<AccountState> = _account.asStateFlow()

    fun loadAccount() {
        _account.value = read()
    }

    fun cancelFingerprint() {
        _account.value = _account.value.copy(fingerprintEnabled = false)
    }

    private fun read() = AccountState(
        user = Utils.getUser(),
        fingerprintEnabled = PreferenceStore.getInt(FINGERPRINT_KEY) == FingerprintStatus.Valid.value,
    )

    companion object {
        const val FINGERPRINT_KEY = "fingerprintpref"
    }
}
