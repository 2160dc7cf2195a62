/*
 * Loads KYC detail through the use case and writes each outcome into one state flow. A config
 * stream fills only the config field, so the two never overwrite each other's fields. Both flows
 * run upstream on the IO dispatcher and are collected in the view model scope, so collection ends
 * when the view model is cleared. Connectivity callbacks start a new load only after an error.
 */
package kyc.detail

import androidx.lifecycle.viewModelScope
import com.ralrevik.common.ConnectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.common.NetworkMonitor
import progress.Progress
import app.core.Outcome
import service.NotificationService
import usecase.KycDetailUseCase

class KycDetailViewModel(
    private val userCase: KycDetailUseCase,
    private val configProvider: NotificationService,
    networkMonitor: NetworkMonitor,
) : ConnectionViewModel(networkMonitor) {

    val uiState = MutableStateFlow(KycDetailUiState())

    init {
        initConnectionListener()
        configProvider.observeConfig()
            .flowOn(Dispatchers.IO)
            .onEach { state -> uiState.update { it.copy(config = state?.config) } }
            .launchIn(viewModelScope)
    }

    fun loadData(showLoader: Boolean) {
        // After a success, later calls do nothing; a call made while loading or after an error
        // starts another collection alongside any still running.
        if (uiState.value.progress is Progress.Success) return

        userCase.getKycDetail(showLoader)
            .flowOn(Dispatchers.IO)
            .onEach { outcome ->
                when (outcome) {
                    is Outcome.Success -> uiState.update { it.copy(progress = Progress.Success, data = outcome.data) }
                    Outcome.Loading -> uiState.update { it.copy(progress = Progress.Loading) }
                    is Outcome.Failure -> uiState.update {
                        it.copy(progress = Progress.Error, errorMessage = outcome.message)
                    }
                }
            }.launchIn(viewModelScope)
    }

    // Retry a failed load once the connection is back.
    override fun onConnectivityChange(isConnected: Boolean) {
        if (uiState.value.progress is Progress.Error && isConnected) {
            loadData(true)
        }
    }
}
