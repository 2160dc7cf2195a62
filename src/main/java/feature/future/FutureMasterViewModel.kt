package feature.future

import app.common.NetworkMonitor
import com.ralrevik.common.ConnectionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The futures section's master ViewModel, shared by its screens: it holds the [FutureUiState]
 * they collect ([uiState], also read as [state]), follows the device's connectivity and records
 * that the coach marks were dismissed.
 */
class FutureMasterViewModel(networkMonitor: NetworkMonitor) : ConnectionViewModel(networkMonitor) {

    private val _uiState = MutableStateFlow(FutureUiState())

    val uiState: StateFlow<FutureUiState> = _uiState.asStateFlow()

    /** The same state as [uiState], under the name some screens read it by. */
    val state: StateFlow<FutureUiState> get() = uiState

    init {
        initConnectionListener()
    }

    /** The user closed the coach marks: they are not shown again in this section. */
    fun dismissCoachMarks() {
        _uiState.update { it.copy(coachMarksSeen = true) }
    }

    override fun onConnectivityChange(isConnected: Boolean) {
        _uiState.update { it.copy(isConnected = isConnected) }
    }
}
