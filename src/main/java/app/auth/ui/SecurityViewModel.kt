/*
 * Holds the security centre state in one MutableStateFlow that every method changes with update
 * and the screen reads through uiState. Network calls run on the IO dispatcher through request,
 * which turns any thrown error into the message field and a null result, so callers only branch on
 * the reply's returncode. A transaction PIN change needs toggleTransaction to succeed first,
 * because it stores the verification id that verifyOtp and resendOtp then send. Confirming a
 * pending transaction is separate and uses the id that refresh loaded.
 */
package app.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import progress.Progress
import ralrevik.application.data.remote.apimanager.FingerprintStatus
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The security centre's state, from the account's security settings (GET api/v1/security) and the
 * device's fingerprint setting ("fingerprintpref"). Switching the transaction PIN takes the PIN
 * ([toggleTransaction]: checked by the server, which then sends an OTP) and the OTP ([verifyOtp]:
 * the switch changes); [resendOtp] asks for a new code.
 */
class SecurityViewModel : ViewModel() {
    private val state = MutableStateFlow(SecurityUiState())
    val uiState: StateFlow<SecurityUiState> = state.asStateFlow()

    /**
     * Set by a successful toggleTransaction and replaced by resendOtp when the server returns a
     * new one; clearSuccess leaves it as it is.
     */
    private var verificationId: String? = null

    init {
        // Starts loading the settings as soon as the view model is created.
        refresh()
    }

    /** Reloads the settings (also when the screen comes back, e.g. from the fingerprint setup). */
    fun refresh() {
        // Read before the request, so the fingerprint switch updates even when the network call
        // fails.
        state.update { it.copy(isBiometricEnabled = PreferenceStore.getInt("fingerprintpref") == FingerprintStatus.Valid.value) }
        viewModelScope.launch {
            // On failure request has already set message, and returning here keeps the earlier
            // server values.
            val data = request { dataOf(CryptoSdkInit.get("api/v1/security")) } ?: return@launch
            state.update {
                // Missing or JSON null fields fall back: switch off, PIN treated as set, no
                // destination, and no pending transaction when pendingTransaction or its id is
                // absent.
                it.copy(
                    isTransactionPinEnabled = data.opt("transactionPinEnabled")?.asBoolean ?: false,
                    isPinSet = data.opt("pinSet")?.asBoolean ?: true,
                    otpDestination = data.opt("otpDestination")?.asString.orEmpty(),
                    pendingTransactionId = data.opt("pendingTransaction")?.asJsonObject?.opt("id")?.asString,
                    pendingDescription = data.opt("pendingTransaction")?.asJsonObject?.opt("description")?.asString.orEmpty(),
                    pendingAttempts = data.opt("pendingTransaction")?.asJsonObject?.opt("attemptsLeft")?.asInt,
                )
            }
        }
    }

    /** Checks [pin] for switching the transaction PIN; on success the server sends the OTP. */
    fun toggleTransaction(isActive: Boolean, pin: String) {
        // Only the length is checked here, so "12a4" is sent as it is.
        if (pin.length != 4) {
            state.update { it.copy(pinError = "Please enter your 4-digit PIN") }
            return
        }
        state.update { it.copy(progress = Progress.Loading, pinError = null, message = null) }
        viewModelScope.launch {
            val reply = post("api/v1/security/transactionPin", JsonObject().apply {
                addProperty("pin", pin)
                // Asks for the opposite of the switch's current state, read when the body is
                // built.
                addProperty("enable", !state.value.isTransactionPinEnabled)
                addProperty("resume", isActive)
            })
            // A null reply or a missing returncode falls to the else branch, where errOf gives
            // "Please try again!" as the PIN error.
            when (reply?.get("returncode")?.asInt) {
                ResponseCode.Success.value -> {
                    // Kept for the OTP step; if the reply lacks it the id becomes null.
                    verificationId = reply["VerificationRequestId"]?.asString
                    state.update {
                        it.copy(
                            progress = Progress.Success,
                            otpDestination = reply["otpDestination"]?.asString ?: it.otpDestination,
                        )
                    }
                }
                // Both block codes set isPinBlocked, which clearSuccess does not reset.
                ResponseCode.AccountBlocked.value, ResponseCode.AccountBlockDuetoTooManyPINattempts.value ->
                    state.update { it.copy(progress = Progress.Error, isPinBlocked = true, message = reply.errOf()) }
                else -> state.update { it.copy(progress = Progress.Error, pinError = reply.errOf()) }
            }
        }
    }

