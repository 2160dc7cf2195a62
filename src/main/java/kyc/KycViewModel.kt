package kyc

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.kyc.KycStatus
import app.kyc.screen.KycUiState
import co.belrabex.hyperkyc.data.models.HyperKycConfig
import co.belrabex.hyperkyc.data.models.result.HyperKycResult
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.Progress
import ralrevik.application.data.remote.apimanager.KycVerificationStatus

/**
 * The Compose KYC flow's view model: loads the user's KYC from the server (user details), records
 * the consents and the PEP declaration, starts (initiate) or re-starts (re-attempt) the
 * verification, switches the vendor flow, and after the vendor SDK's result loads the status
 * again. [uiState] is what the screen shows; [hvConfig] the SDK configuration of the last start.
 */
class KycViewModel(application: Application) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow(KycUiState())
    val uiState: StateFlow<KycUiState> = _uiState.asStateFlow()

    var hvConfig: HyperKycConfig? = null
        private set

    /** Reads the KYC status again; [showLoader] shows the loading state meanwhile. */
    fun load(showLoader: Boolean = true) {
        if (showLoader) _uiState.update { it.copy(statusProgress = Progress.Loading) }
        call(onError = { message -> copy(dataProgress = Progress.Error, statusProgress = Progress.Error, errorMessage = message) }) {
            val status = KycApi.get(getApplication(), "api/v1/user/details").getAsJsonObject("kycStatus") ?: JsonObject()
            KycApi.saveKycStatus(status)
            status
        }
    }

    /** Records the consents, with [isPep] the PEP declaration, then asks to start. */
    fun giveConsent(isPep: Boolean) {
        _uiState.update { it.copy(consentProgress = Progress.Loading) }
        call(onError = { message -> copy(consentProgress = Progress.Error, errorMessage = message) }) {
            KycApi.post(getApplication(), "api/v1/kyc/consent", JsonObject().apply {
                addProperty("accepted", true)
                addProperty("isPep", isPep)
            }).getAsJsonObject("kycStatus")
        }
    }

    /** Starts the verification ([reattempt]: again, after a rejection); [onStarted] then gets the SDK configuration. */
    fun initiate(reattempt: Boolean, onStarted: (HyperKycConfig) -> Unit) {
        _uiState.update { it.copy(statusProgress = Progress.Loading) }
        val path = if (reattempt) "api/v1/kyc/reattempt" else "api/v1/kyc/initiate"
        call(onError = { message -> copy(statusProgress = Progress.Error, errorMessage = message) }, then = { status ->
            val hv = status.getAsJsonObject("hv")
            if (hv != null) {
                val config = HyperKycConfig(hv["appId"].asString, hv["appKey"].asString, hv["workflowId"].asString, hv["transactionId"].asString)
                hvConfig = config
                _uiState.update { it.copy(latestLaunchHvFlow = uiState.value.data?.currentFlow) }
                onStarted(config)
            }
        }) {
            KycApi.post(getApplication(), path, JsonObject()).getAsJsonObject("kycStatus")
        }
    }

    /** Asks the server for the other vendor flow. */
    fun switchFlow(flow: HvFlowRequest) {
        call(onError = { message -> copy(errorMessage = message) }) {
            KycApi.post(getApplication(), "api/v1/kyc/flow", JsonObject().apply { addProperty("flow", flow.name) })
                .getAsJsonObject("kycStatus")
        }
    }

    /** The vendor SDK finished: an error or a cancel shows its message; any other result loads the decided status. */
    fun onHvResult(result: HyperKycResult) {
        val failed = result.status == "error" || result.status == "user_cancelled"
        _uiState.update {
            it.copy(
                showHvError = failed,
                errorMessage = if (failed) result.errorMessage.orEmpty() else it.errorMessage,
                analyticsParam = mapOf("status" to result.status, "latest_module" to result.latestModule.orEmpty()),
            )
        }
        load(showLoader = !failed)
    }

    fun dismissError() = _uiState.update { it.copy(showHvError = false, errorMessage = "") }

    private fun call(
        onError: KycUiState.(String) -> KycUiState,
        then: (JsonObject) -> Unit = {},
        request: () -> JsonObject?,
    ) {
        viewModelScope.launch {
            val outcome = withContext(Dispatchers.IO) { runCatching { request() ?: JsonObject() } }
            outcome.onSuccess { status ->
                KycApi.saveKycStatus(status)
                _uiState.update {
                    it.copy(
                        data = status.toKycData(),
                        dataProgress = Progress.Success,
                        statusProgress = Progress.Success,
                        consentProgress = Progress.Idle,
                    )
                }
                then(status)
            }.onFailure { error -> _uiState.update { it.onError(error.message ?: "Request failed") } }
        }
    }

    companion object {
        /** The screen's view of the server's KYC status object. */
        fun JsonObject.toKycData(): KycData {
            fun int(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asInt
            fun bool(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            val status = when (int("verificationStatus")) {
                KycVerificationStatus.Verified.value -> KycStatus.Approved
                KycVerificationStatus.InProcess.value -> KycStatus.Pending
                KycVerificationStatus.Rejected.value -> KycStatus.Rejected
                else -> KycStatus.NotStarted
            }
            return KycData(
                status = status,
                initiated = bool("isKYCInitiated"),
                rejectReason = get("rejectReason")?.takeIf { it.isJsonPrimitive }?.asString,
                attemptsLeft = int("attemptsLeft") ?: 0,
                currentFlow = HvFlowRequest.from(get("flow")?.takeIf { it.isJsonPrimitive }?.asString),
                consentGiven = bool("consentGiven"),
                pepDeclared = bool("isPep"),
            )
        }
    }
}
