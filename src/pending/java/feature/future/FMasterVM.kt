/*
 * Builds the futures master screen's FutureUiState. The init block starts several independent IO
 * loads: chart settings, coach marks, the info card and statement filters. Each load writes only
 * its own fields through _uiState.update, so loads that finish in any order do not overwrite each
 * other. Connectivity changes reach the same state through onConnectivityChange, and coach-mark
 * dismissal is saved to the settings store.
 */
package feature.future

import androidx.lifecycle.viewModelScope
import app.callbacks.SocketClient
import app.common.NetworkMonitor
import app.connectivity.ConnectivityMonitor
import app.coachmark.CoachMarkMediaData
import app.coachmark.MediaType
import app.core.orFalse
import app.extra.model.CoachMarkType
import app.extra.repository.ExtraRepository
import app.repository.StatementRepository
import app.repository.UserRepository
import datastore.PreferenceKeys
import datastore.ZSettings as SettingsStore
import com.ralrevik.common.ConnectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FMasterVM(
    private val zUserProvider: ConnectivityMonitor,
    private val settings: SettingsStore,
    private val userRepo: UserRepository,
    private val extraRepo: ExtraRepository,
    private val socket: SocketClient,
    private val statementRepo: StatementRepository,
    networkMonitor: NetworkMonitor
) : ConnectionViewModel(networkMonitor) {

    private val _uiState = MutableStateFlow(FutureUiState())
    val uiState: StateFlow<FutureUiState> = _uiState.asStateFlow()

    init {
        // These loads run concurrently, so the order in which their results reach uiState is not
        // fixed.
        viewModelScope.launch(Dispatchers.IO)  { ChartSettings() }
        viewModelScope.launch(Dispatchers.IO) { loadCoachMarks() }
        initConnectionListener()
        viewModelScope.launch(Dispatchers.IO) { InfoCard() }
        viewModelScope.launch(Dispatchers.IO) {
            val result = statementRepo.getStatementFilters()
            // Only a success updates the state; a failure leaves statementFilters at its default.
            result.value.onSuccess { response ->
                _uiState.update {
                    it.copy(statementFilters = response)
                }
            }

        }
    }

    private suspend fun loadCoachMarks() {
        // Returns early when marks are already loaded, so a repeated call makes no second request.
        if (_uiState.value.coachMarks.isNotEmpty()) return
        // The flag to show is the inverse of the stored seen flag.
        val showCoachMarks = !settings.dataStore.getBoolean(PreferenceKeys.CoachMarksSeen.key).orFalse()
        val result = extraRepo.getCoachMarks()
        result.value.onSuccess { response ->
            // Only coach marks of a known type that carry media are shown
            val coachMarks = response.coachMarks
                .filter { it.type != CoachMarkType.OTHER && it.url.isNotBlank() }
                .map { coachMark ->
                    val mediaType = when (coachMark.type) {
                        // VIDEO maps to Video, and every other kept type is shown as Image.
                        CoachMarkType.VIDEO -> MediaType.Video
                        else -> MediaType.Image
                    }
                    CoachMarkMediaData(mediaType, coachMark.url, coachMark.title, coachMark.description)
                }
            // Both fields are written in one update, so the UI never sees the marks without their
            // show flag.
            _uiState.update {
                it.copy(showCoachMarks = showCoachMarks, coachMarks = coachMarks)
            }
        }
    }

    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) { reloadData() }
    }

    fun dismissCoachMarks() {
        viewModelScope.launch(Dispatchers.IO) { settings.dataStore.putBoolean(PreferenceKeys.CoachMarksSeen.key, true) }
        _uiState.update { it.copy(coachMarksSeen = true) }
    }

    override fun onConnectivityChange(isConnected: Boolean) {
        // Only isConnected changes; the other loaded fields are kept.
        _uiState.update { it.copy(isConnected = isConnected) }
    }


}