    /** Sends the OTP of the pending switch; the right code changes it. */
    fun verifyOtp(otp: String) {
        state.update { it.copy(otpProgress = Progress.Loading, message = null) }
        viewModelScope.launch {
            val reply = post("api/v1/security/transactionPin/verify", JsonObject().apply {
                addProperty("verificationId", verificationId.orEmpty())
                addProperty("code", otp)
            })
            when (reply?.get("returncode")?.asInt) {
                // Without transactionPinEnabled in the reply the switch is flipped, so off becomes
                // on.
                ResponseCode.Success.value -> state.update {
                    it.copy(
                        otpProgress = Progress.Success,
                        transactionStatus = true,
                        isTransactionPinEnabled = reply["transactionPinEnabled"]?.asBoolean ?: !it.isTransactionPinEnabled,
                    )
                }
                // Only AccountBlocked locks the OTP step; other failures just show the error.
                ResponseCode.AccountBlocked.value -> state.update { it.copy(otpProgress = Progress.Error, isLocked = true, message = reply.errOf()) }
                else -> state.update { it.copy(otpProgress = Progress.Error, message = reply.errOf()) }
            }
        }
    }

    /** Asks for a new OTP for the pending switch. */
    fun resendOtp() {
        // No progress state is set, so a resend shows no loading.
        viewModelScope.launch {
            val reply = post("api/v1/security/transactionPin/resend", JsonObject().apply {
                addProperty("verificationId", verificationId.orEmpty())
            })
            if (reply?.get("returncode")?.asInt == ResponseCode.Success.value) {
                // Keeps the previous id when the reply carries none, so a later verifyOtp still
                // has one.
                verificationId = reply["VerificationRequestId"]?.asString ?: verificationId
            } else {
                state.update { it.copy(message = reply.errOf()) }
            }
        }
    }

    /** Confirms the pending transaction with [pin]; a wrong one counts down its attempts. */
    fun confirmPending(pin: String) {
        // Without a pending transaction nothing is sent; the id is captured now, so a
        // dismissPending during the request does not change what is sent.
        val id = state.value.pendingTransactionId ?: return
        state.update { it.copy(confirmProgress = Progress.Loading, message = null) }
        viewModelScope.launch {
            val reply = post("api/v1/security/transaction/confirm", JsonObject().apply {
                addProperty("id", id)
                addProperty("pin", pin)
            })
            // Any outcome other than success or a wrong PIN, including a failed request, drops the
            // pending transaction until the next refresh.
            when (reply?.get("returncode")?.asInt) {
                ResponseCode.Success.value -> state.update {
                    it.copy(confirmProgress = Progress.Success, confirmRefused = false, pendingTransactionId = null, message = "Your transaction is confirmed.")
                }
                // A wrong PIN keeps the transaction pending for another try and keeps the old
                // attempt count if the reply has none.
                ResponseCode.InvalidPin.value -> state.update {
                    it.copy(confirmProgress = Progress.Error, confirmRefused = true, pendingAttempts = reply["attemptsLeft"]?.asInt ?: it.pendingAttempts)
                }
                else -> state.update { it.copy(confirmProgress = Progress.Error, pendingTransactionId = null, message = reply.errOf()) }
            }
        }
    }

    /** Puts the pending transaction aside for now (the sheet was closed); it is offered again on the next refresh. */
    fun dismissPending() = state.update { it.copy(pendingTransactionId = null, confirmRefused = false, confirmProgress = Progress.Idle) }

    /** Forgets the outcome of the last step (a sheet was closed). */
    fun clearSuccess() = state.update {
        // Leaves isPinBlocked and isLocked as they are.
        it.copy(progress = Progress.Idle, otpProgress = Progress.Idle, transactionStatus = false, message = null, pinError = null)
    }

    /**
     * A reply that is not a JSON object throws while parsing and comes back as null through
     * request.
     */
    private suspend fun post(path: String, body: JsonObject): JsonObject? = request {
        JsonParser.parseString(CryptoSdkInit.post(path, body.toString())).asJsonObject
    }

    private suspend fun <T> request(block: () -> T): T? = withContext(Dispatchers.IO) {
        // Errors set message to the exception's text, or a fallback when it has none, and yield
        // null.
        runCatching(block).onFailure { e -> state.update { it.copy(message = e.message ?: "Please try again!") } }.getOrNull()
    }

    /**
     * A data field that is not an object throws, and request in refresh turns that into a message.
     */
    private fun dataOf(body: String): JsonObject = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")

    private fun JsonObject?.errOf(): String = this?.get("err")?.takeIf { !it.isJsonNull }?.asString ?: "Please try again!"

    /**
     * JSON null counts as absent, so the asBoolean, asString and asInt calls after it are skipped
     * rather than run on a JsonNull.
     */
    private fun JsonObject.opt(name: String): JsonElement? = get(name)?.takeIf { !it.isJsonNull }
}
