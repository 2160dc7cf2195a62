package app.ui.actions

import B3.a_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.BeldeNorApi
import app.settings.navigation.AccountNavEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import progress.Progress
import status.TaxNodeStatus
import ui.callbacks.ApiClient

/**
 * The Tax Node (BeldeNor) screen's and the account home's view model: the user's service status
 * ([uiState]) from the BeldeNor API (GET api/v1/taxnode/status), connecting or disconnecting it as
 * the user agrees ([setAgreement]: POST api/v1/taxnode/status with code 1 or 2), and the progress
 * of each, with the error to show.
 */
class BeldeNorViewModel(apiClient: ApiClient) : ViewModel() {
    private val api = BeldeNorApi(apiClient)

    val uiState = MutableStateFlow(BeldeNorUiState())

    /** The same state, as the account home reads it. */
    val state: StateFlow<BeldeNorUiState> get() = uiState

    /** Watches the status that connecting or disconnecting reaches. */
    val beldeNorManager = BeldeNorManager(uiState)

    init {
        refreshStatus()
    }

    /** Connects ([connected] true) or disconnects the service. */
    fun updateBeldeNorStatus(connected: Boolean) = setAgreement(connected)

    /** The account home's refresh: the status again, and the host's own refresh. */
    fun refresh(handleNav: (AccountNavEvent) -> Unit) {
        refreshStatus()
        handleNav(AccountNavEvent.RefreshNavEvent)
    }

    /** Loads the user's status. */
    fun refreshStatus() {
        setLoading(show = true, forceHide = false)
        viewModelScope.launch {
            when (val reply = api.fetchBeldeNorStatus()) {
                is a_2.b_2 -> uiState.update {
                    it.copy(statusState = Progress.Success, status = statusOf(reply.a.value?.value), errorMessage = null)
                }
                is a_2.a_3 -> uiState.update { it.copy(statusState = Progress.Error, errorMessage = reply.a.message) }
            }
        }
    }

    /** Connects the service when the user agreed ([agreed] true), disconnects it otherwise. */
    fun setAgreement(agreed: Boolean) {
        fun progress(state: BeldeNorUiState, value: Progress) =
            if (agreed) state.copy(connectState = value) else state.copy(disconnectState = value)
        uiState.update { progress(it, Progress.Loading) }
        viewModelScope.launch {
            when (val reply = api.updateBeldeNorStatus(if (agreed) CONNECTED else DISCONNECTED)) {
                is a_2.b_2 -> uiState.update {
                    progress(it, Progress.Success).copy(status = statusOf(reply.a.value?.value), errorMessage = null)
                }
                is a_2.a_3 -> uiState.update { progress(it, Progress.Error).copy(errorMessage = reply.a.message) }
            }
        }
    }

    /** Shows the status load as running ([show]), or as done; [forceHide] also ends a load still running. */
    fun setLoading(show: Boolean, forceHide: Boolean) {
        uiState.update {
            when {
                show -> it.copy(statusState = Progress.Loading)
                forceHide || it.statusState != Progress.Loading -> it.copy(statusState = Progress.Idle)
                else -> it
            }
        }
    }

    /** Forgets a finished connect or disconnect (its sheet or message was seen), and the load. */
    fun clearState() {
        setLoading(show = false, forceHide = true)
        uiState.update { it.copy(connectState = Progress.Idle, disconnectState = Progress.Idle) }
    }

    private fun statusOf(code: Int?): TaxNodeStatus = when (code) {
        CONNECTED -> TaxNodeStatus.ConnectedStatus
        DISCONNECTED, null -> TaxNodeStatus.DisconnectedStatus
        else -> TaxNodeStatus.Disconnected
    }

    private companion object {
        const val CONNECTED = 1
        const val DISCONNECTED = 2
    }
}
